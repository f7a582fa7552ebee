package com.xiang.yun.encode;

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
}
