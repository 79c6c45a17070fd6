package com.pelnemex.loan.mvp.entity;

/**
 * 提交订单
 */
public class LoanPostBean extends BaseAuthPostBean {
    /**
     * The only field of its own. The reply carries the new orderId.
     */
    private String productId;

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
