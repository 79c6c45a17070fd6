package com.pelnemex.loan.mvp.entity;

/**
 * 身份认证资料，图片为地址
 */
public class IdCardEntity {
    private String realName;
    private String idCard;
    /**
     * These hold the image addresses as returned, not the Base64 strings that IdPostBean sends.
     */
    private String frontImage;
    private String reverseImage;
    private String handImage;

    public String getRealName() {
        return realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public String getReverseImage() {
        return reverseImage;
    }

    public String getHandImage() {
        return handImage;
    }
}
