/*
 * Adds complaintTypeId to the user-level signed map; it sorts first in the sign string, ahead of
 * merchantNo.
 */
package com.pelnemex.loan.mvp.entity.signbean;

public class CompiantSignBean extends BaseAuthSignBean {

    public CompiantSignBean(String service, String timestamp, String merchantNo, String userId,String
                          complaintTypeId) {
        super(service, timestamp, merchantNo, userId);
        maps.put("complaintTypeId", complaintTypeId);
    }
}
