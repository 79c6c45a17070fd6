/*
 * Adds page and pageSize as decimal strings; String.valueOf never yields an empty string, so both,
 * including 0, always enter the sign.
 */
package com.pelnemex.loan.mvp.entity.signbean;

public class BasePageSignBean extends BaseSignBean {

    public BasePageSignBean(String service, String timestamp, String merchantNo, int page, int pageSize) {
        super(service, timestamp, merchantNo);
        maps.put("page", String.valueOf(page));
        maps.put("pageSize", String.valueOf(pageSize));
    }
}
