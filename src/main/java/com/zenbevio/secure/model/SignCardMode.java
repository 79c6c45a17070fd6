package com.zenbevio.secure.model;

import java.util.Map;

/**
 * 签约认证初始化应答
 */
public class SignCardMode {
    /**
     * JsonBeanUtil.fillBean can set every field here by name except the idtype_list map.
     */
    public String ret_code;
    public String ret_msg;
    public String transcode;
    public String token;
    public String oid_userno;
    public String name_trader;
    public String bank_para;
    public String bankcode;
    public String bankname;
    public String cardtype;
    public String cardlength;
    public String bankmemo;
    public String service_phone;
    /** 证件类型 → 说明 */
    public Map<String, String> idtype_list;
}
