package com.pelnemex.loan.mvp.entity;

/**
 * 商家资料，telephone 为逗号分隔的客服电话
 */
public class BusinessInfoResultBean extends BaseResultBean {
    /**
     * May hold several numbers, so readers must split it on commas.
     */
    private String telephone;

    public String getTelephone() {
        return telephone;
    }
}
