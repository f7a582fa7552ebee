/*
 * Builds JSON POST requests and sends them to the server, passing each response or error to the
 * Volley listeners the caller supplies. Every sender resolves its path with buildUrl and fills a
 * JSONObject body. Some send through the base client's newRequest() chain; others build an
 * ApiRequest from the stored context. submitBid and the two price-event senders do not post their
 * fields directly. They write them into an inner JSON object, add a value from the shared nonce
 * counter, AES-encrypt that text and post only the ciphertext. An exception thrown while building
 * the body is caught and printed before any send, so neither listener is called in that case.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xiang.yun.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 向服务端发送各类 POST 请求
 */
public class AdRequestSender extends BaseApiClient {

    /**
     * The seed adds the wall-clock time to a random UUID hash, so separate instances start from
     * different values. Every encrypted sender on this instance draws from this one counter
     * through nextNonce.
     */
    private long nonce = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    public AdRequestSender(Context context) {
        super(context);
    }

    /**
     * 生成下一个 nonce 值
     * @return nonce 值
     */
    private long nextNonce() {
        // Each call adds the current System.nanoTime() to the stored value and returns the new
        // total. The steps between values therefore depend on when calls happen rather than being
        // a fixed increment.
        nonce = nonce + System.nanoTime();
        return nonce;
    }

