/*
 * Adds a clientCheckResp entry to the user-level signed map; an empty value is left out of the
 * sign.
 */
package com.pelnemex.loan.mvp.entity.signbean;

public class BankSignBean extends BaseAuthSignBean {

    public BankSignBean(String service, String timestamp, String merchantNo, String userId, String clientCheckResp) {
        super(service, timestamp, merchantNo, userId);
        maps.put("clientCheckResp", clientCheckResp);
    }
}
