/*
 * Wraps a response that adds one data object to the BaseResultBean fields. That object groups a
 * user's ID card, base info, bank, contact, auth-state and extra-info records. Callers read it
 * with getData() and then the nested getters. Each section stays null until it is set.
 */
package com.pelnemex.loan.mvp.entity;

public class AllUserInfoEntity extends BaseResultBean{
    public AllUserInfo getData() {
        return data;
    }

    public void setData(AllUserInfo data) {
        this.data = data;
    }

    private AllUserInfo data;

    /**
     * This is a non-static inner class, so every instance is tied to an enclosing
     * AllUserInfoEntity. Building one by hand needs an outer instance, as in outer.new
     * AllUserInfo().
     */
    public class AllUserInfo
    {
        private IdCardEntity idCard;
        private BaseUserInfoEntity baseInfo;
        private BankInfoEntity bank;
        private ContactEntity contact;
        /**
         * authState holds one status string per section listed above it, so it summarises the
         * other records rather than repeating their data.
         */
        private AuthStateEntity authState;

        private ExtraAuthEntity extraInfo;

        public IdCardEntity getIdCard() {
            return idCard;
        }

        public void setIdCard(IdCardEntity idCard) {
            this.idCard = idCard;
        }

        public BaseUserInfoEntity getBaseInfo() {
            return baseInfo;
        }

        public void setBaseInfo(BaseUserInfoEntity baseInfo) {
            this.baseInfo = baseInfo;
        }

        public BankInfoEntity getBank() {
            return bank;
        }

        public void setBank(BankInfoEntity bank) {
            this.bank = bank;
        }

        public ContactEntity getContact() {
            return contact;
        }

        public void setContact(ContactEntity contact) {
            this.contact = contact;
        }

        public AuthStateEntity getAuthState() {
            return authState;
        }

        public void setAuthState(AuthStateEntity authState) {
            this.authState = authState;
        }

        public ExtraAuthEntity getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(ExtraAuthEntity extraInfo) {
            this.extraInfo = extraInfo;
        }
    }
}
