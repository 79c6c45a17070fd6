/*
 * Signs a single contacts string with the business key only; no userId is added.
 */
package com.pelnemex.loan.mvp.entity.signbean;

public class UploadContactPostSignBean extends BaseSignBean {

    public UploadContactPostSignBean(String service, String timestamp, String merchantNo, String contacts) {
        super(service, timestamp, merchantNo);
        maps.put("contacts", contacts);
    }
}