    /**
     * 格式化价格，四舍五入保留三位小数
     * @param price 原始价格
     * @return 格式化后的价格
     */
    public BigDecimal formatPrice(double price) {
        // new BigDecimal(double) keeps the exact binary value of the double. HALF_UP rounding to
        // three places acts on that exact value, not on the decimal text. For example, 2.34567
        // becomes 2.346.
        BigDecimal bigDecimal = new BigDecimal(price);
        bigDecimal = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP);
        return bigDecimal;
    }

    /**
     * 发送空请求体的请求
     */
    public void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Posts an empty JSON object as the body, with no encryption or nonce.
        String url = buildUrl(StringDecryptor.decrypt(""));
        try {
            JSONObject body = new JSONObject();

            this.newRequest()
                    .setUrl(url)
                    .setBody(body)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .build()
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取 API 基础 URL
     * @return API 基础 URL
     */
    @Override
    public String getBaseUrl() {
        return StringDecryptor.decrypt("");
    }

    /**
     * Sends installTrack as a single unencrypted field through the base client's newRequest()
     * chain.
     */
    public void postPayload(String installTrack, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildUrl(StringDecryptor.decrypt(""));

        try {
            JSONObject body = new JSONObject();
            body.put(StringDecryptor.decrypt(""), installTrack);

            this.newRequest()
                    .setUrl(url)
                    .setBody(body)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .build()
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 参数以 JSON 形式 AES 加密后提交，价格为空时不写入
     */
    public void submitBid(
            String adId,
            int adType,
            Double payValue,
            String payCurrency,
            Double payPrice,
            String adSource,
            String adPlacement,
            String action,
            String extras,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        String url = buildUrl(StringDecryptor.decrypt(""));
        try {
            JSONObject body = new JSONObject();

            JSONObject jsonObject = new JSONObject();
            // adType goes in as an int. payValue is sent as its three-decimal string, so 1.23456
            // becomes "1.235". payPrice, further down, is written as the raw double with no
            // rounding.
            jsonObject.put(StringDecryptor.decrypt(""), adType);
            // A null payValue or payPrice leaves its key out entirely. The unguarded string fields
            // also drop out when null, because JSONObject.put with a null value removes the key.
            if (payValue != null) {
                jsonObject.put(StringDecryptor.decrypt(""), formatPrice(payValue).toString());
            }
            jsonObject.put(StringDecryptor.decrypt(""), payCurrency);
            if (payPrice != null) {
                jsonObject.put(StringDecryptor.decrypt(""), payPrice.doubleValue());
            }
            jsonObject.put(StringDecryptor.decrypt(""), action);
            jsonObject.put(StringDecryptor.decrypt(""), adSource);
            jsonObject.put(StringDecryptor.decrypt(""), extras);
            jsonObject.put(StringDecryptor.decrypt(""), adPlacement);
            jsonObject.put(StringDecryptor.decrypt(""), adId);
            // The nonce sits inside the encrypted payload, so two submissions with otherwise
            // identical bid data still differ in plaintext.
            jsonObject.put(StringDecryptor.decrypt(""), this.nextNonce());
            // Logs the full plaintext JSON through the chunked logger before encryption, so every
            // bid field appears unencrypted in the log output.
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + jsonObject.toString());
            String encryptedData = AESUtils.encrypt(jsonObject.toString());

            // The ciphertext is the only field of the outer body that is actually posted.
            body.put(StringDecryptor.decrypt(""), encryptedData);

            ((ApiRequest) ApiRequest.newBuilder(context)
                    .setRequestUrl(url)
                    .setBody(body)
                    .setResponseListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .create())
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends adType and the event name as plain top-level fields, with no nonce or encryption.
     */
    public void postEvent(String event, int adType, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildUrl(StringDecryptor.decrypt(""));

        try {
            JSONObject body = new JSONObject();
            body.put(StringDecryptor.decrypt(""), adType);
            body.put(StringDecryptor.decrypt(""), event);

            this.newRequest()
                    .setUrl(url)
                    .setBody(body)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .build()
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 参数以 JSON 形式 AES 加密后提交
     */
    public void postPriceEvent(String event, int adType, Double price, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildUrl(StringDecryptor.decrypt(""));

        try {
            JSONObject body = new JSONObject();

            JSONObject jsonObject = new JSONObject();
            // Follows the same null rule as submitBid: a null price omits the key. Otherwise the
            // price is sent rounded, so 0.0196 goes out as "0.020".
            jsonObject.put(StringDecryptor.decrypt(""), adType);
            if (price != null) {
                jsonObject.put(StringDecryptor.decrypt(""), this.formatPrice(price).toString());
            }
            jsonObject.put(StringDecryptor.decrypt(""), event);
            // Drawing the nonce here advances the counter shared with submitBid and
            // postPriceEventLogged.
            jsonObject.put(StringDecryptor.decrypt(""), this.nextNonce());

            String encryptedData = AESUtils.encrypt(jsonObject.toString());
            body.put(StringDecryptor.decrypt(""), encryptedData);

            ((ApiRequest) ApiRequest.newBuilder(context)
                    .setRequestUrl(url)
                    .setBody(body)
                    .setResponseListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .create())
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 与 postPriceEvent 相同，但在加密前记录明文日志
     */
    public void postPriceEventLogged(String event, int adType, Double price, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildUrl(StringDecryptor.decrypt(""));

        try {
            JSONObject body = new JSONObject();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decrypt(""), adType);
            if (price != null) {
                jsonObject.put(StringDecryptor.decrypt(""), this.formatPrice(price).toString());
            }
            jsonObject.put(StringDecryptor.decrypt(""), event);
            jsonObject.put(StringDecryptor.decrypt(""), this.nextNonce());

            // This logging step is the only thing that separates this method from postPriceEvent.
            // It writes the plaintext before encryption.
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + jsonObject.toString());
            String encryptedData = AESUtils.encrypt(jsonObject.toString());
            body.put(StringDecryptor.decrypt(""), encryptedData);

            ((ApiRequest) ApiRequest.newBuilder(context)
                    .setRequestUrl(url)
                    .setBody(body)
                    .setResponseListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .create())
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a single unencrypted field through the base client's newRequest() chain.
     */
    public void postKeyedRequest(String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildUrl(StringDecryptor.decrypt(""));

        try {
            JSONObject body = new JSONObject();

            body.put(StringDecryptor.decrypt(""), key);

            this.newRequest()
                    .setUrl(url)
                    .setBody(body)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .build()
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body has the same single-field shape as postKeyedRequest, but it is dispatched through
     * ApiRequest.newBuilder like the encrypted senders, and the value itself is not encrypted.
     */
    public void postStringRequest(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildUrl(StringDecryptor.decrypt(""));

        try {
            JSONObject body = new JSONObject();

            body.put(StringDecryptor.decrypt(""), value);

            ((ApiRequest) ApiRequest.newBuilder(context)
                    .setRequestUrl(url)
                    .setBody(body)
                    .setResponseListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .create())
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
