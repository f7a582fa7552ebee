/*
 * Picks server endpoints by net mode and builds the shared parameter object sent with requests.
 * Each URL getter asks the IModuleSceneAdService from ServiceRegistry for getNetMode() and maps 0,
 * 2, 3 and any other value to one of four strings from StringDecryptor.decrypt. getSimpleUrl
 * splits only on mode 0. buildCommonParams gathers device identifiers, encrypted through AESUtils
 * or EncodeUtils, plus product, channel, version, build and user values into a JSONObject.
 * addCommonParams puts that object into the caller's JSON and then wraps the whole through
 * wrapParams. The class keeps no state, so every call queries the services again.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;
import com.xiang.yun.common.base.services.IModuleSceneAdService;
import com.xiang.yun.common.base.services.IUserService;
import com.xiang.yun.encode.AESUtils;
import com.xiang.yun.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestParams {

    public static final int FLAG_NONE = 0;

    /**
     * Shares the value 0 with FLAG_NONE, so a check against either flag behaves the same.
     */
    @Deprecated
    public static final int FLAG_DEFAULT = 0;

    /**
     * Mode 1, a negative mode, or any value other than 0, 2 and 3 falls to the last branch; for
     * example, mode 5 returns the final decrypted string. The other four-way URL getters below
     * follow the same mapping.
     */
    public static String getApiBaseUrl() {
        IModuleSceneAdService service = getSceneAdService();
        if (service.getNetMode() == 0) {
            return StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 2) {
            return StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 3) {
            return StringDecryptor.decrypt("");
        } else {
            return StringDecryptor.decrypt("");
        }
    }

    public static String getStatUrl() {
        IModuleSceneAdService service = getSceneAdService();
        if (service.getNetMode() == 0) {
            return StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 2) {
            return StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 3) {
            return StringDecryptor.decrypt("");
        } else {
            return StringDecryptor.decrypt("");
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case falls back to
     * DeviceInfo3.getDeviceUniqueId. Unlike buildCommonParams, this method does not check
     * isDisableAndroidId.
     */
    public static String getDeviceId(Context context) {
        String mid = ServiceRegistry.getService(IModuleSceneAdService.class).getMidInfoDeviceId();
        if (TextUtils.isEmpty(mid)) {
            return DeviceInfo3.getDeviceUniqueId(context);
        } else {
            return mid;
        }
    }

    /**
     * The service is looked up again on every call, so a getter reuses one lookup only within its
     * own body.
     */
    private static IModuleSceneAdService getSceneAdService() {
        return ServiceRegistry.getService(IModuleSceneAdService.class);
    }

    public static String getConfigUrl() {
        IModuleSceneAdService service = getSceneAdService();
        if (service.getNetMode() == 0) {
            return StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 2) {
            return StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 3) {
            return StringDecryptor.decrypt("");
        } else {
            return StringDecryptor.decrypt("");
        }
    }

    public static String getLogUrl() {
        IModuleSceneAdService service = getSceneAdService();
        if (service.getNetMode() == 0) {
            return StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 2) {
            return StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 3) {
            return StringDecryptor.decrypt("");
        } else {
            return StringDecryptor.decrypt("");
        }
    }

    /**
     * Returns null when source is null, when the decrypted key is absent, or when its value is not
     * a JSONObject, because optJSONObject returns null in those cases instead of throwing.
     */
    @Nullable
    public static JSONObject optNestedObject(JSONObject source) {
        if (source == null) return null;
        return source.optJSONObject(StringDecryptor.decrypt(""));
    }

    public static String getHostUrl() {
        IModuleSceneAdService service = getSceneAdService();
        if (service.getNetMode() == 0) {
            return StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 2) {
            return StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 3) {
            return StringDecryptor.decrypt("");
        } else {
            return StringDecryptor.decrypt("");
        }
    }

    /**
     * The caller's object is changed in place. Only JSONException is caught, so a null sourceParam
     * fails with a NullPointerException at put. If put fails, the stack trace is printed and the
     * object is wrapped without the common params.
     */
    public static JSONObject addCommonParams(JSONObject sourceParam, Context context) {
        try {
            sourceParam.put(StringDecryptor.decrypt(""), buildCommonParams(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wrapParams(sourceParam);
    }

    /**
     * A null context returns an empty object. Each try block stands alone: a failure in the device
     * id block or in the product and version block returns the fields gathered so far and skips
     * everything after it. A failure in any other block skips only the rest of that block.
     */
    public static JSONObject buildCommonParams(Context context) {
        //公共参数
        JSONObject result = new JSONObject();
        IModuleSceneAdService sceneAdService = ServiceRegistry.getService(IModuleSceneAdService.class);
        IUserService personalService = ServiceRegistry.getService(IUserService.class);
        if (context != null) {
            String deviceId = null;
            try {
                // When Android id use is disabled, a fixed decrypted value replaces any real
                // device identifier.
                if (sceneAdService.isDisableAndroidId()) {
                    deviceId = StringDecryptor.decrypt("");
                } else {
                    deviceId = sceneAdService.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = DeviceInfo3.getDeviceUniqueId(context);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
            try {
                // The same device id is written under two keys, once through AESUtils and once
                // through EncodeUtils.encryptAesWeb. An empty id writes "" under both keys.
                String encryptImei = !TextUtils.isEmpty(deviceId) ? AESUtils.encrypt(deviceId) : "";
                result.put(StringDecryptor.decrypt(""), encryptImei);

                String encryptAndroidId = !TextUtils.isEmpty(deviceId) ? EncodeUtils.encryptAesWeb(deviceId) : "";
                result.put(StringDecryptor.decrypt(""), encryptAndroidId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The IMEI is handled apart from the device id, and a null or empty IMEI is sent
                // as "".
                String imei = DeviceInfo3.getImei(context);
                String encryptImei = !TextUtils.isEmpty(imei) ? AESUtils.encrypt(imei) : "";
                result.put(StringDecryptor.decrypt(""), encryptImei);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The first key gets a constant decrypted value rather than anything read from a
                // service.
                result.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                result.put(StringDecryptor.decrypt(""), sceneAdService.getPrdId());
                result.put(StringDecryptor.decrypt(""), sceneAdService.getActivityChannel());
                result.put(StringDecryptor.decrypt(""), sceneAdService.getCurChannel());
                result.put(StringDecryptor.decrypt(""), sceneAdService.getSDKVersionName());
                result.put(StringDecryptor.decrypt(""), sceneAdService.getSDKVersionCode());
                result.put(StringDecryptor.decrypt(""), PackageUtils.getVersionName(context, context.getPackageName()));
                result.put(StringDecryptor.decrypt(""), sceneAdService.getAppVersionCode());
                result.put(StringDecryptor.decrypt(""), sceneAdService.getAppPversionCode());
            } catch (Exception e) {
                e.printStackTrace();
                // Returning here leaves out the OAID, channel, build and user fields, because they
                // are added only by the blocks below.
                return result;
            }

            try {
                String oaId = sceneAdService.getOaId();
                // The OAID key is added only when a non-empty id exists, so receivers may find the
                // key missing.
                if (!TextUtils.isEmpty(oaId)) {
                    String encryptOaId = AESUtils.encrypt(oaId);
                    result.put(StringDecryptor.decrypt(""), encryptOaId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String parentChannel = sceneAdService.getStartFrom();
                // The charset name for URL encoding also comes from decrypt. If that charset is
                // unsupported, the UnsupportedEncodingException skips every remaining put in this
                // block, including the build fields.
                result.put(StringDecryptor.decrypt(""), TextUtils.isEmpty(parentChannel) ? "" : URLEncoder.encode(parentChannel, StringDecryptor.decrypt("")));
                result.put(StringDecryptor.decrypt(""), Build.BRAND);
                result.put(StringDecryptor.decrypt(""), Build.MANUFACTURER);
                result.put(StringDecryptor.decrypt(""), Build.MODEL);
                result.put(StringDecryptor.decrypt(""), Build.VERSION.RELEASE);
                result.put(StringDecryptor.decrypt(""), context.getPackageName());

                // getCdId is called twice, once to test it and once to store it, and the key is
                // left out when the value is empty.
                if (!TextUtils.isEmpty(sceneAdService.getCdId())) {
                    result.put(StringDecryptor.decrypt(""), sceneAdService.getCdId());
                }
                // A user id is added only when an IUserService is registered and it returns a
                // login result.
                if (personalService != null) {
                    WxUserLoginResult wxUserLoginResult = personalService.getWxUserInfo();
                    if (wxUserLoginResult != null) {
                        result.put(StringDecryptor.decrypt(""), wxUserLoginResult.getUserId());
                    }
                }
                // In org.json, put with a null value removes the key, so a missing Shumei id
                // leaves no entry.
                result.put(StringDecryptor.decrypt(""), sceneAdService.getShumeiDeviceId());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String getPayUrl() {
        IModuleSceneAdService service = getSceneAdService();
        if (service.getNetMode() == 0) {
            return StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 2) {
            return StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 3) {
            return StringDecryptor.decrypt("");
        } else {
            return StringDecryptor.decrypt("");
        }
    }

    /**
     * Only two outcomes exist here: mode 0 picks the first string, and every other mode, including
     * 2 and 3, picks the second.
     */
    public static String getSimpleUrl() {
        if (getSceneAdService().getNetMode() == 0) {
            return StringDecryptor.decrypt("");
        } else {
            return StringDecryptor.decrypt("");
        }
    }

    /**
     * The host and uri are joined with no separator handling, so a null uri yields the host
     * followed by "null".
     */
    public static String prefixWithHost(String uri) {
        return getHostUrl() + uri;
    }

    public static String getReportUrl() {
        IModuleSceneAdService service = getSceneAdService();
        if (service.getNetMode() == 0) {
            return StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 2) {
            return StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 3) {
            return StringDecryptor.decrypt("");
        } else {
            return StringDecryptor.decrypt("");
        }
    }

    /**
     * Builds a plain string without hashing it: params, aesKey and appKey are appended in that
     * order. Then one of two decrypted strings is appended, depending on whether a decrypted
     * marker already occurs anywhere in that text, followed by another decrypted string and the
     * current epoch millis. The millis make each result differ between calls.
     */
    public static String buildSignature(String params, String aesKey, String appKey) {
        StringBuilder input = new StringBuilder();
        input.append(params);
        input.append(aesKey);
        input.append(appKey);

        if (input.indexOf(StringDecryptor.decrypt("")) == -1) {
            input.append(StringDecryptor.decrypt(""));
        } else {
            input.append(StringDecryptor.decrypt(""));
        }

        input.append(StringDecryptor.decrypt(""));
        input.append(System.currentTimeMillis());

        return input.toString();
    }

    public static String getAdUrl() {
        IModuleSceneAdService service = getSceneAdService();
        if (service.getNetMode() == 0) {
            return StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 2) {
            return StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 3) {
            return StringDecryptor.decrypt("");
        } else {
            return StringDecryptor.decrypt("");
        }
    }

    // Falls back to the unwrapped params if wrapping fails
    public static JSONObject wrapParams(JSONObject params) {
        // The caller's params becomes the value of one decrypted key in a new object. params is
        // reassigned only after put succeeds.
        JSONObject temp = new JSONObject();
        try {
            temp.put(StringDecryptor.decrypt(""), params);
            params = temp;
        } catch (Exception ex) {
        }

        return params;
    }

    /**
     * Unlike wrapParams, a failed put returns the empty wrapper, not the input array.
     */
    public static JSONObject wrapArray(JSONArray params) {
        JSONObject temp = new JSONObject();
        try {
            temp.put(StringDecryptor.decrypt(""), params);
        } catch (Exception ex) {
        }

        return temp;
    }
}
