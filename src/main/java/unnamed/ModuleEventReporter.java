/*
 * Sends analytics events through StatsManager, either on the calling thread or through
 * AsyncExecutor. It can also fire a bare request whose response is only logged.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class ModuleEventReporter extends BaseApiClient {

    public ModuleEventReporter(Context context) {
        super(context);
    }

    private void sendEvent(String eventName, JSONObject eventData) {
        postEvent(eventName, eventData);
    }

    public void postEvent(String eventName, JSONObject eventData) {
        StatsManager.getInstance(context).logEvent(eventName, eventData);
    }

    /**
     * Runs postEvent through AsyncExecutor, so this call returns before the event is logged.
     */
    public void postEventInBackground(final String eventName, final JSONObject eventData) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                sendEvent(eventName, eventData);
            }
        });
    }

    public void sendRequest(String url) {
        // The request uses method code 0 and null params. Its callback only writes a log line and
        // ignores the response.
        getRequestBuilder().setUrl(url).setMethod(0).setParams(null)
                .setCallback(response -> AdLogger.logPlain(null, StringDecryptor.decrypt("")))
                .build().send();
    }

    @Override
    public String getTaskKey() {
        return StringDecryptor.decrypt("");
    }
}
