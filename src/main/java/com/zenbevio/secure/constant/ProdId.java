package com.zenbevio.secure.constant;

/**
 * 协议查询的产品渠道
 */
public enum ProdId {
    /** 手机渠道 */
    PHONE_CHNL("phone"),
    /** 还款 */
    PAY_CHNL_REPAYMENT("repayment"),
    /** 基金 */
    PAY_CHNL_FUND("fund");

    private final String value;

    ProdId(String value) {
        this.value = value;
    }

    /**
     * The lowercase string each constant carries, such as "fund" for PAY_CHNL_FUND.
     */
    public String getValue() {
        return value;
    }
}
