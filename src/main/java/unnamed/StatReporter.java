/*
 * Uploads batches of Stat records. A non-empty list is turned into JSON by
 * StatsHelper.buildUploadPayload, together with the elapsed-realtime mark taken at construction,
 * and passed to StatDbConfig.send. A null list, an empty list or a null payload sends nothing.
 */
package unnamed;

import android.os.SystemClock;

import com.xiang.yun.common.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

public final class StatReporter {
    private final StatDbConfig reporter;
    private final long startTime;

    public StatReporter(StatDbConfig reporter) {
        this.reporter = reporter;
        this.startTime = SystemClock.elapsedRealtime();
    }

    public void reportStats(List<Stat> statRecords) {
        if (statRecords == null || statRecords.isEmpty()) {
            return;
        }
        JSONObject payload = StatsHelper.buildUploadPayload(statRecords, startTime);
        if (payload == null) {
            return;
        }

        reporter.send(payload);
    }
}
