/*
 * Turns a Base64 X.509 public key string into an RSA PublicKey and encrypts bytes with it. Any
 * failure in either step is rethrown as a RuntimeException, so callers handle no checked
 * exceptions.
 */
package com.teldaria.soldiercircle.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密
 */
public class RSAUtil {

    /**
     * Base64 编码的 X.509 公钥字符串转公钥
     */
    public static PublicKey keyStrToPublicKey(String publicKey) {
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 公钥加密，返回 Base64 字符串
     */
    public static String encryptDataByPublicKey(byte[] data, PublicKey publicKey) {
        try {
            // With PKCS#1 v1.5 padding, the input may be at most the key size in bytes minus 11,
            // e.g. 117 bytes for a 1024-bit key; longer data makes doFinal throw.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // NO_WRAP returns the ciphertext as one Base64 line with no line breaks.
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
