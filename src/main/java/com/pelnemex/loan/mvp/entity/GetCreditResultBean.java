package com.pelnemex.loan.mvp.entity;

/**
 * 授信额度：总额度和已用额度
 */
public class GetCreditResultBean extends BaseResultBean {
    /**
     * Plain floats that default to 0 when the keys are missing.
     */
    private float total;
    private float used;

    public float getTotal() {
        return total;
    }

    public float getUsed() {
        return used;
    }
}
