/*
 * Builds the signed parameter map for a bank-card request: the user fields from BaseAuthSignBean
 * plus seven bank and device entries. All the bank names sort ahead of the base keys, so the sign
 * string starts bankAccountNo=…&bankCellPhone=…&bankCode=….
 */
package com.pelnemex.loan.mvp.entity.signbean;

public class BankAuthSignBean extends BaseAuthSignBean {

    public BankAuthSignBean(String service, String timestamp, String merchantNo, String userId, String bankCode, String bankName, String bankAccountNo, String bankRealName, String bankIdCard, String bankCellPhone, String deviceType) {
        super(service, timestamp, merchantNo, userId);
        maps.put("bankCode", bankCode);
        maps.put("bankName", bankName);
        maps.put("bankAccountNo", bankAccountNo);
        maps.put("bankRealName", bankRealName);
        maps.put("bankIdCard", bankIdCard);
        maps.put("bankCellPhone", bankCellPhone);
        maps.put("deviceType", deviceType);
    }
}
