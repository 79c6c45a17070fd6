package com.pelnemex.loan.mvp.entity;

/**
 * 登录的返回，token 用于登录后请求的签名
 */
public class LoginResultEntity extends BaseResultBean {
    /**
     * Stored as Config.userInfo. Later requests sign and send this userId.
     */
    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
