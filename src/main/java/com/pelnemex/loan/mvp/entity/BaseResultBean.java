package com.pelnemex.loan.mvp.entity;

/**
 * 接口返回的公共部分：resultCode 为 "0" 表示成功，否则 resultMessage 为出错原因
 */
public class BaseResultBean {
    /**
     * Always compared as the string "0", never parsed as a number.
     */
    private String resultCode;
    private String resultMessage;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
