/*
 * Runs the in-app purchase flow: binding a phone number, resolving a global user through a local
 * MMKV cache, listing commodities, placing WeChat or Alipay orders, starting Alipay subscriptions
 * and querying order history or status. Each network call goes through WidgetApiClient with a
 * Volley success listener and error listener, and each outcome reaches the caller's
 * SuccessCallback or ErrorCallback, with errors carried as CommerceError codes. The constructor
 * loads the cached user id, phone, fetch time and fingerprint, and getGlobalUser reads and
 * refreshes them. Order and subscribe responses overwrite the stored user id and fingerprint.
 * Order, subscribe and history requests send the string set by setUserId, which stays null until
 * that method is called.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.xiang.yun.common.base.services.IAliSdkService;
import com.xiang.yun.common.base.services.IModuleSceneAdService;
import com.xiang.yun.common.base.services.IWeChatService;
import com.xiang.yun.common.base.services.function.FunctionInnerBuy;
import com.xiang.yun.encode.AESUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiOrderService implements FunctionInnerBuy {

    /**
     * Storage name and keys used by saveUserId and clearCache; the constructor and the response
     * handlers decode their own names at each call instead.
     */
    private static final String cacheName = StringDecryptor.decrypt("");
    private static final String userIdKey = StringDecryptor.decrypt("");
    private static final String versionKey = StringDecryptor.decrypt("");
    private static final String phoneKey = StringDecryptor.decrypt("");
    private static final String fingerprintKey = StringDecryptor.decrypt("");
    private Application application;

    private WidgetApiClient apiClient;

    /**
     * Persisted numeric user id; any value above 0 lets getGlobalUser answer without a request.
     */
    private long cachedUserId;
    private String cachedPhone;
    /**
     * Time in milliseconds of the last successful global-user fetch, or 0 when there was none or
     * the cache was reset.
     */
    private long lastFetchTime;
    /**
     * String id from setUserId, sent with order, subscribe and history requests; it is separate
     * from cachedUserId, and no response writes it.
     */
    private String userId;
    /**
     * Loaded once in the constructor; saveUserId and getGlobalUser write new fingerprints only to
     * storage, so this field keeps the loaded value.
     */
    private String cachedFingerprint;

    public ApiOrderService(Application application) {
        this.application = application;
        this.apiClient = new WidgetApiClient(application);
        // Without a default, MMKV yields 0 for a missing long and null for a missing string, so a
        // fresh install starts with no fetch time and a null fingerprint, which getGlobalUser
        // treats as having nothing to compare.
        MMKV mmkv = MmkvProvider.getMmkv(StringDecryptor.decrypt(""));
        cachedUserId = mmkv.decodeLong(StringDecryptor.decrypt(""), 0L);
        lastFetchTime = mmkv.decodeLong(StringDecryptor.decrypt(""));
        cachedPhone = mmkv.decodeString(StringDecryptor.decrypt(""), "");
        cachedFingerprint = mmkv.decodeString(StringDecryptor.decrypt(""));
    }

    /**
     * Also stores a freshly built fingerprint, so a later mismatch check compares against the
     * environment in which this id was saved.
     */
    private void saveUserId(long newUserId) {
        cachedUserId = newUserId;
        MMKV mmkv = MmkvProvider.getMmkv(cacheName);
        mmkv.encode(userIdKey, newUserId);
        mmkv.encode(fingerprintKey, buildFingerprint());
    }

    /**
     * clearAll empties every key in this storage, not only the user fields.
     */
    private void clearCache() {
        MMKV mmkv = MmkvProvider.getMmkv(cacheName);
        mmkv.clearAll();
    }

    /**
     * Joins a field from the common request parameters, the app key and the product id; for
     * example, "a", "k" and 7 give "ak7". A change in any part makes getGlobalUser drop the cached
     * user.
     */
    private String buildFingerprint() {
        JSONObject commonParams = AdRequestParams.buildCommonParams(application);
        return commonParams.optString(StringDecryptor.decrypt("")) + SdkCore.getAppKey() + SdkCore.getConfig().getProductId();
    }

    @Override
    public void bindPhoneToGlobalUser(final String phone, final SuccessCallback<String> successCallback, final ErrorCallback errorCallback) {

        // Only this early exit checks errorCallback for null; every later path calls it directly.
        if (TextUtils.isEmpty(phone)) {
            if (errorCallback != null) {
                errorCallback.onError(new CommerceError(-1, StringDecryptor.decrypt("")));
            }
            return;
        }

        // With a phone already bound, no request is made: the same phone succeeds at once and a
        // different one fails with code 2.
        if (!TextUtils.isEmpty(cachedPhone)) {
            if (cachedPhone.equals(phone)) {
                successCallback.onSuccess(StringDecryptor.decrypt(""));
            } else {
                errorCallback.onError(new CommerceError(2, StringDecryptor.decrypt("")));
            }
            return;
        }

        apiClient.requestById(phone, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optInt returns 0 when the status field is missing, so such a response takes the
                // code-0 error path. Status 1 is the only success, 2 and 3 are reported with their
                // own codes, and any other value is reported as 0.
                switch (response.optInt(StringDecryptor.decrypt(""))) {
                    case 3:
                        errorCallback.onError(new CommerceError(3, StringDecryptor.decrypt("")));
                        return;
                    case 2:
                        errorCallback.onError(new CommerceError(2, StringDecryptor.decrypt("")));
                        return;
                    case 1:
                        // Caches the phone in memory and in storage so that the next call with the
                        // same number short-circuits above.
                        cachedPhone = phone;
                        MmkvProvider.getMmkv(StringDecryptor.decrypt("")).encode(StringDecryptor.decrypt(""), phone);
                        successCallback.onSuccess(StringDecryptor.decrypt(""));
                        return;
                    case 0:
                    default:
                        errorCallback.onError(new CommerceError(0, StringDecryptor.decrypt("")));
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures always use code 500 with Volley's message, which may be null.
                errorCallback.onError(new CommerceError(500, error.getMessage()));
            }
        });

    }

    /**
     * Never reports an error: cache hits, fresh results and network failures all end in
     * successCallback.
     */
    @Override
    public void getGlobalUser(final SuccessCallback<GlobalUser> successCallback) {

        // A null or empty stored fingerprint skips this check. A mismatch wipes storage and resets
        // the memory fields, so the lookup below goes to the server.
        if (!TextUtils.isEmpty(cachedFingerprint) && !buildFingerprint().equals(cachedFingerprint)) {
            clearCache();
            cachedUserId = 0L;
            cachedPhone = "";
            lastFetchTime = 0L;
        }

        // A positive cached id is returned together with whatever phone is cached, which may be
        // empty.
        if (cachedUserId > 0) {
            GlobalUser globalUser = new GlobalUser();
            globalUser.setUserId(cachedUserId);
            globalUser.setPhone(cachedPhone);
            successCallback.onSuccess(globalUser);
            return;
        }

        // An empty result fetched recently is reused instead of asking the server again
        if (lastFetchTime > 0 && DateUtils2.isSameDay(System.currentTimeMillis(), lastFetchTime)) {
            // cachedUserId is not positive at this point, so the caller gets that value as the id,
            // usually 0.
            GlobalUser globalUser = new GlobalUser();
            globalUser.setUserId(cachedUserId);
            globalUser.setPhone(cachedPhone);
            successCallback.onSuccess(globalUser);
            return;
        }

        apiClient.requestDefault(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // optString and optLong fall back to "" and 0 when the fields are missing.
                String phone = response.optString(StringDecryptor.decrypt(""));
                long userId = response.optLong(StringDecryptor.decrypt(""));

                // A phone equal to this fixed marker value is treated as having no phone.
                if (StringDecryptor.decrypt("").equals(phone)) {
                    phone = "";
                }


                GlobalUser globalUser = new GlobalUser();
                globalUser.setUserId(userId);
                globalUser.setPhone(phone);

                // Even an id of 0 is cached with the current time, which lets the same-day branch
                // above reuse the empty answer without another request.
                setCachedUserId(ApiOrderService.this, userId);
                setCachedPhone(ApiOrderService.this, phone);
                setLastFetchTime(ApiOrderService.this, System.currentTimeMillis());
                MMKV mmkv = MmkvProvider.getMmkv(StringDecryptor.decrypt(""));
                mmkv.encode(StringDecryptor.decrypt(""), userId);
                mmkv.encode(StringDecryptor.decrypt(""), phone);
                mmkv.encode(StringDecryptor.decrypt(""), getLastFetchTime(ApiOrderService.this));
                // The fingerprint saved here is the one getGlobalUser compares against later.
                mmkv.encode(StringDecryptor.decrypt(""), getFingerprint(ApiOrderService.this));
                successCallback.onSuccess(globalUser);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Nothing is cached on failure, so the next call asks the server again.
                GlobalUser globalUser = new GlobalUser();
                globalUser.setUserId(0L);
                globalUser.setPhone("");
                successCallback.onSuccess(globalUser);
            }
        });

    }

    /**
     * Static accessors let the anonymous and nested classes reach private state.
     */
    public static String getFingerprint(ApiOrderService service) {
        return service.buildFingerprint();
    }

    public static long getLastFetchTime(ApiOrderService service) {
        return service.lastFetchTime;
    }


    @Override
    public String getUserId() {
        // Returns the value from setUserId, not the cached numeric id.
        return userId;
    }

    @Override
    public void orderWithCommodity(final OrderConfig orderConfig, final SuccessCallback<OrderResult> successCallback, final ErrorCallback errorCallback) {
        // Uses the top activity and pay type 1, which OrderCallback sends to the WeChat service.
        orderWithCommodity(ActivityUtils.getTopActivity(), 1, orderConfig, successCallback, errorCallback);
    }

    @Override
    public void queryCommodityList(SuccessCallback<JSONArray> successCallback, ErrorCallback errorCallback) {
        // A null pricing key is passed straight to the client.
        queryCommodityList(null, successCallback, errorCallback);
    }

    @Override
    public void queryCommodityList(String pricingKey, final SuccessCallback<JSONArray> successCallback, final ErrorCallback errorCallback) {
        apiClient.requestByKeyword(pricingKey, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A response without this array field is reported as error -1 rather than as an
                // empty list.
                JSONArray taxRate = response.optJSONArray(StringDecryptor.decrypt(""));
                if (taxRate != null) {
                    successCallback.onSuccess(taxRate);
                } else {
                    errorCallback.onError(new CommerceError(-1, StringDecryptor.decrypt("")));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorCallback.onError(CommerceError.fromVolleyError(error));
            }
        });
    }

    @Override
    public void subscribeCommodityByAlipay(final OrderConfig orderConfig, final SuccessCallback<OrderResult> successCallback, final ErrorCallback errorCallback) {

        // Requires a certain package to be installed and fails with -1 without contacting the
        // server when it is absent.
        if (!PackageUtils.isPackageInstalled(application, StringDecryptor.decrypt(""))) {
            errorCallback.onError(new CommerceError(-1, StringDecryptor.decrypt("")));
            return;
        }

        // Pay type 2 is sent along with the string userId and the commodity id.
        apiClient.requestFiltered(userId, orderConfig.getCommodityID(), 2, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    errorCallback.onError(new CommerceError(-1, StringDecryptor.decrypt("")));
                    return;
                }
                final String payInfo = response.optString(StringDecryptor.decrypt(""));
                final String orderId = response.optString(StringDecryptor.decrypt(""));

                // A missing field gives 0, and that 0 is still saved as the user id.
                long newUserId = response.optLong(StringDecryptor.decrypt(""));

                // Update userId
                saveUserId(newUserId);

                try {
                    // A failed AES decryption or an exception from the subscribe call becomes
                    // error -1. On success, only the order id is returned, and no subscription
                    // result is waited for.
                    String decrypt = AESUtils.decrypt(payInfo);
                    ServiceRegistry.getService(IAliSdkService.class).subscribe(SdkCore.getApplication(), decrypt);
                    OrderResult result = new OrderResult();
                    result.setOrderId(orderId);
                    successCallback.onSuccess(result);

                } catch (Exception e) {
                    e.printStackTrace();
                    errorCallback.onError(new CommerceError(-1, StringDecryptor.decrypt("")));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorCallback.onError(CommerceError.fromVolleyError(error));
            }
        });

    }

    @Override
    public void orderWithCommodity(final Activity activity, final int payType, final OrderConfig orderConfig,
                                   final SuccessCallback<OrderResult> successCallback, final ErrorCallback errorCallback) {

        // Only 0, 1 and 2 are accepted; for example, 3 fails with -1 before any request is made.
        if (payType != 0 && payType != 1 && payType != 2) {
            errorCallback.onError(new CommerceError(-1, StringDecryptor.decrypt("")));
            return;
        }

        // 0 is treated as 1, so 0 and 1 both pay through WeChat and 2 pays through Alipay.
        final int resolvedPayType = payType == 0 ? 1 : payType;

        // OrderCallback carries the callbacks, pay type and activity into the payment step once
        // the server returns the order.
        apiClient.requestPaged(userId, orderConfig.getCommodityID(), orderConfig.getCommodityNum(), resolvedPayType, new OrderCallback(this, errorCallback, resolvedPayType, successCallback, activity), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorCallback.onError(CommerceError.fromVolleyError(error));
            }
        });
    }

    @Override
    public void queryOrderHistoryList(final SuccessCallback<JSONArray> successCallback, final ErrorCallback errorCallback) {

        // Sends the string userId from setUserId.
        apiClient.requestByName(userId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONArray taxRate = response.optJSONArray(StringDecryptor.decrypt(""));
                if (taxRate != null) {
                    successCallback.onSuccess(taxRate);
                } else {
                    errorCallback.onError(new CommerceError(-1, StringDecryptor.decrypt("")));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorCallback.onError(CommerceError.fromVolleyError(error));
            }
        });
    }

    @Override
    public void queryOrderStatus(String orderId, final SuccessCallback<OrderStatus> successCallback, final ErrorCallback errorCallback) {

        apiClient.requestByTag(orderId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // fastjson maps the whole response onto OrderStatus, and a null result becomes
                // error -1.
                OrderStatus status = JSON.parseObject(response.toString(), OrderStatus.class);
                if (status != null) {
                    successCallback.onSuccess(status);
                } else {
                    errorCallback.onError(new CommerceError(-1, StringDecryptor.decrypt("")));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorCallback.onError(CommerceError.fromVolleyError(error));
            }
        });
    }

    /**
     * Static bridge that lets the nested payment handlers call the private reporter.
     */
    public static void trackOrderEvent(ApiOrderService service, String orderId, int payType, int resultCode, String message) {
        service.reportEvent(orderId, payType, resultCode, message);
    }

    private void reportEvent(String orderId, int payType, int resultCode, String message) {
        // A JSONException is only printed, and whatever fields were already put are still sent.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(StringDecryptor.decrypt(""), orderId);
            jsonBody.put(StringDecryptor.decrypt(""), payType);
            jsonBody.put(StringDecryptor.decrypt(""), resultCode);
            jsonBody.put(StringDecryptor.decrypt(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServiceRegistry.getService(IModuleSceneAdService.class).trackEvent(StringDecryptor.decrypt(""), jsonBody);
    }


    /**
     * Success listener for order creation. It saves the returned user id, decrypts the payment
     * info and starts the payment matching payType. The result handlers reach back into its fields
     * to notify the caller and track the outcome.
     */
    static class OrderCallback implements Response.Listener<JSONObject> {

        public OrderCallback(ApiOrderService service, ErrorCallback errorCallback, int payType, SuccessCallback successCallback, Activity activity) {
            this.service = service;
            this.errorCallback = errorCallback;
            this.payType = payType;
            this.successCallback = successCallback;
            this.activity = activity;
        }

        private ApiOrderService service;
        private ErrorCallback errorCallback;
        private int payType;
        private SuccessCallback successCallback;
        private Activity activity;

        @Override
        public void onResponse(JSONObject JSONObject) {
            // A null response is reported as -1 before any field is read.
            if (JSONObject == null) {
                errorCallback.onError(new CommerceError(-1, StringDecryptor.decrypt("")));
                return;
            }
            final String orderId = JSONObject.optString(StringDecryptor.decrypt(""));
            final String payInfo = JSONObject.optString(StringDecryptor.decrypt(""));

            long newUserId = JSONObject.optLong(StringDecryptor.decrypt(""));

            // Update userId
            updateUserId(this.service, newUserId);

            try {

                String decrypt = AESUtils.decrypt(payInfo);

                // After the check in orderWithCommodity only 1 and 2 arrive here. WeChat gets the
                // application context and Alipay gets the activity plus the order id.
                if (payType == 1) {
                    ServiceRegistry.getService(IWeChatService.class).pay(getApplication(service), decrypt, new WeChatPayResultHandler(this, orderId));
                } else if (payType == 2) {
                    ServiceRegistry.getService(IAliSdkService.class).pay(activity, decrypt, orderId, new AliPayResultHandler(this, orderId));
                }

            } catch (Exception e) {
                // Only failures that are thrown while decrypting or starting payment end here;
                // payment outcomes come through the handlers.
                errorCallback.onError(new CommerceError(-1, StringDecryptor.decrypt("")));
            }
        }

    }

    /**
     * Ends a WeChat payment. Success logs the order, sends an OrderResult to the caller and tracks
     * result code 200 with an empty message. Failure sends the provider's code and message to both
     * the error callback and tracking.
     */
    static class WeChatPayResultHandler implements WeChatPayCallback {
        private final OrderCallback parent;
        private final String orderId;

        WeChatPayResultHandler(OrderCallback orderCallback, String orderId) {
            parent = orderCallback;
            this.orderId = orderId;
        }

        @Override
        public void onSuccess() {
            AdStatsLogger.onPaySuccess(orderId);
            OrderResult result = new OrderResult();
            result.setOrderId(orderId);
            parent.successCallback.onSuccess(result);
            OrderCallback orderCallback = parent;
            trackOrderEvent(orderCallback.service, orderId, orderCallback.payType, 200, "");
        }

        @Override
        public void onFailure(final int code, final String message) {
            AdStatsLogger.onPayFailure(code, message);
            parent.errorCallback.onError(new CommerceError(code, message));
            OrderCallback orderCallback = parent;
            trackOrderEvent(orderCallback.service, orderId, orderCallback.payType, code, message);
        }
    }

    /**
     * Ends an Alipay payment in the same way as the WeChat handler, registered with the Alipay
     * service instead.
     */
    static class AliPayResultHandler implements AliPayCallback {
        private final OrderCallback parent;
        private final String orderId;

        AliPayResultHandler(OrderCallback orderCallback, String orderId) {
            parent = orderCallback;
            this.orderId = orderId;
        }

        @Override
        public void onSuccess() {
            AdStatsLogger.onPaySuccess(orderId);
            OrderResult result = new OrderResult();
            result.setOrderId(orderId);
            parent.successCallback.onSuccess(result);
            OrderCallback orderCallback = parent;
            trackOrderEvent(orderCallback.service, orderId, orderCallback.payType, 200, "");
        }

        @Override
        public void onFailure(final int code, final String message) {
            AdStatsLogger.onPayFailure(code, message);
            parent.errorCallback.onError(new CommerceError(code, message));
            OrderCallback orderCallback = parent;
            trackOrderEvent(orderCallback.service, orderId, orderCallback.payType, code, message);
        }
    }

    /**
     * Gives OrderCallback the application context for the WeChat call.
     */
    public static Application getApplication(ApiOrderService service) {
        return service.application;
    }

    /**
     * Lets OrderCallback reach the private saveUserId.
     */
    public static void updateUserId(ApiOrderService service, long newUserId) {
        service.saveUserId(newUserId);
    }

    /**
     * These setters return the value they assign.
     */
    public static String setCachedPhone(ApiOrderService service, String phone) {
        service.cachedPhone = phone;
        return phone;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static long setCachedUserId(ApiOrderService service, long newUserId) {
        service.cachedUserId = newUserId;
        return newUserId;
    }

    public static long setLastFetchTime(ApiOrderService service, long fetchTime) {
        service.lastFetchTime = fetchTime;
        return fetchTime;
    }

}
