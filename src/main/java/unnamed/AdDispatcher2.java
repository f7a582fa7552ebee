/*
 * Fans ad requests, configuration, events and errors out to a fixed list of StatsSink channels (a
 * throttler first, then a report channel), reached through a lazily created shared instance. A
 * request check stops at the first channel that answers with a positive code, while events and
 * errors go to every channel in list order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdDispatcher2 {

    private ArrayList<StatsSink> channels = new ArrayList<>();
    /**
     * Declared volatile so that a thread seeing a non-null value in getInstance also sees the
     * fully built channel list.
     */
    private static volatile AdDispatcher2 instance;

    public AdDispatcher2() {

        channels.add(new RequestThrottler());
        channels.add(new ReportChannel());
    }

    public static AdDispatcher2 getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (AdDispatcher2.class) {
                if (instance == null) {
                    instance = new AdDispatcher2();
                }
            }
        }
        return instance;
    }

    /**
     * Channels are asked in list order and the first positive code is returned, so a positive
     * answer from the throttler means the report channel is never asked. If every channel returns
     * zero or less, the result is 0.
     */
    public int tryHandleRequest(String ad, String pos, String adc, boolean needLog, boolean needUpload) {
        for (StatsSink ad1 : channels) {
            int ad2 = ad1.submit(ad, pos, adc, needLog, needUpload);
            if (ad2 > 0) return ad2;
        }
        return 0;
    }

    public void dispatchState(int configVersion, int configDuration, int logState, List<String> adPos) {
        for (StatsSink channel : channels) {
            // Only the two known channel types receive state; any other StatsSink in the list is
            // skipped here.
            if (channel instanceof RequestThrottler) {
                ((RequestThrottler) channel).configure(configVersion, configDuration);
            } else if (channel instanceof ReportChannel) {
                ((ReportChannel) channel).updateState(logState, adPos);
            }
        }
    }

    public void dispatchEvent(String request, String resp, String error, int startTime, String duration) {
        for (StatsSink channel : channels) {
            channel.onRequestEnd(request, resp, error, startTime, duration);
        }
    }

    public void dispatchError(String ad, String pos, String adc) {
        for (StatsSink channel : channels) {
            channel.report(ad, pos, adc);
        }
    }

    public void logMessage(String tag, String rawMsg) {
        String formattedTag = StringDecryptor.decrypt("") + tag;
        AdLogger.logPlain(formattedTag, rawMsg);
    }
}
