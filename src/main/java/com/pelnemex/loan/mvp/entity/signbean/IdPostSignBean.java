/*
 * Adds realName and idCard to the user-level signed map; idCard sorts before merchantNo, and
 * realName sorts between merchantNo and service.
 */
package com.pelnemex.loan.mvp.entity.signbean;

public class IdPostSignBean extends BaseAuthSignBean {

    public IdPostSignBean(String service, String timestamp, String merchantNo, String userId,String
                          realName, String idCard) {
        super(service, timestamp, merchantNo, userId);
        maps.put("realName", realName);
        maps.put("idCard", idCard);
    }
}
