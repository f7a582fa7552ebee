/*
 * Sends ad-configuration requests to a backend over Volley, all as POST. Each request method picks
 * one of two paths based on SdkCore.getConfig().useSecureUrl(), turns it into a full URL through
 * buildUrl, builds a body and passes the outcome to the caller's listeners. The JSON methods use
 * ApiRequest with the same retry policy. requestPositionConfig instead sends a protobuf
 * AdConfigRequest and converts the protobuf reply into a PositionConfigBean through
 * ResponseConverter.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xiang.yun.component.beans.pb.AdConfigProto;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class AdConfigRequester extends BaseApiClient {
    private static final String apiHost = StringDecryptor.decrypt("");

    public AdConfigRequester(Context context) {
        super(context);
    }

    /**
     * Posts a JSON body holding only the operation count from AlgorithmManager. Any exception
     * while building or sending is wrapped in a VolleyError and passed to errorListener, so
     * callers see a single failure path; errorListener must therefore be non-null.
     */
    public void requestAdConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Both branches go through the same buildUrl signing; the flag only selects which path is
        // appended.
        String url = SdkCore.getConfig().useSecureUrl()
            ? buildUrl(StringDecryptor.decrypt(""))
            : buildUrl(StringDecryptor.decrypt(""));

        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put(StringDecryptor.decrypt(""),
                AlgorithmManager.getInstance().getOperationCount());

                // DefaultRetryPolicy(30000, 3, 1.0f) adds timeout times multiplier on each retry,
                // so the timeout doubles: 30 s, 60 s, 120 s, 240 s across up to four attempts.
                ApiRequest request = (ApiRequest) ApiRequest.newBuilder(SdkCore.getApplication())
                    .setUrl(url)
                    .setBody(requestBody)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                    .build();

                request.send();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }

    @Override
    public String getBaseUrl() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public String buildUrl(String path) {
        // Every request URL in this class comes from here, combining the report URL, getBaseUrl()
        // and the path through AdRequestParams.buildSignature.
        return AdRequestParams.buildSignature(AdRequestParams.getReportUrl(), getBaseUrl(), path);
    }

    /**
     * Protobuf counterpart of requestWithParams. Unlike the JSON methods, nothing here is wrapped
     * in try/catch, so an exception such as one from a null orderInfo reaches the caller instead
     * of errorListener.
     */
    public void requestPositionConfig(OrderInfo orderInfo, final Response.Listener<PositionConfigBean> listener, Response.ErrorListener errorListener) {
        String url = SdkCore.getConfig().useSecureUrl() ? buildUrl(StringDecryptor.decrypt("")) : buildUrl(StringDecryptor.decrypt(""));
        // String fields pass through ProtoStrings.nullToEmpty because protobuf builder setters
        // throw on null. realtimeBid is always sent as true.
        AdConfigProto.AdConfigRequest.Builder builder = AdConfigProto.AdConfigRequest.newBuilder().setPosition(ProtoStrings.nullToEmpty(orderInfo.getProductId())).setSessionId(ProtoStrings.nullToEmpty(orderInfo.getLabel())).setRealtimeBid(true).setNetworkType(ProtoStrings.nullToEmpty(NetworkTypeHelper.getNetworkTypeName(SdkCore.getApplication()))).setOperationCount((int) AlgorithmManager.getInstance().getOperationCount()).setRealTimeBidType(orderInfo.getProductType());
        // The strategy id is attached only for positions that ConfigRegistry reports as blocked;
        // for any other position only a warning naming the product id is logged.
        if (ConfigRegistry.isPositionBlocked(orderInfo.getProductId())) {
            builder.setPreStgId(ProtoStrings.nullToEmpty(ConfigRegistry.getStrategyId(orderInfo.getProductId())));
        } else {
            AdLogger.logChunkedWarning(StringDecryptor.decrypt("") + orderInfo.getProductId(), StringDecryptor.decrypt("") + orderInfo.getProductId() + StringDecryptor.decrypt(""));
        }
        AdVersionRegistry.VersionInfo versionInfo = AdVersionRegistry.loadVersionInfo(StringDecryptor.decrypt(""));
        // Bid support is set only when version info loads and targetCode is at least 220. For
        // example, 219 leaves the field unset and 220 sets it to true.
        if (versionInfo != null && versionInfo.targetCode >= 220) {
            builder.setBidSupport(true);
        }
        // A quantity of zero or less leaves stgType at its protobuf default.
        if (orderInfo.getQuantity() > 0) {
            builder.setStgType(orderInfo.getQuantity());
        }
        if (orderInfo.getPrice() != null) {
            builder.setCachePrice(orderInfo.getPrice());
        }
        // putAllMaxBidEcpmMap merges every entry of the price map into the request map.
        if (orderInfo.getPriceMap() != null) {
            builder.putAllMaxBidEcpmMap(orderInfo.getPriceMap());
        }
        // The success callback is skipped when listener is null, but errorListener is passed on
        // unchanged.
        ProtobufRequest.newBuilder(SdkCore.getApplication(), AdConfigProto.AdConfigResp.getDefaultInstance()).setRequestMessage(builder.build()).setUrl(url).setMethod(Request.Method.POST).setSuccessListener(protoMessage -> {
            if (listener != null) {
                listener.onResponse(ResponseConverter.convert(protoMessage));
            }
        }).setErrorListener(errorListener).build().send();
    }

    /**
     * Posts an empty JSON object. With no try/catch, a failure while building the request is
     * thrown to the caller.
     */
    public void requestEmptyPost(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = SdkCore.getConfig().useSecureUrl() ? buildUrl(StringDecryptor.decrypt("")) : buildUrl(StringDecryptor.decrypt(""));

        JSONObject requestBody = new JSONObject();

        ApiRequest request = (ApiRequest) ApiRequest.newBuilder(SdkCore.getApplication())
            .setUrl(url)
            .setBody(requestBody)
            .setSuccessListener(listener)
            .setErrorListener(errorListener)
            .setMethod(Request.Method.POST)
            .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
            .build();

            request.send();
    }

    /**
     * Posts product id, report data, network type name and operation count as JSON, then adds the
     * same strategy id and bid-support rules that requestPositionConfig applies to its protobuf
     * fields. Exceptions are routed to errorListener.
     */
    public void requestWithParams(String productId, String reportData, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = SdkCore.getConfig().useSecureUrl() ? buildUrl(StringDecryptor.decrypt("")) : buildUrl(StringDecryptor.decrypt(""));

        try {
            JSONObject requestBody = new JSONObject();
            // On Android, JSONObject.put with a null value removes the key, so a null productId or
            // reportData leaves that key out of the body instead of sending null.
            requestBody.put(StringDecryptor.decrypt(""), productId);
            requestBody.put(StringDecryptor.decrypt(""), reportData);
            requestBody.put(StringDecryptor.decrypt(""), NetworkTypeHelper.getNetworkTypeName(SdkCore.getApplication()));
            requestBody.put(StringDecryptor.decrypt(""),
                    AlgorithmManager.getInstance().getOperationCount());

            if (ConfigRegistry.isPositionBlocked(productId)) {
                String stgId = ConfigRegistry.getStrategyId(productId);
                requestBody.put(StringDecryptor.decrypt(""), stgId);
            } else {
                AdLogger.logChunkedWarning(StringDecryptor.decrypt("") + productId, StringDecryptor.decrypt("") + productId + StringDecryptor.decrypt(""));
            }

            AdVersionRegistry.VersionInfo versionInfo = AdVersionRegistry.loadVersionInfo(StringDecryptor.decrypt(""));
            if (versionInfo != null && versionInfo.targetCode >= 220) {
                requestBody.put(StringDecryptor.decrypt(""), true);
            }

                ApiRequest request = (ApiRequest) ApiRequest.newBuilder(SdkCore.getApplication())
                        .setUrl(url)
                        .setBody(requestBody)
                        .setSuccessListener(listener)
                        .setErrorListener(errorListener)
                        .setMethod(Request.Method.POST)
                        .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                        .build();

                request.send();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }

    /**
     * Same shape as requestEmptyPost, with an empty JSON body, its own path pair and no exception
     * handling.
     */
    public void requestSimplePost(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = SdkCore.getConfig().useSecureUrl() ? buildUrl(StringDecryptor.decrypt("")) : buildUrl(StringDecryptor.decrypt(""));

        JSONObject requestBody = new JSONObject();

        ApiRequest request = (ApiRequest) ApiRequest.newBuilder(SdkCore.getApplication())
            .setUrl(url)
            .setBody(requestBody)
            .setSuccessListener(listener)
            .setErrorListener(errorListener)
            .setMethod(Request.Method.POST)
            .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
            .build();

        request.send();
    }
}
