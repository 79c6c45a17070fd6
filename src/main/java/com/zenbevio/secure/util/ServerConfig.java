package com.zenbevio.secure.util;

/**
 * 支付服务器地址。系统属性 pay.server（如 http://127.0.0.1:端口/）指向本机替身网关
 */
public class ServerConfig {
    /**
     * Read once, when the class loads. Setting pay.server after any of these constants is first
     * used has no effect.
     */
    private static final String SERVER = System.getProperty("pay.server");

    /** 安全支付服务器 */
    public static final String SECURE_SERVER_URL = SERVER != null ? SERVER : "https://secure.gateway.example/secure_server/";
    /** 快捷支付 */
    public static final String QUICK_PAY_URL_PREFIX = SERVER != null ? SERVER : "https://quickpay.gateway.example/";
    /** 测试环境快捷支付 */
    public static final String TEST_QUICK_PAY_URL = SERVER != null ? SERVER : "http://sandbox.example/quickpay/";
}
