package com.zenbevio.secure.model;

/**
 * 一次支付的请求、用户基本信息、签约方式与结果
 */
public class PayInfo {
    private PayRequest payRequest;
    private BasicInfo basicInfo;
    private SignCardMode mSignCardMode;
    private PayResult payResult;

    /**
     * Getters return the held objects themselves, not copies.
     */
    public PayRequest getPayRequest() {
        return payRequest;
    }

    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    public SignCardMode getmSignCardMode() {
        return mSignCardMode;
    }

    /**
     * The result is the only field this class lets callers replace.
     */
    public void setPayResult(PayResult payResult) {
        this.payResult = payResult;
    }
}
