/*
 * Sends a protobuf message over Volley and delivers a parsed protobuf reply.
 * ProtobufRequestBuilder collects the response prototype, the request message and the raw flag,
 * and build() passes itself to the ProtobufRequest constructor, which copies them out.
 * createRequest then packs that state into a ProtobufNetRequest whose listeners log and forward to
 * the inherited listener and errorListener. ProtobufNetRequest hands the unparsed bytes from
 * parseNetworkResponse to deliverResponse. deliverResponse either parses them directly as the
 * prototype's type or unwraps a NetProtobuf.Response envelope, and turns a nonzero envelope code
 * or a parse failure into an error.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.xiang.yun.common.base.net.StarbabaServerError;
import com.xiang.yun.component.beans.pb.NetProtobuf;
import unnamed.net.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * T is both the reply type handed to listeners and the type of the prototype whose builder parses
 * it.
 */
public class ProtobufRequest<T extends Message> extends BaseRequest<ProtobufRequest<T>, T> {

    /**
     * Serialized as the HTTP body by ProtobufNetRequest.getBody; may be null, in which case no
     * body is sent.
     */
    private final Message requestMessage;
    private final T responsePrototype;
    /**
     * When true, the reply bytes are parsed directly as T instead of being unwrapped from a
     * NetProtobuf.Response.
     */
    private boolean rawResponse;

    public ProtobufRequest(ProtobufRequestBuilder<T> protobufRequestBuilder) {
        super(protobufRequestBuilder);
        requestMessage = protobufRequestBuilder.getRequestMessage(protobufRequestBuilder);
        // Unchecked cast: the builder stores the prototype as Message, so a builder made through
        // newBuilder(context, prototype) is what guarantees it is really a T.
        responsePrototype = (T) ProtobufRequestBuilder.getPrototype(protobufRequestBuilder);
        rawResponse = ProtobufRequestBuilder.isRawResponse(protobufRequestBuilder);
        expectedCode = 0;
    }


