package com.zenbevio.secure.model;

/**
 * 银行卡
 */
public class BankCard {
    /** 绑定序号 */
    public String agreementno;
    /**
     * All fields are Strings, so JsonBeanUtil.fillBean can set each one whose name matches a JSON
     * key.
     */
    public String bankcode;
    public String bankname;
    public String bind_mob;
    public String cardno;
    /** 卡种类型 */
    public String cardtype;
    public String recently_used;
    public String flag_vdate;
    public String acctname;
    /** 信用卡有效期 */
    public String validate;
    public String cvv2;
    public String idtype;
    public String idCard;
}
