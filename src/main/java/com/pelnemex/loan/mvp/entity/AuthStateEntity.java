/*
 * Holds one status string for each of the all-info, ID card, base info, bank and contact sections,
 * plus failure-reason text for two of them. The values come through AllUserInfo.getAuthState()
 * with no parsing or validation here, so callers compare the raw strings themselves.
 */
package com.pelnemex.loan.mvp.entity;

public class AuthStateEntity {
    private String allInfo;
    private String idCard;
    private String baseInfo;
    private String bank;
    private String contact;
    /**
     * Only the ID card and all-info sections have a failure-reason field. The base info, bank and
     * contact sections carry a status string and nothing else.
     */
    private String idCardFailedReason;
    private String allInfoFailedReason;

    public String getAllInfo() {
        return allInfo;
    }

    public void setAllInfo(String allInfo) {
        this.allInfo = allInfo;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(String baseInfo) {
        this.baseInfo = baseInfo;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getIdCardFailedReason() {
        return idCardFailedReason;
    }

    public void setIdCardFailedReason(String idCardFailedReason) {
        this.idCardFailedReason = idCardFailedReason;
    }

    public String getAllInfoFailedReason() {
        return allInfoFailedReason;
    }

    public void setAllInfoFailedReason(String allInfoFailedReason) {
        this.allInfoFailedReason = allInfoFailedReason;
    }
}
