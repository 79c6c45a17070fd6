package com.zenbevio.secure.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用服务器公钥（Base64 的 X.509）分段 RSA 加密，结果 Base64
 */
public class RsaEncryptor {

    public static String encrypt(String data, String publicKey) {
        try {
            // Any failure ends in the catch below and returns null. That covers a bad Base64 key,
            // a non-RSA key, or null data failing at getBytes.
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] plain = data.getBytes(StandardCharsets.UTF_8);
            // PKCS1 填充每段最多 模长-11 字节
            int block = key.getModulus().bitLength() / 8 - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Blocks are encrypted separately and concatenated, so the receiver must split the
            // ciphertext every modulus-length bytes. Empty data runs no block.
            for (int i = 0; i < plain.length; i += block) {
                out.write(cipher.doFinal(plain, i, Math.min(block, plain.length - i)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.logError("RsaEncryptor", e.getMessage(), e);
            return null;
        }
    }
}
