/*
 * Adds orderId, deviceType and deviceNo to the user-level signed map; deviceNo sorts before
 * deviceType, and orderId sorts after merchantNo.
 */
package com.pelnemex.loan.mvp.entity.signbean;

public class ComfirmOrderSignBean extends BaseAuthSignBean {
    public ComfirmOrderSignBean(String service, String timestamp, String merchantNo, String userId, String orderId, String
            deviceType, String deviceNo) {
        super(service, timestamp, merchantNo, userId);
        maps.put("orderId", orderId);
        maps.put("deviceType", deviceType);
        maps.put("deviceNo", deviceNo);
    }
}
