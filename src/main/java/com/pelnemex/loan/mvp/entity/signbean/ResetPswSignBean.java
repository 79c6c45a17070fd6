/*
 * Signs cellphone, password and vercode under BaseSignBean, so no userId is added and only the
 * business key is used; vercode sorts last.
 */
package com.pelnemex.loan.mvp.entity.signbean;

public class ResetPswSignBean extends BaseSignBean {
    public ResetPswSignBean(String service, String timestamp, String merchantNo, String cellphone, String password, String vercode) {
        super(service, timestamp, merchantNo);
        maps.put("cellphone", cellphone);
        maps.put("password", password);
        maps.put("vercode", vercode);
    }
}
