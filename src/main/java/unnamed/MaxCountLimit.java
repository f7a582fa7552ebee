/*
 * Cache limiter that accepts files while the total cached count stays at or below a positive
 * maximum.
 */
package unnamed;

import java.io.File;

/**
 * Limits files by count.
 */
public class MaxCountLimit extends CacheLimiter {

    private final int maxCount;

    public MaxCountLimit(int maxCount) {
        // A zero or negative maximum throws at construction.
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Max count must be positive number!");
        }
        this.maxCount = maxCount;
    }

    @Override
    public boolean accept(File file, long totalSize, int totalCount) {
        // An equal count still passes: with a maximum of 10, ten files are accepted and eleven are
        // rejected.
        return totalCount <= maxCount;
    }
}
