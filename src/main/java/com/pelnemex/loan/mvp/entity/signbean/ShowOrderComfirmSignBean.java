/*
 * Adds orderId to the user-level signed map, carrying the same entries as OrderDetailPostSignBean
 * apart from the caller's service value.
 */
package com.pelnemex.loan.mvp.entity.signbean;

/**
 * Description：展示订单确认信息
 */

public class ShowOrderComfirmSignBean extends BaseAuthSignBean {
    public ShowOrderComfirmSignBean(String service, String timestamp, String merchantNo, String userId, String orderId) {
        super(service, timestamp, merchantNo, userId);
        maps.put("orderId", orderId);
    }
}
