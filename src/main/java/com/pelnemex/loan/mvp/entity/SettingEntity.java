/*
 * Holds four agreement and help-center URL strings with matching getters and setters and no logic.
 */
package com.pelnemex.loan.mvp.entity;

public class SettingEntity {

    /**
     * Accessor names repeat the upper-case field names verbatim, so renaming a field means
     * renaming its getter and setter too, and any lookup by those names must change with it.
     */
    private String USER_AGREEMENT_URL;
    private String USER_HELPCENTER_URL;
    private String USER_LOAN_AGREEMENT_URL;
    private String TELECOMMUNICATION_AGREEMENT_URL;

    public String getUSER_AGREEMENT_URL() {
        return USER_AGREEMENT_URL;
    }

    public void setUSER_AGREEMENT_URL(String USER_AGREEMENT_URL) {
        this.USER_AGREEMENT_URL = USER_AGREEMENT_URL;
    }

    public String getUSER_HELPCENTER_URL() {
        return USER_HELPCENTER_URL;
    }

    public void setUSER_HELPCENTER_URL(String USER_HELPCENTER_URL) {
        this.USER_HELPCENTER_URL = USER_HELPCENTER_URL;
    }

    public String getUSER_LOAN_AGREEMENT_URL() {
        return USER_LOAN_AGREEMENT_URL;
    }

    public void setUSER_LOAN_AGREEMENT_URL(String USER_LOAN_AGREEMENT_URL) {
        this.USER_LOAN_AGREEMENT_URL = USER_LOAN_AGREEMENT_URL;
    }

    public String getTELECOMMUNICATION_AGREEMENT_URL() {
        return TELECOMMUNICATION_AGREEMENT_URL;
    }

    public void setTELECOMMUNICATION_AGREEMENT_URL(String TELECOMMUNICATION_AGREEMENT_URL) {
        this.TELECOMMUNICATION_AGREEMENT_URL = TELECOMMUNICATION_AGREEMENT_URL;
    }
}
