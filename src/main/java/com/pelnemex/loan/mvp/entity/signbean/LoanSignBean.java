/*
 * Adds productId to the user-level signed map, sorted between merchantNo and service.
 */
package com.pelnemex.loan.mvp.entity.signbean;

public class LoanSignBean extends BaseAuthSignBean {
    public LoanSignBean(String service, String timestamp, String merchantNo, String userId, String productId) {
        super(service, timestamp, merchantNo, userId);
        maps.put("productId", productId);
    }
}
