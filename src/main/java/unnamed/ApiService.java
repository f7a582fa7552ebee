/*
 * Lazily created singleton that issues the app's fetch and report calls. Each method builds its
 * endpoint with ApiParams.buildCdnUrl, then either runs ServiceLocator.get2 on it without
 * parameters or adds parameters through ServiceLocator.resolve(...).param(...), and passes the
 * result to an IResponse callback. Fetch methods hand the caller's listener straight through.
 * reportClick, reportDailyActive and reportDeviceStatus supply their own callbacks, which only log
 * or notify. reportLog signs its JSON payload with SdkCore.signBody before sending it.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.telravik.tool.network.response.IResponse;

import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;

/**
 * API服务类
 */
public class ApiService {

    private static ApiService instance;

    private ApiService() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static ApiService getInstance() {
        if (instance == null) {
            synchronized (ApiService.class) {
                if (instance == null) {
                    instance = new ApiService();
                }
            }
        }
        return instance;
    }

    /**
     * @param listener 请求回调
     */
    public void fetchConfig(IResponse<JSONObject> listener) {
        String cdnUrl = ApiParams.buildCdnUrl(StringDecryptor.decrypt(""));
        ServiceLocator.get2(cdnUrl).execute(listener);
    }

    /**
     * @param listener 请求回调
     */
    public void fetchFlag(IResponse<Boolean> listener) {
        String cdnUrl = ApiParams.buildCdnUrl(StringDecryptor.decrypt(""));
        ServiceLocator.get2(cdnUrl).execute(listener);
    }

    /**
     * @param listener 请求回调
     */
    public void reportEvent(boolean enable, String eventName, IResponse<JSONObject> listener) {
        String cdnUrl = ApiParams.buildCdnUrl(StringDecryptor.decrypt(""));
        // Three parameters are sent in this order: the event name, the enable flag, and the
        // current AppPrefsCache.isEnabledFlag() value.
        ServiceLocator.resolve(cdnUrl)
                .param(StringDecryptor.decrypt(""), eventName)
                .param(StringDecryptor.decrypt(""), enable)
                .param(StringDecryptor.decrypt(""), AppPrefsCache.isEnabledFlag())
                .execute(listener);
    }


    /**
     * @param listener 请求回调
     */
    public void fetchAdConfig(IResponse<JSONObject> listener) {
        String cdnUrl = ApiParams.buildCdnUrl(StringDecryptor.decrypt(""));
        ServiceLocator.get2(cdnUrl).execute(listener);
    }

    /**
     * @param listener 请求回调
     */
    public void fetchUserProfile(IResponse<JSONObject> listener) {
        String cdnUrl = ApiParams.buildCdnUrl(StringDecryptor.decrypt(""));
        ServiceLocator.get2(cdnUrl).execute(listener);
    }

