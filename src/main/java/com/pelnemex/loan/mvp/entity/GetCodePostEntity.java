package com.pelnemex.loan.mvp.entity;

/**
 * 获取短信验证码
 */
public class GetCodePostEntity extends BasePostBean {
    /**
     * Extends BasePostBean, not the auth base, so this body never carries a userId.
     */
    private String type;
    private String cellphone;

    public void setType(String type) {
        this.type = type;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }
}
