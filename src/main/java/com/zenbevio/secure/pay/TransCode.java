/*
 * Transactions the SDK sends, each pairing a transaction code with an endpoint path; tasks pass
 * one to PayRequestHelper.sendRequest. For example, BankCardPayTask uses TRANS_BANKCARD_SIGN_PAY,
 * BankCardRemoveTask uses TRANS_BANKCARD_REMOVE, CardNoQueryTask uses TRANS_CARDNO_CHECK and
 * SignCardInitTask uses TRANS_CARDAUTHSIGN_INIT.
 */
package com.zenbevio.secure.pay;

public enum TransCode {

    /**
     * 初始化
     */
    TRANS_PAYSDK_INIT("6001", "llwalletInit.htm"),
    /**
     * 银行卡解绑定
     */
    TRANS_BANKCARD_REMOVE("6002", "bankcardRemove.htm"),

    /**
     * 支付密码设置（钱包设置）
     */
    TRANS_SIGNSPASSWD_SET("6003", "signsPasswdSet.htm"),
    /**
     * 支付密码验证
     */
    TRANS_SIGNSPASSWD_VERIFY("6005", "signsPasswdVerify.htm"),
    /**
     * 银行卡支付
     */
    TRANS_BANKCARD_PAY("7001", "bankcardPay.htm"),
    /**
     * 银行卡签名认证
     */
    TRANS_BANKCARD_SIGN("6014", "bankcardSigned.htm"),
    /**
     * 卡号匹配结果查询
     */
    TRANS_CARDNO_CHECK("6015", "cardnoCheck.htm"),
    /**
     * 实名认证
     */
    TRANS_VERIFY_IDCARD("6010", "verifyIdCard.htm"),
    /**
     * 钱包余额支付
     * */
    TRANS_WALLET_PAY("7002", "balancePay.htm"),
    /**
     * 银行卡签名快捷支付
     * */
    TRANS_BANKCARD_SIGN_PAY("7003", "bankcardSignedPay.htm"),
    /**
     * 发送验证码
     */
    TRANS_VERIFYCODE_SEND("6008", "verifyCodeSend.htm"),

    /**
     * 确认验证码
     */
    TRANS_VERIFYCODE_CONFIRM("6009", "verifyCodeConfirm.htm"),
    /**
     * 签约认证初始化
     */
    TRANS_CARDAUTHSIGN_INIT("6018", "bankcardauthInit.htm"),
    /**
     * 签约认证提交
     */
    TRANS_CARDAUTHSIGN("6019", "bankcardauth.htm"),
    /**
     * 修改手机号申请
     */
    TRANS_MODIFY_PHONE_NUM("6020", "modifyphoneapply.htm"),
    /**
     * 修改手机号确认
     */
    TRANS_VERIFYCODE_MODIY_PHONE_NUM("6021", "modifyphoneverify.htm"),

    /**
     * 获取资金方类型
     */
    TRANS_GET_FUND_TYPE("6022", "getFundType.htm"),

    /**
     * token签约初始化
     */
    TRANS_TOKEN_SIGN_INIT("9000", "signinit"),
    /**
     * token签约提交
     */
    TRANS_TOKEN_SIGN_APPLY("9001", "signapply"),
    /**
     * token签约验证
     */
    TRANS_TOKEN_SIGN_VERIFY("9002", "signverify"),
    /**
     * tokenpay 支付初始化
     */
    TRANS_TOKEN_PAY_INIT("9003", "payinit"),
    /**
     * tokenpay 支付提交
     */
    TRANS_TOKEN_PAY_APPLY("9004", "payapply"),
    /**
     * tokenpay 支付验证
     */
    TRANS_TOKEN_PAY_VERIFY("9005", "payverify");

    /**
     * Four-digit transaction code, and no two constants share a value.
     */
    public final String code;
    /**
     * Endpoint path; the 6xxx and 7xxx entries end in .htm, while the token entries 9000 to 9005
     * are bare names.
     */
    public final String url;

    private TransCode(String code, String url) {
        this.code = code;
        this.url = url;
    }
}
