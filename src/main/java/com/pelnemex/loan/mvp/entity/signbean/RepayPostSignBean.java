/*
 * Adds orderId, payTypeId and callback to the user-level signed map; callback sorts first, ahead
 * of merchantNo.
 */
package com.pelnemex.loan.mvp.entity.signbean;

public class RepayPostSignBean extends BaseAuthSignBean {

    public RepayPostSignBean(String service, String timestamp, String merchantNo, String userId, String orderId, String payTypeId, String callback) {
        super(service, timestamp, merchantNo, userId);
        maps.put("orderId", orderId);
        maps.put("payTypeId", payTypeId);
        maps.put("callback", callback);
    }
}
