package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A made-up loading progress for the splash: counts from 0 to {@link #MAX} on the main thread, one
 * step per tick, and tells its listener each value. One shared instance; {@link #reset} stops it.
 */
public class ProgressSimulator {
    public static final int MAX = 10000;
    private static final long TICK_MS = 10L;

    private static volatile ProgressSimulator instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private int progress;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (progress < MAX) {
                progress++;
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
            if (progress < MAX) {
                handler.postDelayed(this, TICK_MS);
            } else {
                running = false;
            }
        }
    };

    private ProgressSimulator() {
    }

    public static ProgressSimulator getInstance() {
        if (instance == null) {
            synchronized (ProgressSimulator.class) {
                if (instance == null) {
                    instance = new ProgressSimulator();
                }
            }
        }
        return instance;
    }

    public ProgressSimulator setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, TICK_MS);
    }

    /** Stops counting, goes back to 0 and takes the given listener (null: none). */
    public void reset(Listener listener) {
        running = false;
        handler.removeCallbacks(tick);
        progress = 0;
        this.listener = listener;
    }

    public interface Listener {
        void onProgress(int progress);
    }
}
