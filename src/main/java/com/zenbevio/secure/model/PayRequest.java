package com.zenbevio.secure.model;

import org.json.JSONObject;

/**
 * 支付/签约请求参数
 */
public class PayRequest {
    /** 测试环境 */
    public boolean isTestMode;
    /** 0：安全支付服务器；其它：四要素接口 */
    public String pay_mode = "0";
    /** 支付产品（2 为快捷支付） */
    public String pay_product = "0";
    /**
     * Only pay_mode and pay_product have defaults (both "0"); the other String fields start null.
     */
    public String oid_partner;
    public String platform;
    public String user_id;
    public String id_type;
    public String id_no;
    public String acct_name;
    public String fund_no;
    public String latitude;
    public String longitude;
    public String station_info;
    /** 商户订单（签约）参数，逐项并入请求 */
    public JSONObject mPayOrder;
}
