/*
 * Posts one reporting event as JSON through Volley to a test or production URL chosen by the ad
 * service. sendEvent nests the service's request header, a request id, the caller's parameters and
 * the event id in a job object, wraps it with two zero fields and queues a POST.
 */
package unnamed;

import static unnamed.StringDecryptor.decrypt;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xiang.yun.common.base.services.IModuleSceneAdService;

import org.json.JSONObject;

public class SceneAdUploader extends BaseEventReporter {
    private static final String TEST_URL = decrypt("");
    private static final String PROD_URL = decrypt("");

    /**
     * Chosen on each call, so a change in the service's test flag applies to the next event.
     */
    public String getUrl() {

        if (getAdService().isTest()) {
            return TEST_URL;
        }
        return PROD_URL;
    }

    @Override
    public void sendEvent(Context context, String pId, JSONObject param) {
        final IModuleSceneAdService service = getAdService();
        // Any failure, such as a null param or a JSON error, is swallowed, and then nothing is
        // sent.
        try {
            JSONObject requestBody = new JSONObject();
            JSONObject statJobPayload = new JSONObject();
            JSONObject requestHeader = service.getRequestHeader();
            statJobPayload.put(decrypt(""), requestHeader);
            // The request id joins the product id, a decrypted string and the device's unique id.
            final String reqId = service.getPrdId() + decrypt("") + DeviceInfo3.getDeviceUniqueId(context);
            statJobPayload.put(decrypt(""), reqId);
            // The caller's param object is changed in place: a flag set to true and, when a header
            // exists, one header field copied in.
            param.put(decrypt(""), true);

            if (requestHeader != null) {
                param.put(decrypt(""), requestHeader.optString(decrypt("")));

            }
            statJobPayload.put(decrypt(""), param);
            statJobPayload.put(decrypt(""), pId);
            requestBody.put(decrypt(""), statJobPayload);
            requestBody.put(decrypt(""), 0);
            requestBody.put(decrypt(""), 0);

            // With null listeners, neither the response nor an error of the POST is observed.
            RequestQueues.getRequestQueue(context).add(new JsonObjectRequest(
                    Request.Method.POST,
                    getUrl(),
                    requestBody,
                    null, null));
        } catch (Exception ignored) {

        }
    }

}