    /**
     * Runs on Volley's delivery path after ProtobufNetRequest has parsed a reply; it logs only
     * when logging is enabled, then forwards to the inherited listener if one was set.
     */
    private void notifySuccess(String responseTag, Message data) {
        // Log the response
        if (AdLogger.isLoggingEnabled()) {
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + method);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + url);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + responseTag);
            // For null data, or data whose class simple name equals either of two fixed names, a
            // fixed line is logged instead of a JSON dump of the message.
            if (data == null || data.getClass().getSimpleName().equals(StringDecryptor.decrypt("")) || data.getClass().getSimpleName().equals(StringDecryptor.decrypt(""))) {
                AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            } else {
                AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + (data != null ? JsonFormat.printToString(data) : ""));
            }
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        if (listener != null) {
            listener.onResponse((T) data);
        }
    }

    /**
     * Reached for server errors, parse errors and Volley transport errors alike; a null error is
     * logged with an empty message and still forwarded.
     */
    private void notifyError(String responseTag, VolleyError error) {
        if (AdLogger.isLoggingEnabled()) {
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + method);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + url);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + responseTag);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + (error != null ? error.getMessage() : ""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * The tag is passed as the third ProtobufNetRequest argument, so a non-empty tag ends up as
     * the value of a request header.
     */
    @Override
    public Request<?> createRequest(String tag, JSONObject params) {
        Response.Listener<T> successListener = response -> notifySuccess(tag, response);
        Response.ErrorListener errorListener = error -> notifyError(tag, error);
        ProtobufNetRequest<T> protobufRequest = new ProtobufNetRequest<>(method, url, tag, requestMessage, responsePrototype, rawResponse, successListener, errorListener);
        // Without a caller-set policy, the default uses a 10000 ms initial timeout together with
        // Volley's default retry count and backoff multiplier.
        if (this.retryPolicy != null) {
            protobufRequest.setRetryPolicy(retryPolicy);
        } else {
            protobufRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
        if (AdLogger.isLoggingEnabled()) {
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + method);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + url);
            // The log shows extraParams when they are set and the request message as JSON
            // otherwise; only requestMessage is actually sent as the body.
            if (extraParams != null) {
                AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + extraParams.toString());
            } else {
                AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            }
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + tag);
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        return protobufRequest;
    }

    /**
     * Uses the queue that RequestQueues provides for this context and fixes the prototype up
     * front, so the cast in the ProtobufRequest constructor holds.
     */
    public static <T extends Message> ProtobufRequestBuilder<T> newBuilder(Context context, T prototype) {
        ProtobufRequestBuilder<T> builder = new ProtobufRequestBuilder<>(context, RequestQueues.getRequestQueue(context), null);
        return ProtobufRequestBuilder.withPrototype(builder, prototype);
    }

    /**
     * Caller sets url (required) and a request message, optionally calls enableRawResponse, then
     * calls build().
     */
    public static class ProtobufRequestBuilder<T extends Message> extends BaseRequest.BaseRequestBuilder<ProtobufRequest<T>, T> {
        private T prototype;
        private Message requestMessage;
        private boolean rawResponse = false;

        public ProtobufRequestBuilder(Context context, RequestQueue requestQueue, Object object) {
            this(context, requestQueue);
        }

        /**
         * Static accessors like this one let the ProtobufRequest constructor read the builder's
         * private fields.
         */
        public static Message getRequestMessage(ProtobufRequestBuilder builder) {
            return builder.requestMessage;
        }

        public static boolean isRawResponse(ProtobufRequestBuilder builder) {
            return builder.rawResponse;
        }

        /**
         * Raw-typed entry point used by newBuilder to reach the private setPrototype.
         */
        public static ProtobufRequestBuilder withPrototype(ProtobufRequestBuilder builder, Message prototype) {
            return builder.setPrototype(prototype);
        }

        private ProtobufRequestBuilder<T> setPrototype(T prototype) {
            this.prototype = prototype;
            return this;
        }

        public static Message getPrototype(ProtobufRequestBuilder builder) {
            return builder.prototype;
        }

        /**
         * Use only when the server sends the bare message bytes without the NetProtobuf.Response
         * envelope.
         */
        public ProtobufRequestBuilder<T> enableRawResponse() {
            this.rawResponse = true;
            return this;
        }

        /**
         * A missing body is replaced with an empty JSONObject, while a missing url throws
         * IllegalArgumentException before any request exists.
         */
        @Override
        public ProtobufRequest<T> build() {
            if (body == null) {
                body = new JSONObject();
            }
            if (url == null) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
            return new ProtobufRequest<>(this);
        }

        public <M extends Message> ProtobufRequestBuilder<T> setRequestMessage(M requestMessage) {
            this.requestMessage = requestMessage;
            return this;
        }

        /**
         * Same effect as setRequestMessage; a later call replaces the earlier message.
         */
        public <M extends Message> ProtobufRequestBuilder<T> setMessage(M requestMessage) {
            return setRequestMessage(requestMessage);
        }

        private ProtobufRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }
    }

    /**
     * Declared as Request<byte[]> so the network thread only copies bytes; protobuf parsing and
     * the envelope code check happen later in deliverResponse.
     */
    public static class ProtobufNetRequest<T extends Message> extends Request<byte[]> {
        /**
         * An envelope code equal to this counts as success; any other value becomes a
         * StarbabaServerError.
         */
        public static final int STATUS_OK = 0;
        private final Response.Listener<T> successListener;
        private final MessageLite requestBody;
        private final T prototype;
        private final String authToken;
        private final boolean rawData;
        private final Object lock = new Object();

        public ProtobufNetRequest(int method, String url, String authToken, MessageLite requestBody, T prototype, boolean rawData, Response.Listener<T> successListener, @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.authToken = authToken;
            this.requestBody = requestBody;
            this.successListener = successListener;
            this.prototype = prototype;
            this.rawData = rawData;
        }

        /**
         * Builds a fresh message of the prototype's type from the bytes; malformed bytes throw
         * InvalidProtocolBufferException, which deliverResponse turns into a ParseError.
         */
        private void notifyParsed(ByteString data) throws InvalidProtocolBufferException {
            if (successListener != null) {
                Response.Listener<T> listener;
                synchronized (lock) {
                    listener = successListener;
                }
                // The prototype must be non-null here, since its builder is what defines the reply
                // type.
                T parsedMessage = (T) prototype.newBuilderForType().mergeFrom(data).build();
                listener.onResponse(parsedMessage);
            }
        }

        @Override
        public byte[] getBody() {
            // Each call serializes the request message again; with no message Volley sends no
            // body.
            return requestBody != null ? requestBody.toByteArray() : null;
        }

        @Override
        public String getBodyContentType() {
            return StringDecryptor.decrypt("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty token is sent as a single header under a fixed name, which replaces the
            // inherited headers rather than adding to them.
            if (!TextUtils.isEmpty(authToken)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecryptor.decrypt(""), authToken);
                return headers;
            }
            return super.getHeaders();
        }

        @Override
        public void deliverResponse(byte[] data) {
            try {
                // Raw mode: the body is the message itself; otherwise it is wrapped in a NetProtobuf.Response
                if (rawData) {
                    // Raw mode skips the envelope, so there is no code check and every well-formed
                    // body counts as success.
                    notifyParsed(ByteString.copyFrom(data));
                } else {
                    NetProtobuf.Response response = NetProtobuf.Response.parseFrom(data);
                    if (AdLogger.isLoggingEnabled()) {
                        // The size is in whole thousands of bytes by integer division: a 7999-byte
                        // payload gives 7 and is dumped as JSON, while an 8000-byte payload gives
                        // 8 and only its size is logged.
                        int size = response.getData().size() / 1000;
                        if (size <= 7) {
                            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + JsonFormat.printToString(response));
                        } else {
                            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + size + StringDecryptor.decrypt(""));
                        }
                    }
                    if (response.getCode() == STATUS_OK) {
                        notifyParsed(response.getData());
                    } else {
                        // The server's code and msg are carried in the error, which deliverError
                        // routes to the error listener and so to notifyError.
                        StarbabaServerError error = new StarbabaServerError();
                        error.setErrorCode(response.getCode());
                        error.setMessage(response.getMsg());
                        deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                if (AdLogger.isLoggingEnabled()) {
                    e.printStackTrace();
                }
                // The protobuf exception's stack trace is copied so logs point at the parse site
                // rather than here.
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
        }

        @Override
        public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            try {
                // The body is passed through unchanged together with a cache entry built from the
                // response headers; any exception here becomes a ParseError instead of a success.
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }
    }
}
