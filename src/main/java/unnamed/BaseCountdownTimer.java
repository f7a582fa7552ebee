package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

/**
 * A countdown that can be paused and resumed: it ticks every interval on the main thread until its time is up,
 * then finishes.
 */
public abstract class BaseCountdownTimer {

    private static final int MSG = 1;

    private final long millisInFuture;
    private final long countDownInterval;
    /** time left when not running */
    private long millisLeft;
    private long stopTimeInFuture;
    private boolean running;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            synchronized (BaseCountdownTimer.this) {
                if (!running) {
                    return;
                }
                final long left = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    running = false;
                    millisLeft = 0;
                    onCountdownFinish(0);
                    return;
                }
                long tickStart = SystemClock.elapsedRealtime();
                onCountdownTick(left);
                long tickDuration = SystemClock.elapsedRealtime() - tickStart;
                long delay;
                if (left < countDownInterval) {
                    delay = Math.max(0, left - tickDuration);
                } else {
                    delay = countDownInterval - tickDuration;
                    while (delay < 0) {
                        delay += countDownInterval;
                    }
                }
                sendMessageDelayed(obtainMessage(MSG), delay);
            }
        }
    };

    public BaseCountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.millisLeft = millisInFuture;
    }

    /** cancels the countdown; the next start runs the whole time again */
    public synchronized BaseCountdownTimer cancelCountdown() {
        running = false;
        handler.removeMessages(MSG);
        millisLeft = millisInFuture;
        return this;
    }

    /** starts the countdown, or resumes it with the time a pause left */
    public synchronized BaseCountdownTimer startCountdown() {
        if (running) {
            return this;
        }
        if (millisLeft <= 0) {
            onCountdownFinish(0);
            return this;
        }
        running = true;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisLeft;
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }

    /** stops the countdown and sets its time back to the whole time */
    public synchronized void stopCountdown() {
        running = false;
        handler.removeMessages(MSG);
        millisLeft = millisInFuture;
    }

    /** pauses the countdown, keeping the time left */
    public synchronized void pauseCountdown() {
        if (!running) {
            return;
        }
        running = false;
        handler.removeMessages(MSG);
        millisLeft = Math.max(0, stopTimeInFuture - SystemClock.elapsedRealtime());
    }

    /** a tick, with the time left */
    public abstract void onCountdownTick(long millisUntilFinished);

    /** the time is up */
    public abstract void onCountdownFinish(long millisUntilFinished);
}
