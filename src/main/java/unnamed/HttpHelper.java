/*
 * Sends signed, encrypted JSON requests with a shared OkHttp client and turns the replies into
 * Volley-style callbacks on the main thread. postJson builds common parameters, adds a timestamp
 * and signature, places the serialized parameters in a request header, and, when a payload is
 * given, wraps and AES-encrypts it as the body. The asynchronous reply is decrypted and split into
 * success (code 0), server error, missing body or parse failure, and each outcome is logged
 * through logResponse or logError before the matching listener runs. The only shared state is the
 * lazily built client.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xiang.yun.common.base.net.StarbabaServerError;
import com.xiang.yun.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {
    public static final String TAG = StringDecryptor.decrypt("");

    private static OkHttpClient client;

    /**
     * Built on first call and then reused by every postJson request: 30-second connect timeout,
     * network events reported through NetworkEventLogger's factory, and OkHttp retrying on
     * connection failure.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkEventLogger.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    /**
     * Writes a block of lines under TAG only while AdLogger logging is on: framing lines, HTTP
     * method, URL, the caller's payload (empty text when null), the serialized signed parameters,
     * and finally the decrypted reply JSON.
     */
    private static void logRequest(@NonNull Call call, String requestStr, JSONObject jsonObject,
                                   JSONObject body) {
        if (AdLogger.isLoggingEnabled()) {
            String tag = TAG;
            AdLogger.logChunkedError(tag, StringDecryptor.decrypt(""));
            AdLogger.logChunkedError(tag, StringDecryptor.decrypt(""));
            Request request = call.request();
            AdLogger.logChunkedError(tag, StringDecryptor.decrypt("") + request.method());
            AdLogger.logChunkedError(tag, StringDecryptor.decrypt("") + request.url());
            AdLogger.logChunkedError(tag, StringDecryptor.decrypt("") + (jsonObject == null ? "" : jsonObject.toString()));
            AdLogger.logChunkedError(tag, StringDecryptor.decrypt("") + requestStr);
            AdLogger.logChunkedError(tag, StringDecryptor.decrypt("") + body);
            AdLogger.logChunkedError(tag, StringDecryptor.decrypt(""));
        }
    }

    /**
     * Entry point for failed requests; delegates to logFailure, whose block ends with the
     * exception message instead of a reply body.
     */
    public static void logError(Call call, String requestStr, JSONObject jsonObject,
                                Exception exception) {
        logFailure(call, requestStr, jsonObject, exception);
    }

    /**
     * Used for both successful and server-error replies, since both have a decrypted JSON body to
     * show; delegates to logRequest.
     */
    public static void logResponse(Call call, String requestStr, JSONObject jsonObject,
                                   JSONObject body) {
        logRequest(call, requestStr, jsonObject, body);
    }

    /**
     * Returns at once; the reply arrives later and every listener call runs on the main thread.
     * Either listener may be null, in which case that outcome is neither delivered nor logged.
     */
    public static void postJson(Context context, String url, JSONObject jsonObject,
                                final Response.Listener<JSONObject> listener,
                                final Response.ErrorListener errorListener) {
        JSONObject params = AdRequestParams.buildCommonParams(context);
        // The timestamp must be put before generateSign so the signature covers it, and the
        // signature is added last so it does not sign itself. If a put throws JSONException the
        // error is swallowed and the parameters are sent as far as they were filled.
        try {
            params.put(StringDecryptor.decrypt(""), System.currentTimeMillis());
            String sign = EncodeUtils.generateSign(params);
            params.put(StringDecryptor.decrypt(""), sign);
        } catch (JSONException e) {

        }
        // Captured once so the header and every later log call show the same serialized
        // parameters.
        final String requestStr = params.toString();
        Headers.Builder builder = new Headers.Builder();
        // addUnsafeNonAscii lets header values with non-ASCII characters through, which the plain
        // add method would reject.
        builder.addUnsafeNonAscii(StringDecryptor.decrypt(""), requestStr);
        Request.Builder builderRequest = new Request.Builder()
                .url(url)
                .headers(builder.build());
        // With no payload no body is attached, so OkHttp builds a GET carrying only the parameter
        // header; with one, the payload is nested under a single key and the whole wrapper is
        // encrypted by EncodeUtils.
        if (jsonObject != null) {
            JSONObject body = new JSONObject();
            try {
                body.put(StringDecryptor.decrypt(""), jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }


            builderRequest.post(RequestBody.create(MediaType.parse(StringDecryptor.decrypt("")),
                    EncodeUtils.encryptAesBody(body.toString())));
        }

        final Request request = builderRequest.build();

        // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks start off the
        // main thread and hop to it through ThreadUtils2.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                if (errorListener != null) {
                    // Logging happens inside the main-thread task, just before the listener, and
                    // the IOException reaches the caller only as a VolleyError built from its
                    // message.
                    ThreadUtils2.runOnMainThread(() -> {
                        logError(call, requestStr, jsonObject, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                    });
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                // The HTTP status code is not examined: any reply with a body is decrypted and
                // parsed, and any exception while reading, decrypting or parsing falls to the
                // catch below as a ParseError.
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        final JSONObject json = new JSONObject(EncodeUtils.decryptAesBody(responseBody.string()));
                        // optInt yields 0 when the key is missing, so a reply without that field
                        // takes the success path just like an explicit 0.
                        int ret = json.optInt(StringDecryptor.decrypt(""));
                        if (ret == 0) {
                            if (listener != null) {
                                ThreadUtils2.runOnMainThread(() -> {
                                    logResponse(call, requestStr, jsonObject, json);
                                    // optJSONObject returns null when that key is absent or holds
                                    // a non-object, so the listener can receive null on success.
                                    listener.onResponse(json.optJSONObject(StringDecryptor.decrypt("")));
                                });
                            }
                        } else {
                            final String msg = json.optString(StringDecryptor.decrypt(""));
                            // A nonzero code is reported as a StarbabaServerError carrying both
                            // the code and the server's message, e.g. ret 1001 reaches
                            // errorListener with error code 1001.
                            final StarbabaServerError startbabaServerError = new StarbabaServerError();
                            startbabaServerError.setErrorCode(ret);
                            startbabaServerError.setMessage(msg);
                            if (errorListener != null) {
                                ThreadUtils2.runOnMainThread(() -> {
                                    logResponse(call, requestStr, jsonObject, json);
                                    errorListener.onErrorResponse(startbabaServerError);
                                });
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError around a
                        // NullPointerException; copying the cause's stack trace makes the error
                        // point at this branch rather than at the wrapping line.
                        final Exception e = new NullPointerException(StringDecryptor.decrypt(""));
                        final ParseError parseError = new ParseError(e);
                        parseError.setStackTrace(e.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils2.runOnMainThread(() -> {
                                logError(call, requestStr, jsonObject, e);
                                errorListener.onErrorResponse(parseError);
                            });
                        }
                    }
                } catch (final Exception e) {
                    // The trace is printed only when logging is on; the listener is notified
                    // either way.
                    if (AdLogger.isLoggingEnabled()) {
                        e.printStackTrace();
                    }
                    final ParseError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadUtils2.runOnMainThread(() -> {
                            logError(call, requestStr, jsonObject, e);
                            errorListener.onErrorResponse(error);
                        });
                    }
                }
            }
        });
    }

    /**
     * Mirrors logRequest line for line, replacing the reply body with the exception's message;
     * also gated on AdLogger logging.
     */
    private static void logFailure(@NonNull Call call, String requestStr, JSONObject jsonObject, Exception exception) {
        if (AdLogger.isLoggingEnabled()) {
            String tag = TAG;
            AdLogger.logChunkedError(tag, StringDecryptor.decrypt(""));
            AdLogger.logChunkedError(tag, StringDecryptor.decrypt(""));
            Request request = call.request();
            AdLogger.logChunkedError(tag, StringDecryptor.decrypt("") + request.method());
            AdLogger.logChunkedError(tag, StringDecryptor.decrypt("") + request.url());
            AdLogger.logChunkedError(tag, StringDecryptor.decrypt("") + (jsonObject == null ? "" : jsonObject.toString()));
            AdLogger.logChunkedError(tag, StringDecryptor.decrypt("") + requestStr);
            AdLogger.logChunkedError(tag, StringDecryptor.decrypt("") + exception.getMessage());
            AdLogger.logChunkedError(tag, StringDecryptor.decrypt(""));
        }
    }
}
