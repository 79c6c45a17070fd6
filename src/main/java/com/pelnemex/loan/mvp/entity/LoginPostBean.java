package com.pelnemex.loan.mvp.entity;

/**
 * 登录
 */
public class LoginPostBean extends BasePostBean {
    /**
     * Extends BasePostBean because no userId exists until this request returns one.
     */
    private String cellphone;
    private String password;

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
