/*
 * Groups the request and response crypto helpers. The body and web methods pass keys from
 * StringDecryptor to AESUtils, and aDe1 wraps body decryption so that bad input yields null
 * instead of an exception. decryptByPublic decrypts RSA block by block with a public key. The two
 * sign methods hash the request JSON, one through SdkCore and one with SHA-256 here.
 */
package com.xiang.yun.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.json.JSONObject;

import unnamed.SdkCore;
import unnamed.StringDecryptor;

/**
 * 接口报文加解密：请求体/响应体用接口密钥，网页参数用网页密钥（AES，见 AESUtils）
 */
public class EncodeUtils {

    public static String encryptAesBody(String body) {
        return AESUtils.encrypt(body, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    public static String decryptAesBody(String body) {
        return AESUtils.decrypt(body, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    public static String encryptAesWeb(String content) {
        return AESUtils.encrypt(content, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    /** 解密接口回包（AES，接口密钥），解不开时为 null */
    public static String aDe1(String data) {
        if (data == null) {
            return null;
        }
        try {
            return decryptAesBody(data);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    /** 用服务端公钥解密（RSA，Base64 密文按密钥长度分块） */
    public static String decryptByPublic(String data) {
        try {
            byte[] keyBytes = Base64.decode(StringDecryptor.decrypt(""), Base64.NO_WRAP);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            // Each block is as long as the modulus in bytes. For example, a 2048-bit key gives
            // 256-byte blocks, so 512 bytes of ciphertext are decrypted in two doFinal calls whose
            // outputs are joined.
            int blockSize = ((RSAPublicKey) publicKey).getModulus().bitLength() / 8;
            byte[] encrypted = Base64.decode(data, Base64.NO_WRAP);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < encrypted.length; offset += blockSize) {
                // The last chunk may be shorter, and Math.min keeps the range inside the array.
                out.write(cipher.doFinal(encrypted, offset, Math.min(blockSize, encrypted.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 请求参数签名（应用密钥，见 SdkCore.signBody） */
    public static String generateSign(JSONObject params) {
        return SdkCore.signBody(params.toString());
    }

    /** 开放接口的请求参数签名（开放接口密钥） */
    public static String generateOpenSign(JSONObject params) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
            // The text from StringDecryptor is appended after the JSON string, so the signature
            // depends on the exact key order and formatting that toString produces.
            byte[] hash = digest.digest((params.toString() + StringDecryptor.decrypt("")).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Each byte becomes two lowercase hex digits, so a 32-byte SHA-256 digest gives 64
                // characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the empty string is returned rather than an exception.
            return "";
        }
    }
}
