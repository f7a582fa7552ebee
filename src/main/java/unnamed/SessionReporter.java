/*
 * Keeps page records in a static queue capped at MAX_PENDING and logs each record as it arrives.
 * takeAll copies and empties the queue under the same lock that report uses, so a record added
 * meanwhile is neither lost nor taken twice.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 收下 SessionTracker 的页面记录：留在队列里 (最多 MAX_PENDING 条，超出丢最早的) 等上报取走
 */
public class SessionReporter {

    public static final int MAX_PENDING = 100;

    private static final List<SessionRecord> pending = new ArrayList<>();

    public static void report(SessionRecord record) {
        AppLogger.log("page " + record, null);
        synchronized (pending) {
            if (pending.size() >= MAX_PENDING) {
                // At 100 records, the oldest is dropped before the new one is added, so the count
                // stays at 100.
                pending.remove(0);
            }
            pending.add(record);
        }
    }

    /** 取走队列里的全部记录 */
    public static List<SessionRecord> takeAll() {
        synchronized (pending) {
            List<SessionRecord> records = new ArrayList<>(pending);
            pending.clear();
            return records;
        }
    }
}
