/*
 * Signs cellphone and password under BaseSignBean, so no userId is added and only the business key
 * is used.
 */
package com.pelnemex.loan.mvp.entity.signbean;

public class LoginSignBean extends BaseSignBean {
    public LoginSignBean(String service, String timestamp, String merchantNo, String cellphone, String password) {
        super(service, timestamp, merchantNo);
        maps.put("cellphone", cellphone);
        maps.put("password", password);
    }
}
