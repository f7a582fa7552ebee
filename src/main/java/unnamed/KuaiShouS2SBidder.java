/*
 * Sends a server-to-server bid request for one ad placement and reports the outcome through a
 * ResultCallback2 carrying a Resp. requestBid chooses the path from AdConfigManager's switch. When
 * the switch is on, postOriginBid posts a JSON body through a Volley queue and rebuilds the JSON
 * reply as a KsOriginResponse wrapped in a Resp. Otherwise sendSdkRequest sends a protobuf Req to
 * a signed report URL and passes the parsed Resp straight through. One shared instance, built with
 * the application context, is held in SingletonHolder.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.xiang.yun.component.beans.pb.KuaiShouS2SBiddingBean;
import com.xiang.yun.component.beans.pb.KuaiShouS2SBiddingBean.AdBids;
import com.xiang.yun.component.beans.pb.KuaiShouS2SBiddingBean.AdImpInfo;
import com.xiang.yun.component.beans.pb.KuaiShouS2SBiddingBean.KsOriginResponse;
import com.xiang.yun.component.beans.pb.KuaiShouS2SBiddingBean.Resp;

import org.json.JSONArray;
import org.json.JSONObject;

public class KuaiShouS2SBidder extends BaseApiClient {

    /**
     * The holder class is loaded on the first call, so the shared instance is created lazily and
     * only once.
     */
    public static KuaiShouS2SBidder getInstance() {
        return KuaiShouS2SBidder.SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        private static final KuaiShouS2SBidder Instance = new KuaiShouS2SBidder();

        private SingletonHolder() {}

        public static KuaiShouS2SBidder getInstance() {
            return Instance;
        }
    }

    /**
     * The application context passed to BaseApiClient is what sendSdkRequest later reads as
     * super.context.
     */
    public KuaiShouS2SBidder() {
        super(SdkCore.getApplication());
    }

    /**
     * posId must be a decimal long, for example "12345" becomes 12345L. A null or non-numeric
     * value makes Long.parseLong throw before anything is sent, and that exception reaches the
     * caller of requestBid uncaught.
     */
    private void sendSdkRequest(String sdkToken, String posId, ResultCallback2<KuaiShouS2SBiddingBean.Resp> listener) {
        Context context = super.context;
        ProtobufRequest<KuaiShouS2SBiddingBean.Resp> request = (ProtobufRequest<KuaiShouS2SBiddingBean.Resp>) ProtobufRequest.newBuilder(context, KuaiShouS2SBiddingBean.Resp
                        .getDefaultInstance())
                .setRequestMessage(KuaiShouS2SBiddingBean.Req
                        .newBuilder()
                        .setSdkToken(ProtoStrings.encode(sdkToken))
                        .addAdImpInfo(AdImpInfo
                                .newBuilder()
                                .setPosId(Long.parseLong(posId))
                                .build())
                        .build())
                .setUrl(AdRequestParams.buildSignature(
                        AdRequestParams.getReportUrl(),
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                ))
                .setMethod(Request.Method.POST)
                .onSuccess(resp -> {
                    // The JsonFormat dump of the response is built only when logging is on, so it
                    // costs nothing otherwise.
                    if (AdLogger.isLoggingEnabled()) {
                        AdLogger.logPlain(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("") + JsonFormat.printToString(resp));
                    }
                    listener.onSuccess(resp);
                })
                .onError(error -> listener.onFailure(error.getMessage()))
                .build();

        // Only sends the request; the success or error lambda above runs later with the response.
        request.execute();
    }


    /**
     * Unlike sendSdkRequest, posId is put into the body as a string without parsing, so a
     * non-numeric id is not rejected here. The body carries the user id, the device JSON, the
     * token, and an array describing the placement.
     */
    private void postOriginBid(String sdkToken, String posId, String userId,
                               String deviceJson, ResultCallback2<KuaiShouS2SBiddingBean.Resp> listener) {
        String url = StringDecryptor.decrypt("");

        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put(StringDecryptor.decrypt(""), userId);
            jsonBody.put(StringDecryptor.decrypt(""), deviceJson);
            jsonBody.put(StringDecryptor.decrypt(""), sdkToken);
            JSONArray jsonArray = new JSONArray();
            JSONObject json0 = new JSONObject();
            json0.put(StringDecryptor.decrypt(""), posId);
            json0.put(StringDecryptor.decrypt(""), 1);
            // The array always holds exactly one entry: the placement id paired with the number 1.
            jsonArray.put(0, json0);
            jsonBody.put(StringDecryptor.decrypt(""), jsonArray);

            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + url);
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + jsonBody.toString());
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));


            // Uses the queue that RequestQueues keeps for the application rather than a new one
            // per call.
            RequestQueue queue = RequestQueues.getRequestQueue(SdkCore.getApplication());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonBody, response -> {
                AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + url);
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + response.toString());
                AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

                try {
                    // 解析响应
                    long result = response.optLong(StringDecryptor.decrypt(""), -1);
                    String errorMsg = response.optString(StringDecryptor.decrypt(""), "");
                    // Missing numeric fields fall back to -1 and missing strings to "". llsid also
                    // becomes the Resp request id, so llsid 987 gives "987" and an absent llsid
                    // gives "-1".
                    long llsid = response.optLong(StringDecryptor.decrypt(""), -1);
                    KsOriginResponse.Builder responseBuilder = KsOriginResponse.newBuilder()
                            .setResult(result)
                            .setErrorMsg(errorMsg)
                            .setLlsid(llsid)
                            .setEgid(response.optString(StringDecryptor.decrypt(""), ""))
                            .setCookie(response.optString(StringDecryptor.decrypt(""), ""))
                            .setImpAdInfo(response.optString(StringDecryptor.decrypt(""), ""))
                            .setExtra(response.optString(StringDecryptor.decrypt(""), ""));
                    // A missing or empty bid array still leads to onSuccess, with an empty bid
                    // list.
                    JSONArray aidBids = response.optJSONArray(StringDecryptor.decrypt(""));
                    if (aidBids != null && aidBids.length() > 0) {
                        for (int i = 0; i < aidBids.length(); i++) {
                            JSONObject adBid = aidBids.optJSONObject(i);
                            // Entries that are not JSON objects are skipped. In the others, a
                            // missing creative id becomes -1, missing prices become 0, and missing
                            // notice URLs become "".
                            if (adBid == null) {
                                continue;
                            }

                            // 构建AdBids的Builder
                            AdBids.Builder adBidBuilder = AdBids.newBuilder()
                                    .setCreativeId(adBid.optLong(StringDecryptor.decrypt(""), -1L))
                                    .setEcpm(adBid.optLong(StringDecryptor.decrypt(""), 0L))
                                    .setBidEcpm(adBid.optLong(StringDecryptor.decrypt(""), 0L))
                                    .setWinNoticeUrl(adBid.optString(StringDecryptor.decrypt(""), ""))
                                    .setLossNoticeUrl(adBid.optString(StringDecryptor.decrypt(""), ""));

                            // 将单个bid添加到总列表中
                            responseBuilder.addAdBids(adBidBuilder.build());
                        }
                    }

                    // 调用成功回调
                    listener.onSuccess(Resp.newBuilder()
                            .setRequestId(llsid + "")
                            .setKsOriginResponse(responseBuilder.build())
                            .build());
                } catch (Exception e) {
                    // Any exception thrown while converting the reply becomes a failure callback
                    // instead of escaping the Volley listener.
                    listener.onFailure(e.getMessage());
                }
            },
                    error -> {
                        // The default text is replaced whenever an error object is present, even
                        // if its message is null.
                        String errorString = StringDecryptor.decrypt("");
                        if (error != null) {
                            errorString = error.getMessage();
                        }
                        AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + url);
                        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + errorString);
                        AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

                        listener.onFailure(errorString);
                    }


            );

            // Once queued, the request runs asynchronously. The catch below only covers failures
            // before this point, such as JSONException from building the body, and reports them
            // synchronously.
            queue.add(request);
        } catch (Exception e) {
            listener.onFailure(e.getMessage());
        }
    }


    /**
     * s is the token, s1 the placement id and s2 the device JSON; s2 is used only on the switch
     * path. The user id always comes from AdConfigManager's display name.
     */
    public final void requestBid(String s, String s1, String s2, ResultCallback2<KuaiShouS2SBiddingBean.Resp> resultCallback2) {
        if (AdConfigManager.getInstance().isSwitchEnabled()) {
            postOriginBid(s, s1, AdConfigManager.getInstance().getDisplayName(), s2, resultCallback2);
        } else {
            sendSdkRequest(s, s1, resultCallback2);
        }

    }

    @Override
    public String getTag() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public String getBaseUrl() {
        // Same base URL that sendSdkRequest signs for its request.
        return AdRequestParams.getReportUrl();
    }
}
