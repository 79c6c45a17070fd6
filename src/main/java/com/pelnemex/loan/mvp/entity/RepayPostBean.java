/*
 * Carries the fields of a repayment request on top of the authenticated post type: the order to
 * repay, the chosen pay type and a callback value, all strings left null until set.
 */
package com.pelnemex.loan.mvp.entity;

public class RepayPostBean extends BaseAuthPostBean {

    private String orderId;
    private String payTypeId;
    private String callback;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(String payTypeId) {
        this.payTypeId = payTypeId;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}
