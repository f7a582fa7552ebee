package unnamed;

/**
 * A timer that restarts itself after each run until its repeat count is used up;
 * {@link #UNLIMITED} repeats forever.
 */
public class LimitedRepeatTimer extends BaseCountdownTimer {

    public static final int UNLIMITED = Integer.MAX_VALUE;

    private int remainingRepeats;
    private boolean pending = false;

    public LimitedRepeatTimer(long initialDelay, long delayBetweenRepeats) {
        this(initialDelay, delayBetweenRepeats, UNLIMITED);
    }

    public LimitedRepeatTimer(long initialDelay, long delayBetweenRepeats, int repeats) {
        super(initialDelay, delayBetweenRepeats);
        remainingRepeats = repeats;
    }

    private void restart() {
        stopCountdown();
        startCountdown();
    }

    /** Starts the timer unless it is already pending. */
    public void schedule() {
       startCountdown();
    }

    /** Same as schedule. */
    public void start() {
        schedule();
    }

    @Override
    public final synchronized BaseCountdownTimer cancelCountdown() {
        pending = false;
        return super.cancelCountdown();
    }

    public void markIdle() {
        pending = false;
    }

    @Override
    public final synchronized BaseCountdownTimer startCountdown() {
        if (pending) {
            return this;
        } else {
            pending = true;
            return super.startCountdown();
        }
    }

    @Override
    public final synchronized void stopCountdown() {
        super.stopCountdown();
        pending = false;
    }

    @Override
    public final synchronized void pauseCountdown() {
        super.pauseCountdown();
        pending = false;
    }

    public void cancel() {
        cancelCountdown();
    }

    @Override
    public final void onCountdownFinish(long remainingMillis) {
        if (remainingRepeats == UNLIMITED) {
            restart();
            notifyRemaining(UNLIMITED);
        } else if (--remainingRepeats > 0) {
            restart();
            notifyRemaining(remainingRepeats);
        } else {
            notifyRemaining(0);
            markIdle();
        }
    }

    public void notifyRemaining(int remainingRepeats) {
        onRemaining(remainingRepeats);
    }

    /** A run ended; the repeats left ({@link #UNLIMITED} when endless). */
    public void onRemaining(int remains) {
    }

    @Override
    public void onCountdownTick(long remaining) {
        onTick(remaining);
    }

    /** A tick, with the time left. */
    public void onTick(long millisUntilFinished) {
    }
}
