/*
 * Adds orderId to the user-level signed map; it sorts between merchantNo and service.
 */
package com.pelnemex.loan.mvp.entity.signbean;

public class OrderDetailPostSignBean extends BaseAuthSignBean {

    public OrderDetailPostSignBean(String service, String timestamp, String merchantNo, String userId, String orderId) {
        super(service, timestamp, merchantNo, userId);
        maps.put("orderId", orderId);
    }
}
