/*
 * Abstract source of long time readings; getInstance always returns the same shared instance,
 * whose read delegates to MonotonicSource.nanoTime.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

@Beta
@GwtCompatible
public abstract class MonotonicClock {
    /**
     * Created once when the class loads and shared by every caller.
     */
    private static final MonotonicClock SYSTEM = new MonotonicClock() {
        @Override
        public long read() {
            return MonotonicSource.nanoTime();
        }
    };

    @CanIgnoreReturnValue
    public abstract long read();

    public static MonotonicClock getInstance() {
        return SYSTEM;
    }
}
