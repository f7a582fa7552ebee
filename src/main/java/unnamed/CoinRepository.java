/*
 * Handles coin, task and record calls against the server. Most public methods follow one path:
 * ensureLoggedIn runs first, then a private request method passes the call to the shared
 * AdRequestSender, and a Volley listener parses the JSON reply with fastjson or org.json. Results
 * and errors reach the caller only through dispatchSuccess and dispatchError. Both hand their work
 * to ThreadUtils2.runOnUiThread and skip null callbacks. Reply fields are looked up by keys that
 * StringDecryptor produces at runtime. Task submission and reporting may first run a WeChat or Ali
 * login to bind an account before they continue.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xiang.yun.common.base.beans.wx.WxLoginResult;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;
import com.xiang.yun.common.base.services.IUserService;
import com.xiang.yun.component.beans.CoinConfig;
import com.xiang.yun.component.beans.OperateCoinInfo;
import com.xiang.yun.component.beans.UserCoinInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One shared instance lives in SingletonHolder. The public constructor can still build more, and
 * each one gets its own AdRequestSender.
 */
public class CoinRepository implements CoinApi {

    /**
     * Sends every network request of this class; one is built per instance from the application
     * that SdkCore returns.
     */
    private final AdRequestSender api;

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialised, which happens
     * on the first getInstance call. The JVM runs class initialisation once, so no explicit
     * locking is needed.
     */
    public static class SingletonHolder {

        private SingletonHolder() {
        }

        private static final CoinRepository INSTANCE = new CoinRepository();

        public static CoinRepository getInstance() {
            return INSTANCE;
        }
    }

    public CoinRepository() {
        api = new AdRequestSender(SdkCore.getApplication());
    }

    /**
     * Delegates to the holder, so both getInstance methods return the same object.
     */
    public static CoinRepository getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The server's whole JSON object is forwarded unchanged to loadItemCallback; no field is
     * extracted.
     */
    @Override
    public void getCoinDetail(String coinId, int type, SuccessCallback2<JSONObject> loadItemCallback, ErrorCallback2 loadTextCallback) {
        ensureLoggedIn(() -> requestJsonObject(coinId, type, loadTextCallback, loadItemCallback));
    }

    private void requestJsonObject(String coinId, int type, ErrorCallback2 loadTextCallback, SuccessCallback2<JSONObject> loadItemCallback) {
        api.postEvent(coinId, type,
                resp -> handleJsonObject(loadTextCallback, loadItemCallback, resp),
                err -> failJsonObject(loadTextCallback, err));
    }

    /**
     * Each fail* method in this class only delegates to dispatchError; they differ just in which
     * request they serve.
     */
    private void failJsonObject(ErrorCallback2 loadTextCallback, VolleyError err) {
        dispatchError(err, loadTextCallback);
    }

    @Override
    public void getCoinConfig(String type, SuccessCallback2<CoinConfig> loadItemCallback, ErrorCallback2 loadTextCallback) {
        ensureLoggedIn(() -> loadCoinConfig(type, loadTextCallback, loadItemCallback));
    }

