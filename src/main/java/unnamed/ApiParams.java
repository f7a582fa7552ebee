/*
 * Builds the host strings, request URLs and device-information JSON payloads that requests use,
 * drawing most values from the provider returned by
 * ServiceLocator2.getInstance().getNetworkService(). Host selection depends on
 * EnvironmentFlags.isTestMode(): in test mode a non-empty ProductFileStore value wins, otherwise
 * the network service's net mode picks between two of its values, and outside test mode one fixed
 * network-service value is used. The two payload builders gather app, device, channel and network
 * details, encrypt some of them through AesCipher3, and add an MD5 signature from signParams
 * computed over a single timestamp. A static override id set by setOverrideId is shared by every
 * later payload.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiParams {

    /**
     * Shared by all callers and unset until setOverrideId runs; readers go through getOverrideId,
     * which turns null or empty into an empty string.
     */
    private static String overrideId;

    /**
     * With inner true, a non-empty ProductFileStore.getToken() is returned as is; otherwise net
     * mode 0 selects the network service's getToken() and any other mode its getUserAgent(). With
     * inner false only getUserAgent() is used, whatever the net mode.
     */
    public static String getApiHost(boolean inner) {
        String url;
        if (inner) {
            url = ProductFileStore.getToken();
            if (!url.isEmpty()) {
                return url;
            } else {
                return ServiceLocator2.getInstance().getNetworkService().getNetMode() == 0 ? ServiceLocator2.getInstance().getNetworkService().getToken() : ServiceLocator2.getInstance().getNetworkService().getUserAgent();
            }
        } else {
            url = ServiceLocator2.getInstance().getNetworkService().getUserAgent();
        }
        return url;
    }

    /**
     * Same three-way choice as getApiHost but over ProductFileStore.getLog(), getServerUrl() for
     * net mode 0 and getPlatform() otherwise; with inner false getPlatform() is returned.
     */
    public static String getCdnHost(boolean inner) {
        String url;
        if (inner) {
            url = ProductFileStore.getLog();
            if (!url.isEmpty()) {
                return url;
            } else {
                return ServiceLocator2.getInstance().getNetworkService().getNetMode() == 0 ? ServiceLocator2.getInstance().getNetworkService().getServerUrl() : ServiceLocator2.getInstance().getNetworkService().getPlatform();
            }
        } else {
            url = ServiceLocator2.getInstance().getNetworkService().getPlatform();
        }
        return url;
    }

    /**
     * Joins four decrypted fragments with the product id, app id, timestamp and the last argument
     * in that fixed order, URL-encodes the result with a decrypted charset name and returns its
     * MD5 digest from HashUtils; changing any input, including the millisecond timestamp, changes
     * the digest.
     */
    private static String signParams(String productId, String androidId, long time, String conUrl) {
        try {
            String urlStr = StringDecryptor.decrypt("")+productId+ StringDecryptor.decrypt("")+androidId+ StringDecryptor.decrypt("")+time+ StringDecryptor.decrypt("")+conUrl;
            String encodeUrl = URLEncoder.encode(urlStr, StringDecryptor.decrypt(""));
            return HashUtils.md5(encodeUrl);
        } catch (UnsupportedEncodingException e) {
            Logger2.printDebug(StringDecryptor.decrypt("")+e);
        }
        return null;
    }

    /**
     * Gives the same host as getApiHost(EnvironmentFlags.isTestMode()) and appends apiUrl with no
     * separator, so the caller supplies any slash: a host ending in a slash plus "v1/x" becomes
     * the two strings joined directly.
     */
    public static String buildPathUrl(String apiUrl) {
        String withSign;
        if (EnvironmentFlags.isTestMode()) {
            String mBaseUrl = ProductFileStore.getToken();
            if (!mBaseUrl.isEmpty()) {
                withSign = mBaseUrl + apiUrl;
            } else {
                withSign = (ServiceLocator2.getInstance().getNetworkService().getNetMode() == 0 ? ServiceLocator2.getInstance().getNetworkService().getToken() : ServiceLocator2.getInstance().getNetworkService().getUserAgent()) + apiUrl;
            }
            return withSign;
        }
        withSign = ServiceLocator2.getInstance().getNetworkService().getUserAgent() + apiUrl;
        return withSign;
    }

    public static String getOverrideId() {
        // After setOverrideId(null) or setOverrideId("") this returns an empty string, never null.
        return TextUtils.isEmpty(overrideId) ? "" : overrideId;
    }

    /**
     * Returns an empty object when context is null. Entries are added one by one, and any
     * exception stops the sequence, is printed, and leaves the object holding only the entries
     * added before it, so the order of the puts decides what survives a failure.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject requestParam = new JSONObject();
        if (context != null) {
            try {
                // Taken once so the timestamp entry and the signature below are built from the
                // same millisecond value.
                long timeTemp = System.currentTimeMillis();
                requestParam.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getNetworkService().getPrdId());

                requestParam.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getNetworkService().getPrdId());

                // The app id is sent encrypted with AesCipher3's default key and a decrypted
                // second argument; signParams below still hashes the plain app id.
                requestParam.put(StringDecryptor.decrypt(""), AesCipher3.getInstance().encryptWithDefaultKey(AppInfo.getAppId(context), StringDecryptor.decrypt("")));

                requestParam.put(StringDecryptor.decrypt(""), timeTemp);

                // If signParams returns null after an encoding failure, Android's JSONObject.put
                // with a null value removes the key instead of storing it, so the signature entry
                // is simply absent.
                requestParam.put(StringDecryptor.decrypt(""), signParams(ServiceLocator2.getInstance().getNetworkService().getPrdId(), AppInfo.getAppId(context), timeTemp, StringDecryptor.decrypt("")));
                requestParam.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                requestParam.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                requestParam.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getNetworkService().getSignature());
                requestParam.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getNetworkService().getPort());
                requestParam.put(StringDecryptor.decrypt(""), AppUtils.getAppVersionName());
                requestParam.put(StringDecryptor.decrypt(""), AppUtils.getAppVersionName());
                requestParam.put(StringDecryptor.decrypt(""), AppUtils.getAppVersionCode());
                requestParam.put(StringDecryptor.decrypt(""), String.valueOf(AppUtils.getAppVersionCode()));
                requestParam.put(StringDecryptor.decrypt(""), AppUtils.getAppVersionName());
                requestParam.put(StringDecryptor.decrypt(""), DeviceInfo.getOsVersion());
                requestParam.put(StringDecryptor.decrypt(""), DeviceInfo.getOsVersion());
                requestParam.put(StringDecryptor.decrypt(""), DeviceInfo.getModel());
                requestParam.put(StringDecryptor.decrypt(""), DeviceInfo.getBrand());
                requestParam.put(StringDecryptor.decrypt(""), AppPrefsCache.getCachedText());

                requestParam.put(StringDecryptor.decrypt(""), ChannelReader.readChannel(context));
                requestParam.put(StringDecryptor.decrypt(""), ChannelReader.readChannel(context));

                requestParam.put(StringDecryptor.decrypt(""), DeviceInfo.getModel());
                requestParam.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                // The override id goes in as an empty string when unset, so these entries are
                // present whenever the build gets this far.
                requestParam.put(StringDecryptor.decrypt(""), getOverrideId());

                requestParam.put(StringDecryptor.decrypt(""), getOverrideId());
                // The OAID from the network service is encrypted the same way as the app id before
                // it is stored.
                requestParam.put(StringDecryptor.decrypt(""), AesCipher3.getInstance().encryptWithDefaultKey(ServiceLocator2.getInstance().getNetworkService().getOaid(), StringDecryptor.decrypt("")));
                requestParam.put(StringDecryptor.decrypt(""), NetworkTypeHelper.getNetworkTypeName(context));
                // ROM name and version are joined with a decrypted separator into one value.
                requestParam.put(StringDecryptor.decrypt(""), RomUtils.getRomInfo().getName()+ StringDecryptor.decrypt("")+RomUtils.getRomInfo().getVersion());
                requestParam.put(StringDecryptor.decrypt(""), context.getPackageName());
                requestParam.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getNetworkService().getVersionName());

                requestParam.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getNetworkService().getBaseUrl());
                requestParam.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getNetworkService().getTimeout());
                requestParam.put(StringDecryptor.decrypt(""), ChannelReader.readChannelId(context));

                // The value from DeviceInfo.getImei is encrypted and added only when non-empty, so
                // payloads from devices where it is unavailable omit this entry.
                String phoneNum = DeviceInfo.getImei(context);
                if (!TextUtils.isEmpty(phoneNum)) {
                    requestParam.put(StringDecryptor.decrypt(""), AesCipher3.getInstance().encryptWithDefaultKey(phoneNum, StringDecryptor.decrypt("")));
                }
                requestParam.put(StringDecryptor.decrypt(""), DeviceInfo.getUserAgent(context));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return requestParam;
    }

    /**
     * Same host rule as buildPathUrl: the test-mode product value if non-empty, else the net-mode
     * choice, and outside test mode the network service's getUserAgent(), with webUrl appended
     * directly.
     */
    public static String buildWebUrl(String webUrl) {
        String withSign;
        if (EnvironmentFlags.isTestMode()) {
            String baseUrl = ProductFileStore.getToken();
            if (!baseUrl.isEmpty()) {
                withSign = baseUrl + webUrl;
            } else {
                withSign = (ServiceLocator2.getInstance().getNetworkService().getNetMode() == 0 ? ServiceLocator2.getInstance().getNetworkService().getToken() : ServiceLocator2.getInstance().getNetworkService().getUserAgent()) + webUrl;
            }
            return withSign;
        }
        withSign = ServiceLocator2.getInstance().getNetworkService().getUserAgent() + webUrl;
        return withSign;
    }

    /**
     * Builds a payload close to buildDeviceInfo with the same empty-on-null-context and
     * stop-on-exception behaviour. It adds a second, encryptAes form of the app id, the
     * AppPrefsCache flag and the network service's read timeout, leaves out the channel id, and
     * places the encrypted getImei value before the package name, so a failure there also drops
     * the later entries.
     */
    public static JSONObject buildDeviceInfoExt(Context context) {
        JSONObject requestParam = new JSONObject();
        if (context != null) {
            try {
                // One timestamp feeds both the timestamp entry and signParams, as in
                // buildDeviceInfo.
                long timeStamp = System.currentTimeMillis();
                requestParam.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getNetworkService().getPrdId());

                requestParam.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getNetworkService().getPrdId());
                requestParam.put(StringDecryptor.decrypt(""), AesCipher3.getInstance().encryptWithDefaultKey(AppInfo.getAppId(context), StringDecryptor.decrypt("")));
                // This extra entry encrypts the app id through encryptAes with three decrypted
                // arguments instead of the default key.
                requestParam.put(StringDecryptor.decrypt(""), AesCipher3.getInstance().encryptAes(AppInfo.getAppId(context), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                requestParam.put(StringDecryptor.decrypt(""),timeStamp);

                requestParam.put(StringDecryptor.decrypt(""), signParams(ServiceLocator2.getInstance().getNetworkService().getPrdId(), AppInfo.getAppId(context), timeStamp, StringDecryptor.decrypt("")));

                requestParam.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                requestParam.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                requestParam.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getNetworkService().getSignature());
                requestParam.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getNetworkService().getPort());

                requestParam.put(StringDecryptor.decrypt(""), AppUtils.getAppVersionName());
                requestParam.put(StringDecryptor.decrypt(""), AppUtils.getAppVersionName());
                requestParam.put(StringDecryptor.decrypt(""), AppUtils.getAppVersionCode());
                requestParam.put(StringDecryptor.decrypt(""), String.valueOf(AppUtils.getAppVersionCode()));
                requestParam.put(StringDecryptor.decrypt(""), AppUtils.getAppVersionName());
                requestParam.put(StringDecryptor.decrypt(""), DeviceInfo.getOsVersion());
                requestParam.put(StringDecryptor.decrypt(""), DeviceInfo.getOsVersion());
                requestParam.put(StringDecryptor.decrypt(""), DeviceInfo.getModel());
                requestParam.put(StringDecryptor.decrypt(""), DeviceInfo.getBrand());
                requestParam.put(StringDecryptor.decrypt(""), AppPrefsCache.getCachedText());

                requestParam.put(StringDecryptor.decrypt(""), ChannelReader.readChannel(context));
                requestParam.put(StringDecryptor.decrypt(""), ChannelReader.readChannel(context));

                requestParam.put(StringDecryptor.decrypt(""), DeviceInfo.getModel());
                requestParam.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                requestParam.put(StringDecryptor.decrypt(""), getOverrideId());
                requestParam.put(StringDecryptor.decrypt(""), getOverrideId());
                requestParam.put(StringDecryptor.decrypt(""), AesCipher3.getInstance().encryptWithDefaultKey(ServiceLocator2.getInstance().getNetworkService().getOaid(), StringDecryptor.decrypt("")));
                requestParam.put(StringDecryptor.decrypt(""), NetworkTypeHelper.getNetworkTypeName(context));
                requestParam.put(StringDecryptor.decrypt(""), RomUtils.getRomInfo().getName()+ StringDecryptor.decrypt("")+RomUtils.getRomInfo().getVersion());

                String phoneNum = DeviceInfo.getImei(context);
                if (!TextUtils.isEmpty(phoneNum)) {
                    requestParam.put(StringDecryptor.decrypt(""), AesCipher3.getInstance().encryptWithDefaultKey(phoneNum, StringDecryptor.decrypt("")));
                }

                requestParam.put(StringDecryptor.decrypt(""), context.getPackageName());
                requestParam.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getNetworkService().getVersionName());
                // A cached boolean flag from AppPrefsCache, absent from buildDeviceInfo.
                requestParam.put(StringDecryptor.decrypt(""), AppPrefsCache.isFlagCached());
                requestParam.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getNetworkService().getBaseUrl());
                requestParam.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getNetworkService().getTimeout());
                requestParam.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getNetworkService().getReadTimeout());
                requestParam.put(StringDecryptor.decrypt(""), DeviceInfo.getUserAgent(context));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return requestParam;
    }

    /**
     * Host from getCdnHost(EnvironmentFlags.isTestMode()) followed directly by cdnUrl; no
     * separator is inserted.
     */
    public static String buildCdnUrl(String cdnUrl) {
        return getCdnHost(EnvironmentFlags.isTestMode()) + cdnUrl;
    }

    /**
     * Replaces the shared value for every later payload; passing null or an empty string makes
     * later payloads carry an empty string.
     */
    public static void setOverrideId(String overrideId) {
        ApiParams.overrideId = overrideId;
    }

    /**
     * Checks whether the host picked by the same test-mode rule as buildCdnUrl contains a
     * decrypted marker string.
     */
    public static boolean hasCdnUrl() {
        return getCdnHost(EnvironmentFlags.isTestMode()).contains(StringDecryptor.decrypt(""));
    }
}
