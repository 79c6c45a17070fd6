package com.pelnemex.loan.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 请求体、响应体的 3DES 加解密（DESede/CBC/PKCS5Padding，UTF-8，Base64），
 * 在 Config.IS_DEBUG 为 false 时使用。密钥（24 字节）和向量（8 字节）是设置：
 * 系统属性 loan.des3.key 和 loan.des3.iv。
 */
public class AndroidDes3Util {

    private static final String ENCODING = "UTF-8";

    /**
     * A new Cipher is built on every call because a Cipher carries state between calls. Both
     * properties are read each time, so later changes take effect.
     */
    private static Cipher getCipher(int mode) throws Exception {
        // DESedeKeySpec needs at least 24 key bytes and uses only the first 24.
        DESedeKeySpec spec = new DESedeKeySpec(System.getProperty("loan.des3.key", "").getBytes(ENCODING));
        SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // CBC with DESede needs an 8-byte IV; any other length makes init throw.
        cipher.init(mode, key, new IvParameterSpec(System.getProperty("loan.des3.iv", "").getBytes(ENCODING)));
        return cipher;
    }

    public static String encode(String plainText) throws Exception {
        byte[] data = getCipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(ENCODING));
        // NO_WRAP keeps the text on one line inside the request body.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decode(String encryptText) throws Exception {
        // DEFAULT decoding accepts input with or without line breaks.
        byte[] data = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encryptText, Base64.DEFAULT));
        return new String(data, ENCODING);
    }
}
