/*
 * Builds an ad event report as nested JSON and posts it through a shared Volley request queue. The
 * endpoint depends on the ad service's test flag. sendEvent puts the caller's payload, the
 * service's request header, an identifier made from the product id and device unique id, and the
 * event name into an inner object. It then nests that object in an outer one beside two
 * zero-valued fields.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xiang.yun.common.base.services.IModuleSceneAdService;

import org.json.JSONObject;

public class AdEventReporter extends BaseEventReporter{

    /**
     * Both endpoint strings are resolved once, when the class loads, through StringDecryptor.
     */
    private static final String testUrl = StringDecryptor.decrypt("");

    private static final String productionUrl = StringDecryptor.decrypt("");

    public String getRequestUrl() {
        if (getAdService().isTest()) {
            return testUrl;
        } else {
            return productionUrl;
        }
    }

    @Override
    public void sendEvent(Context context, String event, JSONObject jsonObject) {
        IModuleSceneAdService service = getAdService();
        // Any exception while building or queuing the request is swallowed, so the caller gets no
        // sign that the event was dropped.
        try {
            JSONObject header = new JSONObject();
            JSONObject context1 = new JSONObject();
            JSONObject storeHeader = service.getRequestHeader();
            context1.put(StringDecryptor.decrypt(""), storeHeader);
            context1.put(StringDecryptor.decrypt(""), service.getPrdId() + StringDecryptor.decrypt("") + DeviceInfo3.getDeviceUniqueId(context));
            // The caller's jsonObject is changed in place before it is nested, so the caller sees
            // the added fields afterwards.
            jsonObject.put(StringDecryptor.decrypt(""), true);
            if (storeHeader != null) {
                jsonObject.put(StringDecryptor.decrypt(""), storeHeader.optString(StringDecryptor.decrypt("")));
            }
            context1.put(StringDecryptor.decrypt(""), jsonObject);
            context1.put(StringDecryptor.decrypt(""), event);
            header.put(StringDecryptor.decrypt(""), context1);
            header.put(StringDecryptor.decrypt(""), 0);
            header.put(StringDecryptor.decrypt(""), 0);
            // Both listeners are null, so the response and any network error are ignored.
            RequestQueues.getRequestQueue(context).add(new JsonObjectRequest(Request.Method.POST, getRequestUrl(), header, null, null));
        } catch (Exception e) {
        }
    }
}
