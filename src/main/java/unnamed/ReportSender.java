package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xiang.yun.common.base.services.IModuleSceneAdService;

import org.json.JSONObject;

public class ReportSender extends BaseEventReporter {
    private static final String testUrl = StringDecryptor.decrypt("");
    private static final String prodUrl = StringDecryptor.decrypt("");

    public String getUrl() {
        if (getService().isTest()){
            return testUrl;
        }
        return prodUrl;
    }

    @Override
    public void sendReport(Context context, String event, JSONObject params) {
        IModuleSceneAdService buz = getService();
        try {
            JSONObject req = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject header = buz.getRequestHeader();
            body.put(StringDecryptor.decrypt(""), header);
            body.put(StringDecryptor.decrypt(""), DeviceInfo3.getDeviceUniqueId(context));
            params.put(StringDecryptor.decrypt(""), true);
            if (header != null) {
                params.put(StringDecryptor.decrypt(""), header.optString(StringDecryptor.decrypt("")));
            }
            body.put(StringDecryptor.decrypt(""), params);
            body.put(StringDecryptor.decrypt(""), event);
            req.put(StringDecryptor.decrypt(""), body);
            req.put(StringDecryptor.decrypt(""), 0);
            req.put(StringDecryptor.decrypt(""), 0);
            JsonObjectRequest req2 = new JsonObjectRequest(Request.Method.POST, getUrl(), req, null, null);
            RequestQueues.getRequestQueue(context).add(req2);
        } catch (Exception ignored) {
        }
    }
}
