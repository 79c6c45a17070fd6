/*
 * Wraps a response whose data is one continuation order record. The record holds ids, an order
 * number, amounts, a state string and a JSON content string. The outer class only holds that
 * record, and the nested getters return the stored values unchanged. Money is kept as float, so
 * callers doing sums or display should expect binary rounding.
 */
package com.pelnemex.loan.mvp.entity;

public class ContinuationResultEntity extends BaseResultBean{
    private ContinuationResultContentEntity data;

    public ContinuationResultContentEntity getData() {
        return data;
    }

    public void setData(ContinuationResultContentEntity data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so an instance needs an enclosing
     * ContinuationResultEntity, as in outer.new ContinuationResultContentEntity().
     */
    public class ContinuationResultContentEntity
    {
        /**
         * The ids are primitive longs, so any id the payload leaves out reads as 0, not null.
         */
        private long id ;
        private long merchantId ;
        private long ownerId ;
        private long loanOrderId ;
        private long paymentTypeId ;
        private String continuationOrderNo; //续期订单号
        /**
         * Nothing here checks payAmount against the sum of the three fee fields; each is stored as
         * received. As float, 0.1f widened to double becomes 0.10000000149011612, so compare
         * amounts with a tolerance or convert them to BigDecimal from their string form.
         */
        private float payAmount; //应付金额
        private float continuationFee; //续期费
        private float overdueFee; //逾期费
        private float extraOverdueFee ; //补充逾期费
        private String state; //续期单据状态
        /**
         * The content is kept as raw JSON text and is never parsed here. Readers must parse it
         * themselves and handle null or malformed text.
         */
        private String content ;//核销内容，json字符串
        /**
         * createTime is an unparsed string, so sorting or date arithmetic needs the caller to
         * parse it first.
         */
        private String createTime;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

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

        public long getLoanOrderId() {
            return loanOrderId;
        }

        public void setLoanOrderId(long loanOrderId) {
            this.loanOrderId = loanOrderId;
        }

        public long getPaymentTypeId() {
            return paymentTypeId;
        }

        public void setPaymentTypeId(long paymentTypeId) {
            this.paymentTypeId = paymentTypeId;
        }

        public String getContinuationOrderNo() {
            return continuationOrderNo;
        }

        public void setContinuationOrderNo(String continuationOrderNo) {
            this.continuationOrderNo = continuationOrderNo;
        }

        public float getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(float payAmount) {
            this.payAmount = payAmount;
        }

        public float getContinuationFee() {
            return continuationFee;
        }

        public void setContinuationFee(float continuationFee) {
            this.continuationFee = continuationFee;
        }

        public float getOverdueFee() {
            return overdueFee;
        }

        public void setOverdueFee(float overdueFee) {
            this.overdueFee = overdueFee;
        }

        public float getExtraOverdueFee() {
            return extraOverdueFee;
        }

        public void setExtraOverdueFee(float extraOverdueFee) {
            this.extraOverdueFee = extraOverdueFee;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
