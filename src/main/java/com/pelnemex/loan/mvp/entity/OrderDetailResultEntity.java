/*
 * Wraps the detail of one loan order in the common result type. OrderDetailContent repeats the
 * loan record fields and adds lists of continuation, repayment and overdue entries tied to the
 * order. It is a plain holder with no logic, so the data field and every list stay null until a
 * setter fills them, and callers must handle a missing list separately from an empty one.
 */
package com.pelnemex.loan.mvp.entity;

import java.util.ArrayList;

public class OrderDetailResultEntity extends BaseResultBean {


    private OrderDetailContent data;

    public OrderDetailContent getData() {
        return data;
    }

    public void setData(OrderDetailContent data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so constructing it with new needs an OrderDetailResultEntity
     * instance to attach to.
     */
    public class OrderDetailContent {

        private long id;
        private long merchantId;
        private long ownerId;
        /**
         * Reuses the product type nested in LoanRecordContentEntity, so any change to that class
         * also changes the shape of this one.
         */
        private LoanRecordContentEntity.LoanProduct loanProduct;
        private float loanAmount;
        private float actualPayAmount;
        private float actualRepayAmount;
        private String payDate;
        private String repayDate;
        private String state;
        private String createTime;
        /**
         * Declared as ArrayList rather than List, so only ArrayList instances can be set. The
         * getters hand back the stored list itself, and changes made through it show up in this
         * object.
         */
        private ArrayList<ContinuationResultEntity.ContinuationResultContentEntity> continuationList;
        private ArrayList<RepayResultEntity.RepayResultContentEntity> repaymentList;
        private ArrayList<OverDueResultEntity> overdueList;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(long merchantId) {
            this.merchantId = merchantId;
        }

        public long getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(long ownerId) {
            this.ownerId = ownerId;
        }

        public LoanRecordContentEntity.LoanProduct getLoanProduct() {
            return loanProduct;
        }

        public void setLoanProduct(LoanRecordContentEntity.LoanProduct loanProduct) {
            this.loanProduct = loanProduct;
        }

        public float getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(float loanAmount) {
            this.loanAmount = loanAmount;
        }

        public float getActualPayAmount() {
            return actualPayAmount;
        }

        public void setActualPayAmount(float actualPayAmount) {
            this.actualPayAmount = actualPayAmount;
        }

        public float getActualRepayAmount() {
            return actualRepayAmount;
        }

        public void setActualRepayAmount(float actualRepayAmount) {
            this.actualRepayAmount = actualRepayAmount;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public String getRepayDate() {
            return repayDate;
        }

        public void setRepayDate(String repayDate) {
            this.repayDate = repayDate;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public ArrayList<ContinuationResultEntity.ContinuationResultContentEntity> getContinuationList() {
            return continuationList;
        }

        public void setContinuationList(ArrayList<ContinuationResultEntity.ContinuationResultContentEntity> continuationList) {
            this.continuationList = continuationList;
        }

        public ArrayList<RepayResultEntity.RepayResultContentEntity> getRepaymentList() {
            return repaymentList;
        }

        public void setRepaymentList(ArrayList<RepayResultEntity.RepayResultContentEntity> repaymentList) {
            this.repaymentList = repaymentList;
        }

        /**
         * Returns null, not an empty list, when no overdue list was set.
         */
        public ArrayList<OverDueResultEntity> getOverdueList() {
            return overdueList;
        }

        public void setOverdueList(ArrayList<OverDueResultEntity> overdueList) {
            this.overdueList = overdueList;
        }
    }
}
