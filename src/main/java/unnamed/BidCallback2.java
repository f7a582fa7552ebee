/*
 * Callback contract for bid outcomes: success or failure with a JSON payload and cache flag, price
 * results, show events and per-event reports.
 */
package unnamed;

import org.json.JSONObject;

public interface BidCallback2 {
    void onSuccess(boolean isCache,JSONObject bidBean);

    void onFailure(boolean isCache,JSONObject errorJson);

    void onBidResult(String token, String channel, String ecpm);

    void onBidShow(String token, String channel);

    void onReport(boolean isCache, String channel, String name, String ad_id, String token, String eventId, String eventMsg);
}
