/*
 * Records SystemClock.elapsedRealtime timestamps through paired mark calls for the load, prepare,
 * seek, buffer, decode, render and frame stages. Each stage's duration is its end minus its start,
 * clamped at zero. The request, start and base times feed the start delay, and the start offset is
 * only stored and returned. Every field starts at 0, meaning not marked.
 */
package unnamed;

import android.os.SystemClock;

public class TimeTracker {
    private long decodeStart;
    private long baseTime;
    private long frameStart;
    private long startOffset;
    private long prepareStart;
    private long endTime;
    private long requestTime;
    private long startTime;
    private long bufferStart;
    private long seekEnd;
    private long seekStart;
    private long renderStart;
    private long frameEnd;
    private long bufferEnd;
    private long decodeEnd;
    private long prepareEnd;
    private long renderEnd;
    private long loadEnd;
    private long loadStart;

    public void setStartOffset(long j) {
        this.startOffset = j;
    }

    // Time from the request to the start, or to the base time if no later start was marked.
    public long getStartDelay() {
        long j = this.startTime;
        long j2 = this.requestTime;
        long delay = j - j2;
        // Example: a request at 1000 and a start at 1300 give 300. With start unmarked (0) the
        // delay is -1000, so a base of 1200 gives 200; if base is also 0, the result clamps to 0.
        // A start equal to the request also falls back to base.
        return Math.max(0L, delay <= 0L ? this.baseTime - j2 : delay);
    }

    public void markSeekEnd() {
        this.seekEnd = SystemClock.elapsedRealtime();
    }

    public void markLoadStart() {
        this.loadStart = SystemClock.elapsedRealtime();
    }

    public long getDecodeDuration() {
        // Clamping yields 0 when the end is unmarked or older than the start. Start 5000 with end
        // 0 gives -5000, so 0; start 5000 with end 5120 gives 120. The other duration getters work
        // the same way.
        return Math.max(0L, this.decodeEnd - this.decodeStart);
    }

    public long getStartTime() {
        // 0 means markStartTime was never called, so the base time is returned in its place.
        long j = this.startTime;
        if (j != 0L) {
            return j;
        }
        return this.baseTime;
    }

    public void markRequestTime() {
        // elapsedRealtime counts milliseconds since boot, including deep sleep, so marks stay
        // comparable when the wall clock changes.
        this.requestTime = SystemClock.elapsedRealtime();
    }

    public long getBufferDuration() {
        return Math.max(0L, this.bufferEnd - this.bufferStart);
    }

    public long getRequestTime() {
        return this.requestTime;
    }

    public void markDecodeStart() {
        this.decodeStart = SystemClock.elapsedRealtime();
    }

    public void markBufferStart() {
        this.bufferStart = SystemClock.elapsedRealtime();
    }

    public void markFrameStart() {
        this.frameStart = SystemClock.elapsedRealtime();
    }

    public void markPrepareEnd() {
        this.prepareEnd = SystemClock.elapsedRealtime();
    }

    public void markBaseTime() {
        this.baseTime = SystemClock.elapsedRealtime();
    }

    public void markStartTime() {
        this.startTime = SystemClock.elapsedRealtime();
    }

    public long getSeekDuration() {
        return Math.max(0L, this.seekEnd - this.seekStart);
    }

    public void markRenderStart() {
        this.renderStart = SystemClock.elapsedRealtime();
    }

    public long getStartOffset() {
        return this.startOffset;
    }

    public void markPrepareStart() {
        this.prepareStart = SystemClock.elapsedRealtime();
    }

    public void markDecodeEnd() {
        this.decodeEnd = SystemClock.elapsedRealtime();
    }

    public long getFrameDuration() {
        return Math.max(0L, this.frameEnd - this.frameStart);
    }

    public void markRenderEnd() {
        this.renderEnd = SystemClock.elapsedRealtime();
    }

    public void markBufferEnd() {
        this.bufferEnd = SystemClock.elapsedRealtime();
    }

    public void markFrameEnd() {
        this.frameEnd = SystemClock.elapsedRealtime();
    }

    public long getLoadDuration() {
        return Math.max(0L, this.loadEnd - this.loadStart);
    }

    public void markSeekStart() {
        this.seekStart = SystemClock.elapsedRealtime();
    }

    public long getRenderDuration() {
        return Math.max(0L, this.renderEnd - this.renderStart);
    }

    public long getPrepareDuration() {
        return Math.max(0L, this.prepareEnd - this.prepareStart);
    }

    public void markLoadEnd() {
        this.loadEnd = SystemClock.elapsedRealtime();
    }
}