    /**
     * Requires the reply to hold an object under the decrypted key. That object is turned back
     * into text and parsed into a CoinConfig.
     */
    private void loadCoinConfig(String type, ErrorCallback2 loadTextCallback, SuccessCallback2<CoinConfig> loadItemCallback) {
        api.postPayload(type,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        CoinConfig config = JSON.parseObject(response.optJSONObject(StringDecryptor.decrypt("")).toString(), CoinConfig.class);
                        // Goes through the static forwardSuccess, which calls dispatchSuccess on
                        // this instance.
                        forwardSuccess(CoinRepository.this, config, loadTextCallback, loadItemCallback);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        forwardError(CoinRepository.this, volleyError, loadTextCallback);
                    }
                }
        );

    }

    @Override
    public void getCoinConfigList(SuccessCallback2<List<CoinConfig>> loadItemCallback, ErrorCallback2 loadTextCallback) {
        ensureLoggedIn(() -> loadCoinList(loadTextCallback, loadItemCallback));
    }

    /**
     * The list is read as a string under the decrypted key and parsed by fastjson into CoinConfig
     * items. optString gives an empty string when the key is absent.
     */
    private void loadCoinList(ErrorCallback2 loadTextCallback, SuccessCallback2<List<CoinConfig>> loadItemCallback) {

        api.requestConfig(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                List<CoinConfig> mData = JSON.parseArray(response.optString(StringDecryptor.decrypt("")), CoinConfig.class);

                forwardSuccess(CoinRepository.this, mData, loadTextCallback, loadItemCallback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                forwardError(CoinRepository.this, error, loadTextCallback);
            }
        });
    }

    /**
     * Coin operation without an ad position; the reply is read by parseOperateCoinWithPrice.
     */
    @Override
    public void operateCoin(String coinId, int type, Double operate, SuccessCallback2<OperateCoinInfo> loadItemCallback, ErrorCallback2 loadTextCallback) {
        ensureLoggedIn(() -> requestOperateCoin(coinId, type, operate, loadTextCallback, loadItemCallback));
    }

    private void requestOperateCoin(String coinId, int type, Double operate, ErrorCallback2 loadTextCallback, SuccessCallback2<OperateCoinInfo> loadItemCallback) {
        api.postPriceEvent(coinId, type, operate,
                resp -> parseOperateCoinWithPrice(loadTextCallback, loadItemCallback, resp),
                err -> failOperateCoinWithPrice(loadTextCallback, err));
    }

    private void failOperateCoinWithPrice(ErrorCallback2 loadTextCallback, VolleyError err) {
        dispatchError(err, loadTextCallback);
    }

    /**
     * Chooses between two requests. With a tag and a known position config, the bid details go out
     * through submitBid. With a null tag or no config, the fallback request through
     * postPriceEventLogged is sent instead.
     */
    @Override
    public void operateCoinWithTag(String coinId, int type, Double operate, String adPositionTag, SuccessCallback2<OperateCoinInfo> loadItemCallback, ErrorCallback2 loadTextCallback) {
        AdPositionConfig config = SlotConfigManager.getInstance().getPositionConfig(adPositionTag);
        if (adPositionTag != null && config != null) {
            // The config values are read here, before login, and captured by the lambda, so the
            // request sends them as they were at call time even if login delays it.
            String label = config.getPriceLabel();
            // The waterfall index is sent as text, e.g. index 3 becomes "3".
            String seq = String.valueOf(config.getWaterfallIndex());
            double ecpm = config.getExpectedEcpm();
            String posId = config.getCpAdPosId();
            String cacheTag = config.getCacheTag();
            ensureLoggedIn(() -> requestOperateCoinWithPrice(coinId, type, operate, adPositionTag, ecpm, label, seq, posId, cacheTag, loadTextCallback, loadItemCallback));
        } else {
            ensureLoggedIn(() -> requestOperateCoinFallback(coinId, type, operate, loadTextCallback, loadItemCallback));
        }
    }

    private void requestOperateCoinFallback(String coinId, int type, Double operate, ErrorCallback2 loadTextCallback, SuccessCallback2<OperateCoinInfo> loadItemCallback) {
        api.postPriceEventLogged(coinId, type, operate,
                resp -> parseOperateCoinFallback(loadTextCallback, loadItemCallback, resp),
                err -> failOperateCoin(loadTextCallback, err));
    }

    /**
     * Same parsing as parseOperateCoin and parseOperateCoinWithPrice, so a change in the reply
     * format must be made in all three.
     */
    private void parseOperateCoinFallback(ErrorCallback2 loadTextCallback, SuccessCallback2<OperateCoinInfo> loadItemCallback, JSONObject res) {
        OperateCoinInfo info = JSON.parseObject(res.optString(StringDecryptor.decrypt("")), OperateCoinInfo.class);
        JSONObject child = res.optJSONObject(StringDecryptor.decrypt(""));
        // Without this child object, actualCoin keeps whatever fastjson parsed into info.
        if (child != null) {
            // optDouble falls back to -1 when the key is missing or not numeric, so such a child
            // sets actualCoin to -1.
            double actualCoin = child.optDouble(StringDecryptor.decrypt(""), -1);
            info.setActualCoin(actualCoin);

        }
        dispatchSuccess(info, loadTextCallback, loadItemCallback);
    }

    private void failOperateCoin(ErrorCallback2 loadTextCallback, VolleyError err) {
        dispatchError(err, loadTextCallback);
    }

    @Override
    public void getTaskList(String type, SuccessCallback2<JSONArray> loadItemCallback, ErrorCallback2 loadTextCallback) {

    }

    @Override
    public void getUserCoin(String userId, SuccessCallback2<UserCoinInfo> loadItemCallback, ErrorCallback2 loadTextCallback) {
        // The reply is read by parseUserCoin.
        ensureLoggedIn(() -> requestUserCoinInfo(userId, loadTextCallback, loadItemCallback));
    }

    @Override
    public void getBanners(String type, SuccessCallback2<JSONArray> loadItemCallback, ErrorCallback2 loadTextCallback) {

    }

    @Override
    public void submitTask(String taskId, String coinInfo, SuccessCallback2<ErrorMapper> loadItemCallback, ErrorCallback2 loadTextCallback) {
        // Login runs first; only then is the WeChat binding checked in requestBindAccountFlow.
        ensureLoggedIn(() -> requestBindAccountFlow(taskId, coinInfo, loadItemCallback, loadTextCallback));
    }

    /**
     * Existing WeChat bind info goes straight to bindAccountStub. Otherwise a WeChat login is
     * started, and the flow continues only from its listener.
     */
    private void requestBindAccountFlow(String taskId, String coinInfo, SuccessCallback2<ErrorMapper> loadItemCallback, ErrorCallback2 loadTextCallback) {
        IUserService userService = ServiceRegistry.getService(IUserService.class);
        if (userService.hasBindWxInfo()) {
            bindAccountStub(taskId, coinInfo, loadItemCallback, loadTextCallback);
        } else {
            WxLoginCallback wxLoginListener = new WxLoginCallback() {
                @Override
                public void onLogin(WxLoginResult wxLoginResult) {
                    // Success means a non-null result with code 0. Any other code, or a null
                    // result, ends the flow in the error callback with a decrypted message.
                    if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                        forwardBindAccount(CoinRepository.this, taskId, coinInfo, loadItemCallback, loadTextCallback);
                    } else {
                        forwardError(CoinRepository.this, new VolleyError(StringDecryptor.decrypt("")), loadTextCallback);
                    }
                }

                // Only onLogin drives this flow; onUserLogin and onResp do nothing.
                @Override
                public void onUserLogin(WxUserLoginResult wxUserLoginResult) {

                }


                @Override
                public void onResp(BaseResp baseResp) {

                }
            };
            // Nothing follows this call; the outcome is handled only inside wxLoginListener.
            SdkCore.loginWithWeChat(SdkCore.getApplication(), wxLoginListener);
        }
    }

    /**
     * Static entry that lets the anonymous listener reach bindAccountStub on the given instance.
     */
    public static void forwardBindAccount(CoinRepository coinRepository, String taskId, String coinInfo, SuccessCallback2<ErrorMapper> loadItemCallback, ErrorCallback2 loadTextCallback) {
        coinRepository.bindAccountStub(taskId, coinInfo, loadItemCallback, loadTextCallback);
    }

    @Override
    public void reportTask(int mediaType, String taskId, String coinInfo, SuccessCallback2<ErrorMapper> loadItemCallback, ErrorCallback2 loadTextCallback) {
        // mediaType picks the account to bind before reporting: 1 for WeChat, 2 for the Ali login.
        // Any other value does nothing, and no callback fires.
        ensureLoggedIn(() -> ensureBindingAndRequest(mediaType, taskId, coinInfo, loadItemCallback, loadTextCallback));
    }

    private void ensureBindingAndRequest(int mediaType, String taskId, String coinInfo, SuccessCallback2<ErrorMapper> loadItemCallback, ErrorCallback2 loadTextCallback) {
        IUserService userService = ServiceRegistry.getService(IUserService.class);
        if (mediaType == 1) {//微信
            if (userService.hasBindWxInfo()) {
                bindAccountStubWithType(mediaType, taskId, coinInfo, loadItemCallback, loadTextCallback);
            } else {
                WxLoginCallback wxLoginListener = new WxLoginCallback() {
                    @Override
                    public void onLogin(WxLoginResult wxLoginResult) {
                        // Same success test as in requestBindAccountFlow: a non-null result with
                        // code 0.
                        if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                            forwardBind(CoinRepository.this, mediaType, taskId, coinInfo, loadItemCallback, loadTextCallback);
                        } else {
                            forwardError(CoinRepository.this, new VolleyError(StringDecryptor.decrypt("")), loadTextCallback);
                        }
                    }

                    @Override
                    public void onUserLogin(WxUserLoginResult wxUserLoginResult) {

                    }

                    @Override
                    public void onResp(BaseResp baseResp) {

                    }
                };
                SdkCore.loginWithWeChat(SdkCore.getApplication(), wxLoginListener);
            }
        } else if (mediaType == 2) {//支付宝
            if (userService.hasBindAliInfo()) {
                bindAccountStubWithType(mediaType, taskId, coinInfo, loadItemCallback, loadTextCallback);
            } else {
                // The Ali login needs a foreground activity. With none, the request fails at once
                // through dispatchError.
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity != null) {
                    LoadCallback2<AliAuthResult> aliListener = new LoadCallback2<AliAuthResult>() {
                        @Override
                        public void onItemLoaded(AliAuthResult result) {
                            // Any delivered AliAuthResult counts as success; its content is not
                            // checked.
                            forwardBind(CoinRepository.this, mediaType, taskId, coinInfo, loadItemCallback, loadTextCallback);
                        }

                        @Override
                        public void onTextLoaded(String text) {
                            // The decrypted prefix is joined with the text from the login, so the
                            // mapped error carries both.
                            forwardError(CoinRepository.this, new VolleyError(StringDecryptor.decrypt("") + text), loadTextCallback);
                        }
                    };
                    // getTopActivity is called again rather than reusing topActivity, so whichever
                    // activity is on top now is passed.
                    SdkCore.loginWithAliNoPrompt(ActivityUtils.getTopActivity(), aliListener);
                } else {
                    dispatchError(new VolleyError(StringDecryptor.decrypt("")), loadTextCallback);

                }
            }
        }
    }

    private void bindAccountStubWithType(int mediaType, String taskId, String coinInfo, SuccessCallback2<ErrorMapper> loadItemCallback, ErrorCallback2 loadTextCallback) {
    }

    private void bindAccountStub(String taskId, String coinInfo, SuccessCallback2<ErrorMapper> loadItemCallback, ErrorCallback2 loadTextCallback) {
    }

    /**
     * Static entry to bindAccountStubWithType, used by both the WeChat and the Ali login
     * listeners.
     */
    public static void forwardBind(CoinRepository coinRepository, int mediaType, String taskId, String coinInfo, SuccessCallback2<ErrorMapper> loadItemCallback, ErrorCallback2 loadTextCallback) {
        coinRepository.bindAccountStubWithType(mediaType, taskId, coinInfo, loadItemCallback, loadTextCallback);
    }

    /**
     * Static entry to dispatchError for the anonymous listeners.
     */
    public static void forwardError(CoinRepository coinRepository, VolleyError error, ErrorCallback2 loadTextCallback) {
        coinRepository.dispatchError(error, loadTextCallback);
    }

    @Override
    public void getRecords(String userId, SuccessCallback2<JSONArray> loadItemCallback, ErrorCallback2 loadTextCallback) {
        // The reply array is read by handleJsonArray.
        ensureLoggedIn(() -> requestJsonArray(userId, loadTextCallback, loadItemCallback));
    }

    private void requestJsonArray(String userId, ErrorCallback2 loadTextCallback, SuccessCallback2<JSONArray> loadItemCallback) {
        api.postKeyedRequest(userId,
                resp -> handleJsonArray(loadTextCallback, loadItemCallback, resp),
                err -> failJsonArray(loadTextCallback, err));
    }

    private void requestUserCoinInfo(String userId, ErrorCallback2 loadTextCallback, SuccessCallback2<UserCoinInfo> loadItemCallback) {
        api.postStringRequest(userId,
                resp -> parseUserCoin(loadTextCallback, loadItemCallback, resp),
                err -> failUserCoin(loadTextCallback, err));
    }

    private void failUserCoin(ErrorCallback2 loadTextCallback, VolleyError err) {
        dispatchError(err, loadTextCallback);
    }

    private void failOperateCoinPrice(ErrorCallback2 loadTextCallback, VolleyError err) {
        dispatchError(err, loadTextCallback);
    }

    private void failJsonArray(ErrorCallback2 loadTextCallback, VolleyError err) {
        dispatchError(err, loadTextCallback);
    }

    /**
     * Used only when a position config was found; the reply is read by parseOperateCoin.
     */
    private void requestOperateCoinWithPrice(String coinId, int type, Double operate, String adPositionTag, double ecpm, String label, String seq, String posId, String cacheTag, ErrorCallback2 loadTextCallback, SuccessCallback2<OperateCoinInfo> loadItemCallback) {
        api.submitBid(coinId, type, operate, adPositionTag, ecpm, label, seq, posId, cacheTag,
                res -> parseOperateCoin(loadTextCallback, loadItemCallback, res),
                err -> failOperateCoinPrice(loadTextCallback, err));
    }

    /**
     * The user coin data arrives as a string under the decrypted key and is parsed by fastjson
     * into UserCoinInfo.
     */
    private void parseUserCoin(ErrorCallback2 loadTextCallback, SuccessCallback2<UserCoinInfo> loadItemCallback, JSONObject res) {
        UserCoinInfo userCoinInfo = JSON.parseObject(res.optString(StringDecryptor.decrypt("")), UserCoinInfo.class);
        dispatchSuccess(userCoinInfo, loadTextCallback, loadItemCallback);
    }

    /**
     * optJSONArray returns null when the key is missing or holds no array, and that null is passed
     * on to onSuccess.
     */
    private void handleJsonArray(ErrorCallback2 loadTextCallback, SuccessCallback2<JSONArray> loadItemCallback, JSONObject res) {
        JSONArray jsonArray = res.optJSONArray(StringDecryptor.decrypt(""));
        dispatchSuccess(jsonArray, loadTextCallback, loadItemCallback);
    }

    /**
     * Passes the raw reply through with no parsing.
     */
    private void handleJsonObject(ErrorCallback2 loadTextCallback, SuccessCallback2<JSONObject> loadItemCallback, JSONObject res) {
        dispatchSuccess(res, loadTextCallback, loadItemCallback);
    }

    private void parseOperateCoin(ErrorCallback2 loadTextCallback, SuccessCallback2<OperateCoinInfo> loadItemCallback, JSONObject res) {
        OperateCoinInfo info = JSON.parseObject(res.optString(StringDecryptor.decrypt("")), OperateCoinInfo.class);
        JSONObject child = res.optJSONObject(StringDecryptor.decrypt(""));
        if (child != null) {
            double actualCoin = child.optDouble(StringDecryptor.decrypt(""), -1);
            info.setActualCoin(actualCoin);

        }
        dispatchSuccess(info, loadTextCallback, loadItemCallback);
    }

    private void parseOperateCoinWithPrice(ErrorCallback2 loadTextCallback, SuccessCallback2<OperateCoinInfo> loadItemCallback, JSONObject res) {
        OperateCoinInfo info = JSON.parseObject(res.optString(StringDecryptor.decrypt("")), OperateCoinInfo.class);
        JSONObject child = res.optJSONObject(StringDecryptor.decrypt(""));
        if (child != null) {
            double actualCoin = child.optDouble(StringDecryptor.decrypt(""), -1);
            info.setActualCoin(actualCoin);

        }
        dispatchSuccess(info, loadTextCallback, loadItemCallback);
    }

    /**
     * The error is mapped with ErrorMapper.map inside the posted task. When loadTextCallback is
     * null, nothing is mapped or delivered.
     */
    private void dispatchError(VolleyError error, ErrorCallback2 loadTextCallback) {
        ThreadUtils2.runOnUiThread(() -> {
            if (loadTextCallback != null) {
                ErrorMapper mapped = ErrorMapper.map(error);
                loadTextCallback.onError(mapped);
            }
        });
    }

    /**
     * The raw SuccessCallback2 type lets listeners pass any entity; its type is not checked
     * against the callback here.
     */
    public static void forwardSuccess(CoinRepository coinRepository, Object entity, ErrorCallback2 loadTextCallback, SuccessCallback2 loadItemCallback) {
        coinRepository.dispatchSuccess(entity, loadTextCallback, loadItemCallback);
    }

    /**
     * Success reaches only loadItemCallback, inside the task handed to ThreadUtils2.runOnUiThread;
     * a null callback drops the result.
     */
    private <T> void dispatchSuccess(T entity, ErrorCallback2 loadTextCallback, SuccessCallback2<T> loadItemCallback) {
        ThreadUtils2.runOnUiThread(() -> {
            if (loadItemCallback != null) {
                loadItemCallback.onSuccess(entity);
            }
        });
    }

    /**
     * Gate in front of the requests. With a stored WeChat user id, the task runs now. Otherwise
     * loginByAdHead runs first, and the task runs from either its success or its failure callback.
     * If no IUserService is registered, the task never runs and the caller gets no callback.
     */
    private void ensureLoggedIn(Runnable runnable) {
        IUserService service = ServiceRegistry.getService(IUserService.class);
        if (service != null) {
            WxUserLoginResult wxUserInfo = service.getWxUserInfo();
            if (wxUserInfo == null || wxUserInfo.getUserId() == null) {
                service.loginByAdHead(userId -> runnable.run(), onFailure -> runnable.run());
                // Returning here keeps the task from also running at once, before login has
                // answered.
                return;
            }
            runnable.run();
        }
    }
}
