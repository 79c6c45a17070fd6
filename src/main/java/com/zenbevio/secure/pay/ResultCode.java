/*
 * Server result codes paired with messages; BaseTask compares a reply's ret_code with SUCCESS,
 * SUCCESS_API and SUCCESS_SEND_SMS to choose onSuccess, and other tasks compare it with specific
 * entries such as PAY_TIMEOUT.
 */
package com.zenbevio.secure.pay;

public enum ResultCode {
    /**
     * 请求成功
     */
    SUCCESS("000000", ""), SUCCESS_API("0000", ""),

    /**
     * 手机校验
     */
    SUCCESS_SEND_SMS("8888", ""),
    /**
     * 验证签名错误
     * */
    CODE_PAY_SIGN_INVALID("", ""),
    /**
     * 网络连接超时
     * */
    NETWORK_CONN_TIMEOUT("", ""),
    /**
     * 网络错误
     * */
    NETWORK_ERROR("", ""),
    /**
     * 返回数据格式错误
     */
    RET_DATA_FORMATE_ERROR("", ""),
    /**
     * 不支持的银行卡
     */
    NOT_SUPPORT_BANKCARD("", ""),

    /**
     * 支付超时
     * */
    PAY_TIMEOUT("", ""),
    /**
     * 无效的key
     * */
    KEY_INVALIDE("444444", ""),
    /**
     * 无效的tokenpay key
     * */
    TOKENPAY_KEY_INVALIDE("4444", ""),
    /**
     * 商户id非法
     * */
    TRADER_APP_ID_ILLEGAL("", ""),

    /**
     * 不支持签约卡
     * */
    SIGN_CARD_UNSUPPORT("", ""),

    /**
     * 系统错误
     * */
    SYSTEM_ERROR("999999", "");

    /**
     * Compared with String.equals against ret_code, so a reply's code must match in full.
     */
    public final String code;
    public final String message;

    private ResultCode(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
