/*
 * Holds one loan record as plain fields with getters and setters and no logic. It covers the ids
 * tied to the record, the amounts paid out and repaid, dates and state kept as strings, and a
 * nested LoanProduct with the terms of the product. LoanProduct repeats the columns of the
 * LoanProductEntity table but is a separate in-memory type, so nothing here reads or writes the
 * database. Fields start at 0 or null and stay that way until a setter runs.
 */
package com.pelnemex.loan.mvp.entity;

public class LoanRecordContentEntity {

    /**
     * Record id; merchantId and ownerId are further long ids kept alongside it, and all three are
     * 0 until set.
     */
    private long id;
    private long merchantId;
    private long ownerId;
    /**
     * Null until set, so callers reading product terms must check it first.
     */
    private LoanProduct loanProduct;
    /**
     * Amounts are float, so values with many significant digits lose precision. This loanAmount
     * belongs to the record itself and is separate from the product's loanAmount.
     */
    private float loanAmount;
    private float actualPayAmount;
    private float actualRepayAmount;
    /**
     * Dates and state are kept as strings with no parsing or validation here, so any comparison on
     * them is textual.
     */
    private String payDate;
    private String repayDate;
    private String state;
    private String createTime;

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

    public LoanProduct getLoanProduct() {
        return loanProduct;
    }

    public void setLoanProduct(LoanProduct loanProduct) {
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

    /**
     * Non-static inner class: creating one with new requires an enclosing LoanRecordContentEntity
     * instance, as in record.new LoanProduct().
     */
    public class LoanProduct {

        private float loanAmount;
        private float auctualAmount;
        private float loanDays;
        /**
         * Rates are double while amounts and day counts are float. Because loanDays and
         * extraOverdueFeeDays are float, a whole-day count such as 7 comes back as 7.0.
         */
        private double interestRate;
        private double creditQueryFeeRate;
        private double managementFeeRate;
        private double overdueFeeRate;
        private double extraOverdueFeeRate;
        private float extraOverdueFeeDays;
        /**
         * Held as float here, whereas the continuationFee column property on the LoanProductEntity
         * table is typed Double, so copying between the two widens or narrows the value.
         */
        private float continuationFee;
        /**
         * Product id, distinct from the enclosing record's own id.
         */
        private long id;
        private String type;
        private String productName;
        private String createTime;

        public float getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(float loanAmount) {
            this.loanAmount = loanAmount;
        }

        public float getAuctualAmount() {
            return auctualAmount;
        }

        public void setAuctualAmount(float auctualAmount) {
            this.auctualAmount = auctualAmount;
        }

        public float getLoanDays() {
            return loanDays;
        }

        public void setLoanDays(float loanDays) {
            this.loanDays = loanDays;
        }

        public double getInterestRate() {
            return interestRate;
        }

        public void setInterestRate(double interestRate) {
            this.interestRate = interestRate;
        }

        public double getCreditQueryFeeRate() {
            return creditQueryFeeRate;
        }

        public void setCreditQueryFeeRate(double creditQueryFeeRate) {
            this.creditQueryFeeRate = creditQueryFeeRate;
        }

        public double getManagementFeeRate() {
            return managementFeeRate;
        }

        public void setManagementFeeRate(double managementFeeRate) {
            this.managementFeeRate = managementFeeRate;
        }

        public double getOverdueFeeRate() {
            return overdueFeeRate;
        }

        public void setOverdueFeeRate(double overdueFeeRate) {
            this.overdueFeeRate = overdueFeeRate;
        }

        public double getExtraOverdueFeeRate() {
            return extraOverdueFeeRate;
        }

        public void setExtraOverdueFeeRate(double extraOverdueFeeRate) {
            this.extraOverdueFeeRate = extraOverdueFeeRate;
        }

        public float getExtraOverdueFeeDays() {
            return extraOverdueFeeDays;
        }

        public void setExtraOverdueFeeDays(float extraOverdueFeeDays) {
            this.extraOverdueFeeDays = extraOverdueFeeDays;
        }

        public float getContinuationFee() {
            return continuationFee;
        }

        public void setContinuationFee(float continuationFee) {
            this.continuationFee = continuationFee;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
