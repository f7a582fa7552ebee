/*
 * Process-wide singleton that sends two kinds of reports through one ReportRequest and announces
 * each request's progress on the default EventBus. requestAd posts a StatsReportEvent before
 * sending and another on success or failure. requestJson does the same with EventReportEvent
 * codes. Only stats-report failures also show the error through ErrorToaster.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AdManager {

    private static final int CACHE_TIMEOUT_MS = /* 10 minutes */ 10 * 60 * 1000;
    private static volatile AdManager instance;
    private long lastRequestTime;
    private int retryCount;
    private Context appContext;
    private int status;
    private final ReportRequest requester;

    private AdManager(Context ctx) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an Activity.
        appContext = ctx.getApplicationContext();
        requester = new ReportRequest(appContext);
    }

    private void onRequestError(VolleyError error) {
        ErrorToaster.showException(appContext, error);
        EventBus.getDefault().post(new StatsReportEvent(11));
    }

    public static AdManager getInstance(Context context) {
        // Double-checked locking: the volatile field makes the built instance visible to other
        // threads. Only the first caller's context is used, and later arguments are ignored.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager(context);
                }
            }
        }
        return instance;
    }

    public void requestAd(long id, int action, int betAmount) {
        // Stats codes: 10 before sending, 12 on success, 11 on failure (posted by onRequestError).
        EventBus.getDefault().post(new StatsReportEvent(10));
        requester.reportStats(id, action , betAmount,
                response -> EventBus.getDefault().post(new StatsReportEvent(12)),
                error -> onRequestError(error));
    }

    public void requestJson(String json) {
        // Event codes: 0 before sending, 1 on success (with a null second argument), 2 on failure,
        // with no error shown.
        EventBus.getDefault().post(new EventReportEvent(0));
        requester.reportEvent(json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        EventBus.getDefault().post(new EventReportEvent(1, null));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        EventBus.getDefault().post(new EventReportEvent(2));
                    }
                });
    }
}
