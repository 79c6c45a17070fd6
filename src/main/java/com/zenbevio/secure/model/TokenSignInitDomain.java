package com.zenbevio.secure.model;

/**
 * token 签约/支付初始化应答
 */
public class TokenSignInitDomain {
    /** 本次签约的令牌，提交时带回 */
    public String token;
}
