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
        oO00Oo0o();
        oO000O0o();
    }

    /** Starts the timer unless it is already pending. */
    public void schedule() {
       oO000O0o();
    }

    /** Same as schedule. */
    public void start() {
        schedule();
    }

    @Override
    public final synchronized BaseCountdownTimer o00oo00O() {
        pending = false;
        return super.o00oo00O();
    }

    public void markIdle() {
        pending = false;
    }

    @Override
    public final synchronized BaseCountdownTimer oO000O0o() {
        if (pending) {
            return this;
        } else {
            pending = true;
            return super.oO000O0o();
        }
    }

    @Override
    public final synchronized void oO00Oo0o() {
        super.oO00Oo0o();
        pending = false;
    }

    @Override
    public final synchronized void oO0OO0oo() {
        super.oO0OO0oo();
        pending = false;
    }

    public void cancel() {
        o00oo00O();
    }

    @Override
    public final void ooOooO0O(long remainingMillis) {
        if (remainingRepeats == UNLIMITED) {
            restart();
            oo00OO0O(UNLIMITED);
        } else if (--remainingRepeats > 0) {
            restart();
            oo00OO0O(remainingRepeats);
        } else {
            oo00OO0O(0);
            markIdle();
        }
    }

    public void oo00OO0O(int remainingRepeats) {
        onRemaining(remainingRepeats);
    }

    /** A run ended; the repeats left ({@link #UNLIMITED} when endless). */
    public void onRemaining(int remains) {
    }

    @Override
    public void ooOoo0o0(long remaining) {
        onTick(remaining);
    }

    /** A tick, with the time left. */
    public void onTick(long millisUntilFinished) {
    }
}
