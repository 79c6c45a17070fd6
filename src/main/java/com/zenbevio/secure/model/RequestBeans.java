package com.zenbevio.secure.model;

/**
 * 各类请求参数
 */
public class RequestBeans {

    /**
     * token 签约/支付请求
     */
    public static class TokenPayRequest extends PayRequest {
    }
}
