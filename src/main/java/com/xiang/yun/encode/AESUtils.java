/*
 * Wraps javax.crypto AES in CBC mode with PKCS5 padding: encrypt turns UTF-8 text into Base64
 * without line breaks, and decrypt reverses it. The public pair uses a key and IV from
 * StringDecryptor, while EncodeUtils calls the package-private overloads with its own. Every
 * failure is rethrown as IllegalStateException.
 */
package com.xiang.yun.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.StringDecryptor;

/**
 * AES/CBC/PKCS5Padding 加解密，结果为 Base64 文本（接口参数加密用）
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String encrypt(String content) {
        return encrypt(content, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    public static String decrypt(String content) {
        return decrypt(content, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    static String encrypt(String content, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key and IV strings are used as their UTF-8 bytes. AES needs a 16, 24 or 32 byte
            // key and an IV of exactly 16 bytes, or init throws.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the output on a single line.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String content, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
