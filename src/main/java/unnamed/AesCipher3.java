/*
 * Encrypts text with AES through javax.crypto and returns it as Base64 without line breaks, from
 * one lazily made shared instance. Null or empty input gives the empty string, and so does any
 * exception, so a caller can't tell a failure from empty input by the result alone.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密: AES 加密后 Base64 编码; 加密失败时返回空串
 */
public class AesCipher3 {
    private static final String DEFAULT_TRANSFORMATION = "AES/ECB/PKCS5Padding";
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile AesCipher3 instance;

    private AesCipher3() {
    }

    public static AesCipher3 getInstance() {
        if (instance == null) {
            synchronized (AesCipher3.class) {
                if (instance == null) {
                    instance = new AesCipher3();
                }
            }
        }
        return instance;
    }

    /** 以给定密钥按默认方式 (AES/ECB/PKCS5Padding) 加密 */
    public String encryptWithDefaultKey(String content, String key) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(DEFAULT_TRANSFORMATION);
            // The key's UTF-8 bytes are used as the AES key as they are, so the key must be 16, 24
            // or 32 bytes long; other lengths throw and end in the empty string.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return encode(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String encryptWithDefaultKey(JSONObject content, String key) {
        // A null object becomes null text and so returns the empty string.
        return encryptWithDefaultKey(content == null ? null : content.toString(), key);
    }

    /** 以给定密钥、向量和算法 (如 AES/CBC/PKCS5Padding) 加密 */
    public String encryptAes(String content, String key, String iv, String transformation) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            // The IV's UTF-8 bytes must fit the mode; for AES/CBC that means 16 bytes.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return encode(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String encode(byte[] bytes) {
        // NO_WRAP keeps the Base64 output on one line.
        return new String(Base64.encode(bytes, Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
    }
}