    /**
     * The caller gets no result back; success and failure each only write a debug log line.
     */
    public void reportClick(String id) {
        String cdnUrl = ApiParams.buildCdnUrl(StringDecryptor.decrypt(""));
        ServiceLocator.resolve(cdnUrl)
                .param(StringDecryptor.decrypt(""), id)
                .execute(new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    }
                });
    }

    public void reportDeviceStatus(Context context, final Function0<Unit> callback1) {
        // A null manager, or a SIM state of unknown or absent, leaves addInt false.
        TelephonyManager telephonyManagere = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt(""));
        boolean addInt = telephonyManagere != null
                && telephonyManagere.getSimState() != TelephonyManager.SIM_STATE_UNKNOWN
                && telephonyManagere.getSimState() != TelephonyManager.SIM_STATE_ABSENT;

        // Three of the parameters below carry String.valueOf(random.nextInt(2)), so each is "0" or
        // "1", drawn fresh on every call and independent of the device.
        Random random = new Random();
        // Stays -1 when the global setting is missing. The later suses == 1 test therefore picks
        // the second value both for a missing setting and for any value other than 1.
        int suses = -1;
        try {
            suses = Settings.Global.getInt(context.getContentResolver(), StringDecryptor.decrypt(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        boolean success = ServiceLocator2.getInstance().getStorageService().isFirstLaunch();

        boolean isUserActive = ServiceLocator2.getInstance().getStorageService().isUserActive();

        String cdnUrl = ApiParams.buildCdnUrl(StringDecryptor.decrypt(""));
        // Each boolean is sent as one of two decrypted strings, not as true or false.
        ServiceLocator.resolve(cdnUrl)
                .param(StringDecryptor.decrypt(""), NetworkUtils2.hasNetworkInterface() ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""))
                .param(StringDecryptor.decrypt(""), DeviceInfo3.isAdbEnabled(context) ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""))
                .param(StringDecryptor.decrypt(""), DeviceInfo3.isUnknownSourcesEnabled(context) ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""))
                .param(StringDecryptor.decrypt(""), String.valueOf(random.nextInt(2)))
                .param(StringDecryptor.decrypt(""), String.valueOf(random.nextInt(2)))
                .param(StringDecryptor.decrypt(""), String.valueOf(random.nextInt(2)))
                .param(StringDecryptor.decrypt(""), addInt ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""))
                .param(StringDecryptor.decrypt(""), success ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""))
                .param(StringDecryptor.decrypt(""), isUserActive ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""))
                .param(StringDecryptor.decrypt(""), suses == 1 ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""))
                .execute(new IResponse<JSONObject>() {
                    // The callback runs on both success and failure, so a caller can chain its
                    // next step on this report finishing whatever the outcome. A null callback is
                    // allowed.
                    @Override
                    public void onSuccess(JSONObject result) {
                        if (callback1 != null) callback1.invoke();
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        if (callback1 != null) callback1.invoke();
                    }
                });
    }

    /**
     * @param listener 请求回调
     */
    public void fetchSettings(IResponse<JSONObject> listener) {
        String cdnUrl = ApiParams.buildCdnUrl(StringDecryptor.decrypt(""));
        ServiceLocator.get2(cdnUrl).execute(listener);
    }

    /**
     * @param listener 请求回调
     */
    public void fetchBanner(IResponse<JSONObject> listener) {
        String cdnUrl = ApiParams.buildCdnUrl(StringDecryptor.decrypt(""));
        ServiceLocator.get2(cdnUrl).execute(listener);
    }

    public void reportDailyActive() {
        // MmkvHelper yields 0 when no time is stored. The request goes out only while the stored
        // value is 0; any non-zero value makes this method return at once.
        long lastReportTime = MmkvHelper.getLongOrZero(StringDecryptor.decrypt(""));
        if (lastReportTime != 0) return;
        String cdnUrl = ApiParams.buildCdnUrl(StringDecryptor.decrypt(""));
        ServiceLocator.get2(cdnUrl).execute(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                Logger2.logPairDebug(StringDecryptor.decrypt(""), errMsg);
            }
        });
    }

    /**
     * isSplash is sent as 0 when true and 1 when false. All four fields are serialized and signed
     * together, and only the signed string is sent, as one parameter.
     */
    public void reportLog(boolean realSuccess, String type, boolean isSplash, IResponse<Object> listener) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put(StringDecryptor.decrypt(""), type);
            object.put(StringDecryptor.decrypt(""), realSuccess);
            object.put(StringDecryptor.decrypt(""), System.currentTimeMillis());
            object.put(StringDecryptor.decrypt(""), isSplash ? 0 : 1);
            String signResult = SdkCore.signBody(object.toString());
            String cdnUrl = ApiParams.buildCdnUrl(StringDecryptor.decrypt(""));
            ServiceLocator.resolve(cdnUrl)
                    .param(StringDecryptor.decrypt(""), signResult)
                    .execute(listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void checkStatus(IResponse<Boolean> listener) {
        String cdnUrl = ApiParams.buildCdnUrl(StringDecryptor.decrypt(""));
        ServiceLocator.get2(cdnUrl).execute(listener);
    }
}
