/*
 * Describes one loan product: an amount, a term in days, several rates, a continuation fee, and an
 * id, type, name and creation time. It extends DBFlow's BaseModel and is bound to AppDatabase by
 * @Table, so it gets save, update and delete against that table. The amounts and day counts are
 * float while the rates are double, so any arithmetic mixing them widens the floats to double.
 */
package com.pelnemex.loan.mvp.entity;

import com.pelnemex.loan.db.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = AppDatabase.class)
public class LoanProductEntity extends BaseModel {
    private float loanAmount;
    private float auctualAmount;
    /**
     * loanDays is a float rather than an integer, so a 7-day term is stored as 7.0f. Comparing it
     * with an int day count widens the int to float.
     */
    private float loanDays;
    private double interestRate;
    private double creditQueryFeeRate;
    private double managementFeeRate;
    private double overdueFeeRate;
    private double extraOverdueFeeRate;
    /**
     * extraOverdueFeeDays is also a float day count. Code that needs whole days must round or
     * truncate it explicitly.
     */
    private float extraOverdueFeeDays;
    /**
     * This is a double here, but ContinuationResultContentEntity stores its continuationFee as a
     * float. Copying this value into that class narrows it and can drop precision.
     */
    private double continuationFee;

    /**
     * A primitive long, so an unset id reads as 0.
     */
    private long id;
    private String type;
    private String productName;
    /**
     * createTime is an unparsed string, like the one in ContinuationResultContentEntity.
     */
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

    public double getContinuationFee() {
        return continuationFee;
    }

    public void setContinuationFee(double continuationFee) {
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
