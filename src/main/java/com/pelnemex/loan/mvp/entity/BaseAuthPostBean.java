package com.pelnemex.loan.mvp.entity;

/**
 * 登录后的请求，多带 userId
 */
public class BaseAuthPostBean extends BasePostBean {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
