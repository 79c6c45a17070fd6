/*
 * Adds page and pageSize as the given strings to the user-level map, so an empty or null value
 * drops out of the sign.
 */
package com.pelnemex.loan.mvp.entity.signbean;

public class LoanRecordSignBean extends BaseAuthSignBean {

    public LoanRecordSignBean(String service, String timestamp, String merchantNo, String userid, String
            page, String pagesize) {
        super(service, timestamp, merchantNo, userid);
        maps.put("page", page);
        maps.put("pageSize", pagesize);
    }
}
