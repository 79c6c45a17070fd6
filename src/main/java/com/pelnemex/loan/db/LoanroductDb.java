/*
 * A DBFlow model for one loan-product row: each annotated public field becomes a column of the
 * same name, and LoanroductDb_Table reads and writes these fields directly.
 */
package com.pelnemex.loan.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = AppDatabase.class)
public class LoanroductDb extends BaseModel {



    /**
     * Insert, update, delete and the exists check all match rows by this value alone.
     */
    @PrimaryKey
    public long id;   //id
    @Column
    public int loanAmount;   //借款额度
    @Column
    public int auctualAmount; //实际到账额度
    @Column
    public int loanDays;  //借款期限
    @Column
    public double interestRate; //借款利息
    /**
     * The only rate declared float rather than double; the adapter binds and reads it as float.
     */
    @Column
    public float creditQueryFeeRate;  //查询费率
    @Column
    public double managementFeeRate;  //管理费费率
    @Column
    public double overdueFeeRate; //逾期费率
    @Column
    public double extraOverdueFeeRate;  //超过逾期的额外费率
    @Column
    public int extraOverdueFeeDays;  //超过逾期的额外天数
    @Column
    public int continuationFee;  //续期费
    @Column
    public int loanId; //借款id
    @Column
    public String type; //类型
    @Column
    public String productName; //产品名称
    @Column
    public String createTime; //创建时间



}
