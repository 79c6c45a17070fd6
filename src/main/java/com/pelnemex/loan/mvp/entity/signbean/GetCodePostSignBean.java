/*
 * Signs a type and a cellphone with only the business key, since it extends BaseSignBean and adds
 * no userId.
 */
package com.pelnemex.loan.mvp.entity.signbean;

public class GetCodePostSignBean extends BaseSignBean {

    public GetCodePostSignBean(String service, String timestamp, String merchantNo, String type, String cellphone) {
        super(service, timestamp, merchantNo);
        maps.put("type", type);
        maps.put("cellphone", cellphone);
    }
}
