/*
 * Signs a registration set of cellphone, vercode, password, refcode and deviceType under
 * BaseSignBean, using the business key alone. An empty refcode is kept in maps but left out of the
 * sign.
 */
package com.pelnemex.loan.mvp.entity.signbean;

public class RegisterPostSignBean extends BaseSignBean {

    public RegisterPostSignBean(String service, String timestamp, String merchantNo, String cellphone, String vercode, String password,
                                String refcode, String deviceType) {
        super(service, timestamp, merchantNo);
        maps.put("cellphone", cellphone);
        maps.put("vercode", vercode);
        maps.put("password", password);
        maps.put("refcode", refcode);
        maps.put("deviceType", deviceType);
    }
}
