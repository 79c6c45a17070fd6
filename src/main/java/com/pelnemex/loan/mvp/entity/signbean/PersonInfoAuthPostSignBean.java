/*
 * Puts sixteen profile fields, covering identity, schooling, household, residence, employer and
 * salary, into the user-level signed map.
 */
package com.pelnemex.loan.mvp.entity.signbean;

public class PersonInfoAuthPostSignBean extends BaseAuthSignBean {

    /**
     * Every argument is put unconditionally, but getSign skips null or empty values, so those
     * fields can be passed as null without changing the signature. Sorted, cellphone leads, then
     * companyAddress, companyCity, companyName, companyPhone and companyPosition, then education
     * and graduationSchool.
     */
    public PersonInfoAuthPostSignBean(String service, String timestamp, String merchantNo, String userId, String realName, String idCard, String cellphone, String graduationSchool, String graduationYear, String education, String marriage, String residenceCity, String residenceAddress, String occupation, String companyName, String companyCity, String companyPhone, String companyAddress, String companyPosition, String salary) {
        super(service, timestamp, merchantNo, userId);
        maps.put("realName", realName);
        maps.put("idCard", idCard);
        maps.put("cellphone", cellphone);
        maps.put("graduationSchool", graduationSchool);
        maps.put("graduationYear", graduationYear);
        maps.put("education", education);
        maps.put("marriage", marriage);
        maps.put("residenceCity", residenceCity);
        maps.put("residenceAddress", residenceAddress);
        maps.put("occupation", occupation);
        maps.put("companyName", companyName);
        maps.put("companyCity", companyCity);
        maps.put("companyPhone", companyPhone);
        maps.put("companyAddress", companyAddress);
        maps.put("companyPosition", companyPosition);
        maps.put("salary", salary);
    }
}
