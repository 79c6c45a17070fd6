package com.pelnemex.loan.util;

/**
 * 输入格式校验
 */
public class VerifyUtil {

    /**
     * 手机号：1 开头的 11 位数字，第二位 3-9
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 固定电话：可带 3-4 位区号（0 开头，可用 - 隔开），号码 7-8 位
     */
    public static boolean isFixedPhone(String phone) {
        // The whole string must match, e.g. "010-12345678" and "12345678" both pass.
        return phone != null && phone.matches("^(0\\d{2,3}-?)?\\d{7,8}$");
    }
}
