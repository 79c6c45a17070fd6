package com.pelnemex.loan.mvp.entity;

/**
 * 订单详情
 */
public class OrderDetailAuthPostBean extends BaseAuthPostBean {
    /**
     * Unlike the other order post beans, this one also has a getter.
     */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
