package com.pelnemex.loan.util;

import com.near.utils.EncryptUtil;

import java.util.Locale;

/**
 * MD5 工具
 */
public class MD5Util {

    /**
     * 字符串（UTF-8）的 MD5，32 位小写十六进制
     */
    public static String string2MD5(String inStr) {
        // Locale.ROOT keeps the lowercase result the same on every device locale.
        return EncryptUtil.encryptMD5ToString(inStr).toLowerCase(Locale.ROOT);
    }
}
