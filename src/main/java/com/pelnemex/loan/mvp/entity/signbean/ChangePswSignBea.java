/*
 * Adds oldPassword and newPassword to the user-level signed map; both sort between merchantNo and
 * service in the sign.
 */
package com.pelnemex.loan.mvp.entity.signbean;

public class ChangePswSignBea extends BaseAuthSignBean {
    public ChangePswSignBea(String service, String timestamp, String merchantNo, String userId, String oldPassword, String newPassword) {
        super(service, timestamp, merchantNo, userId);
        maps.put("oldPassword", oldPassword);
        maps.put("newPassword", newPassword);
    }
}
