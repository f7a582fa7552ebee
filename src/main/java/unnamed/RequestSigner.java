/*
 * Puts into the body one more field, holding SdkCore.signBody of the body's whole JSON text as it
 * currently stands.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求体发出前的最后一步签名：对已带公共参数和 sign 的整个请求体再签名，结果写回请求体。
 */
public class RequestSigner {

    public static void signRequest(JSONObject params) throws JSONException {
        params.put(StringDecryptor.decrypt(""), SdkCore.signBody(params.toString()));
    }
}
