package com.zenbevio.secure.model;

import java.util.List;

/**
 * 初始化返回的用户基本信息
 */
public class BasicInfo {
    /**
     * JsonBeanUtil.fillBean never sets bindcards or firstcard_bind, which are not Strings. Flags
     * such as flag_paypasswd stay text, not booleans.
     */
    public String oid_paybill;
    public String user_login;
    public String oid_userno;
    /** 账户余额 */
    public String amt_balance;
    /** 真实姓名 */
    public String name_user;
    public String flag_paypasswd;
    public String flag_signcode;
    public String flag_nopasswd;
    public String need_signcode;
    public String need_paypasswd;
    public String oid_traderno;
    public String name_trader;
    public String mod_passwd;
    public String no_idcard;
    public String mob_bind;
    public String service_phone;
    public String pre_card_agreeno;
    public String grid_input;
    public String token;
    /** 已绑定的卡 */
    public List<BankCard> bindcards;
    /** 签约首选绑卡 */
    public BankCard firstcard_bind;
}
