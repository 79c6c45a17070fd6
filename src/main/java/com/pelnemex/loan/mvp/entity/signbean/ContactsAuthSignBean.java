/*
 * Adds two contacts, each as a name, relationship and phone entry numbered 1 or 2. In the sorted
 * sign, cellPhone1 and cellPhone2 come first, and relationship1, relationship2, realName1 and
 * realName2 sit between merchantNo and service.
 */
package com.pelnemex.loan.mvp.entity.signbean;

public class ContactsAuthSignBean extends BaseAuthSignBean {

    public ContactsAuthSignBean(String service, String timestamp, String merchantNo, String userId, String realName1, String relationship1, String cellPhone1, String realName2, String relationship2, String cellPhone2) {
        super(service, timestamp, merchantNo, userId);
        maps.put("realName1", realName1);
        maps.put("relationship1", relationship1);
        maps.put("cellPhone1", cellPhone1);
        maps.put("realName2", realName2);
        maps.put("relationship2", relationship2);
        maps.put("cellPhone2", cellPhone2);
    }
}
