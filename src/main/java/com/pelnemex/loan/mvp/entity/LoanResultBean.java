package com.pelnemex.loan.mvp.entity;

/**
 * 提交订单的返回
 */
public class LoanResultBean extends BaseResultBean {
    /**
     * Gson fills this from the reply. The confirm and detail posts also take orderId as a string.
     */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
