package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.xiang.yun.common.base.services.IModuleSceneAdService;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加密解密工具类
 */
public class AesCipher2 {
    private static AesCipher2 instance;

    private AesCipher2() {
    }

    public static AesCipher2 getInstance() {
        if (instance == null) {
            instance = new AesCipher2();
        }
        return instance;
    }

    public String decrypt(String content, String key, String iv, String algorithm, String keyType) throws Exception {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            byte[] keyBytes = key.getBytes("ASCII");
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, keyType);
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv.getBytes()));
            byte[] result = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
            return new String(result, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            IModuleSceneAdService bz = ServiceRegistry.getService(IModuleSceneAdService.class);
            if (bz != null) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("errorMessage", e.getMessage());
                    obj.put("errorSrc", content);
                    bz.trackError(obj);
                } catch (JSONException ignored) {
                }
            }
            return null;
        }

    }

    public String encrypt(String content, String key, String iv, String algorithm, String keyType) throws Exception {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        Cipher cipher = Cipher.getInstance(algorithm);
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, keyType);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
        String charset = StandardCharsets.UTF_8.name();
        byte[] result = cipher.doFinal(content.getBytes(charset));
        return new String(Base64.encode(result, Base64.NO_WRAP), charset).trim();
    }

}
