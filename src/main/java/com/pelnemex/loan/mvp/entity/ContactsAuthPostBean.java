/*
 * Post body with the same two contact slots as ContactEntity, on top of the inherited auth fields.
 * ContactAuthPostBean sends a list instead, but this form holds at most two contacts. An unused
 * slot keeps null strings.
 */
package com.pelnemex.loan.mvp.entity;

public class ContactsAuthPostBean extends BaseAuthPostBean {
    /**
     * The setters do no trimming or format checks, so names and phone numbers are sent exactly as
     * they were set.
     */
    private String realName1;
    private String relationship1;
    private String cellPhone1;
    private String realName2;
    private String relationship2;
    private String cellPhone2;

    public String getRealName1() {
        return realName1;
    }

    public void setRealName1(String realName1) {
        this.realName1 = realName1;
    }

    public String getRelationship1() {
        return relationship1;
    }

    public void setRelationship1(String relationship1) {
        this.relationship1 = relationship1;
    }

    public String getCellPhone1() {
        return cellPhone1;
    }

    public void setCellPhone1(String cellPhone1) {
        this.cellPhone1 = cellPhone1;
    }

    public String getRealName2() {
        return realName2;
    }

    public void setRealName2(String realName2) {
        this.realName2 = realName2;
    }

    public String getRelationship2() {
        return relationship2;
    }

    public void setRelationship2(String relationship2) {
        this.relationship2 = relationship2;
    }

    public String getCellPhone2() {
        return cellPhone2;
    }

    public void setCellPhone2(String cellPhone2) {
        this.cellPhone2 = cellPhone2;
    }
}
