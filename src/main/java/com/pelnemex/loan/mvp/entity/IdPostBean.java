package com.pelnemex.loan.mvp.entity;

/**
 * 提交身份信息，图片为 Base64
 */
public class IdPostBean extends BaseAuthPostBean {
    private String realName;
    private String idCard;
    /**
     * All three images travel as Base64 strings inside the JSON body, which can make the request
     * large.
     */
    private String frontImage;
    private String reverseImage;
    private String handImage;

    /**
     * BasicAuthPresenter reads realName and idCard back after a successful post to store them
     * locally.
     */
    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public void setReverseImage(String reverseImage) {
        this.reverseImage = reverseImage;
    }

    public void setHandImage(String handImage) {
        this.handImage = handImage;
    }
}
