package com.pelnemex.loan.mvp.entity;

/**
 * 个人信息认证资料
 */
public class BaseUserInfoEntity {
    /**
     * There are no setters, so only Gson fills these fields from the reply, and each field name
     * must equal its JSON key. Unlike PersonInfoPostEntity, this class also has cellphone. salary
     * and graduationYear stay strings and are not parsed here.
     */
    private String realName;
    private String idCard;
    private String cellphone;
    private String graduationSchool;
    private String graduationYear;
    private String education;
    private String marriage;
    private String residenceCity;
    private String residenceAddress;
    private String occupation;
    private String companyName;
    private String companyCity;
    private String companyPhone;
    private String companyAddress;
    private String companyPosition;
    private String salary;

    public String getRealName() {
        return realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getGraduationSchool() {
        return graduationSchool;
    }

    public String getGraduationYear() {
        return graduationYear;
    }

    public String getEducation() {
        return education;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getResidenceCity() {
        return residenceCity;
    }

    public String getResidenceAddress() {
        return residenceAddress;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public String getSalary() {
        return salary;
    }
}
