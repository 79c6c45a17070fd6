package com.pelnemex.loan.mvp.entity;

/**
 * 请求的公共参数，signature 由 signbean 按同样的 service、timestamp、merchantNo 算出
 */
public class BasePostBean {
    private String service;
    private String timestamp;
    private String merchantNo;
    /**
     * There is no getter because Gson reads private fields directly. Set this last, from the sign
     * bean built with the same service, timestamp and merchantNo.
     */
    private String signature;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
