/*
 * Periodic task that runs every 60 seconds. It fetches remote JSON and, when the config mode is
 * non-zero and the JSON differs from the last successfully sent one, issues a request.
 * lastSyncHash changes only in the success callback, so a failed request is retried on the next
 * run.
 */
package unnamed;

import org.json.JSONObject;

public class DataSyncTask extends BaseSyncTask {

    public int lastSyncHash;

    @Override
    public boolean sync() {
        try {
            SyncConfig config = syncContext.config;
            JSONObject remoteJson = HttpClient.fetchJson();
            if (config.getMode() != 0) {
                // Comparison uses String hashCode, so a null fetch or unchanged content skips the
                // request; a colliding hash would also skip it.
                if (remoteJson != null && lastSyncHash != remoteJson.toString().hashCode()) {
                    SyncRequester.request(syncContext, 1, new JSONObject(), new HttpCallback() {
                        @Override
                        public void onError(int i) {
                            AppLogger.error("sync error: " + i, null);
                        }

                        @Override
                        public void onSuccess() {
                            lastSyncHash = remoteJson.toString().hashCode();
                        }
                    }, null, true);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public long[] getSampleBuffer() {
        return new long[60000];
    }

    public DataSyncTask(SessionReporter reporter) {
        super(reporter);
    }

    @Override
    public String getName() {
        return "up";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long getIntervalMs() {
        return 60000L;
    }
}
