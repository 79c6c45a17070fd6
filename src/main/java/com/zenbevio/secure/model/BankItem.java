package com.zenbevio.secure.model;

import java.util.Map;

/**
 * 卡号匹配到的银行
 */
public class BankItem {
    /**
     * JsonBeanUtil.fillBean sets only the String fields here, never idtype_list.
     */
    public String bankcode;
    public String cardtype;
    public String bankname;
    public String bank_para;
    public String cardlength;
    public String card_no;
    public String id_type;
    public String id_no;
    public String acct_name;
    /** 证件类型 → 说明 */
    public Map<String, String> idtype_list;
}
