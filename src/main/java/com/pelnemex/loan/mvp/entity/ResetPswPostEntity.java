package com.pelnemex.loan.mvp.entity;

/**
 * 重置密码
 */
public class ResetPswPostEntity extends BasePostBean {
    /**
     * Extends BasePostBean, not the auth base, so the JSON carries no userId.
     */
    private String cellphone;
    private String password;
    private String vercode;

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }
}
