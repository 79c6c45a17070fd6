package com.pelnemex.loan.mvp.entity;

/**
 * 确认订单
 */
public class ComfirmOrerPostBean extends BaseAuthPostBean {
    /**
     * These are write-only. Gson serializes all three as plain strings, and any left null are
     * omitted.
     */
    private String orderId;
    private String deviceType;
    private String deviceNo;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }
}
