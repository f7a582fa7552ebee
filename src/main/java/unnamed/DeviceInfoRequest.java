/*
 * Sends device and environment reports to a server as Volley POST requests. Each public method
 * passes a decoded path to buildUrl, which signs it against the pay base URL with this client's
 * tag, and then builds a JSON body and dispatches it. postDeviceInfo hands results to the caller's
 * listeners. reportCode and reportResult log the outcome themselves, and reportResult also
 * forwards the code to the stats logger on both success and failure. Any exception while building
 * a body is printed, and the request is then not sent.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceInfoRequest extends BaseApiClient {

    public DeviceInfoRequest(Context context) {
        super(context);
    }
    /**
     * The tag goes into the URL signature in buildUrl, so changing it changes every endpoint of
     * this class.
     */
    @Override
    public String getTag(){ return StringDecryptor.decrypt(""); }

    /**
     * 上传设备信息
     */
    public void postDeviceInfo(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String path = StringDecryptor.decrypt("");
        String realUrl = buildUrl(path);

        try {
            JSONObject paramJson = new JSONObject();
            String webUa = DeviceInfo3.getWebUserAgent();
            String httpUa = DeviceInfo3.getSystemPropertyValue();

            // Both user-agent strings are URL-encoded before they go into the JSON, and each is
            // left out entirely when it is empty.
            if (!TextUtils.isEmpty(webUa)) {
                paramJson.put(StringDecryptor.decrypt(""), URLEncoder.encode(webUa));
            }
            if (!TextUtils.isEmpty(httpUa)) {
                paramJson.put(StringDecryptor.decrypt(""), URLEncoder.encode(httpUa));
            }

            // 获取首次安装时间
            long firstInstallTime = DeviceInfo3.getFirstInstallTime(context);
            paramJson.put(StringDecryptor.decrypt(""), firstInstallTime);

            paramJson.put(StringDecryptor.decrypt(""), DeviceInfo3.isAdbEnabled(context));
            paramJson.put(StringDecryptor.decrypt(""), DeviceInfo3.isUnknownSourcesEnabled(context));
            paramJson.put(StringDecryptor.decrypt(""), NetworkUtils2.hasNetworkInterface());

            // The SIM readiness and selected-URL fields are added only when the SDK config has not
            // disabled the matching check. The URL is wrapped in a one-element array and skipped
            // when it is empty.
            if (!AppConfig3.SDK.isSimCheckDisabled()) {
                paramJson.put(StringDecryptor.decrypt(""), DeviceInfo3.isSimCardReady());
            }

            if (!AppConfig3.SDK.isPackageCheckDisabled()) {
                AdStrategyManager2 adStrategyManager = AdStrategyManager2.getInstance();
                String payUrl = adStrategyManager.getSelectedUrl();
                if (!TextUtils.isEmpty(payUrl)) {
                    JSONArray packageCollection = new JSONArray();
                    packageCollection.put(payUrl);
                    paramJson.put(StringDecryptor.decrypt(""), packageCollection);
                }
            }

            paramJson.put(StringDecryptor.decrypt(""), DeviceInfo3.isUsbDebugEnabled(context));

            // The full body is logged before it is sent.
            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + paramJson.toString());

            // Unlike the other two methods, this one builds through ApiRequest.newBuilder and
            // casts the result instead of calling newRequest.
            ApiRequest request = (ApiRequest) ApiRequest.newBuilder(context)
                    .setUrl(realUrl)
                    .setParams(paramJson)
                    .setSuccessListener(successListener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .build();
            request.send();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报结果码
     * @param code int 结果码
     */
    public void reportCode(int code) {
        String path = StringDecryptor.decrypt("");
        String url = buildUrl(path);

        try {
            JSONObject body = new JSONObject();
            body.put(StringDecryptor.decrypt(""), code);

            // These listeners only log, so the caller of reportCode gets no callback about the
            // outcome.
            Response.Listener<JSONObject> successListener =
                    response -> AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""));

            Response.ErrorListener errorListener =
                    error -> AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") + error.getMessage());

            newRequest()
                    .setUrl(url)
                    .setParams(body)
                    .setSuccessListener(successListener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .build()
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String buildUrl(String path) {

         // Overrides the base version so that every URL here is the pay base URL plus a signature
         // over the tag and the path.
         String base = AdRequestParams.getPayUrl();
            return AdRequestParams.buildSignature(base, getTag(), path);

    }

    /**
     * 上报结果码和错误信息
     * @param resultCode int 结果码
     * @param errorMsg String 错误信息
     */
    public void reportResult(int resultCode, String errorMsg) {
        String path = StringDecryptor.decrypt("");
        String url = buildUrl(path);

        try {
            JSONObject body = new JSONObject();
            body.put(StringDecryptor.decrypt(""), resultCode);
            body.put(StringDecryptor.decrypt(""), errorMsg);

            // On success the stats logger gets the code with its last flag set to true, and on
            // failure set to false; the third flag is false in both cases.
            Response.Listener<JSONObject> successListener = response -> {
                AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + resultCode + StringDecryptor.decrypt("") + errorMsg + StringDecryptor.decrypt(""));

                AdStatsLogger.reportErrorCode(resultCode, errorMsg, false, true);
            };

            Response.ErrorListener errorListener = error -> {
                AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + error.getMessage());
                AdStatsLogger.reportErrorCode(resultCode, errorMsg, false, false);
            };

            newRequest().setUrl(url)
                    .setParams(body)
                    .setSuccessListener(successListener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .build()
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
