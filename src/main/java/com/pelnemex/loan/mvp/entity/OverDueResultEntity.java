package com.pelnemex.loan.mvp.entity;

/**
 * 逾期记录
 */
public class OverDueResultEntity {
    /**
     * Does not extend BaseResultBean, so there is no resultCode. Missing fees read as 0.
     */
    private float overdueFee;
    private float extraOverdueFee;

    public float getOverdueFee() {
        return overdueFee;
    }

    public float getExtraOverdueFee() {
        return extraOverdueFee;
    }
}
