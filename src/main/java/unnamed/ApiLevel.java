/*
 * Keeps a numeric threshold that starts at 100 and, in the constructor, may drop to a value from 7
 * down to 2 when one decrypted string equals one of six decrypted candidates, checked in order
 * with the first match winning. isLevelEnabled admits any level at or above that threshold, and
 * the two flags are fixed at construction.
 */
package unnamed;

public class ApiLevel {
    private final int limit;
    private int level;
    private final boolean debugMode;
    private final boolean enabled;

    public ApiLevel() {
        this.limit = 100;
        this.level = 100;
        this.debugMode = false;
        this.enabled = true;
        this.initLevel();
    }

    private synchronized void initLevel() {
        String str = StringDecryptor.decrypt("");
        if (str != null) {
            if (str.equals(StringDecryptor.decrypt(""))) {
                this.level = 7;
            } else if (str.equals(StringDecryptor.decrypt(""))) {
                this.level = 6;
            } else if (str.equals(StringDecryptor.decrypt(""))) {
                this.level = 5;
            } else if (str.equals(StringDecryptor.decrypt(""))) {
                this.level = 4;
            } else if (str.equals(StringDecryptor.decrypt(""))) {
                this.level = 3;
            } else if (str.equals(StringDecryptor.decrypt(""))) {
                this.level = 2;
            }
        }
    }

    /**
     * With a threshold of 4, levels 5 and 4 pass and 3 fails; with no match the threshold stays
     * 100, so only levels of 100 or more pass.
     */
    public final boolean isLevelEnabled(int level) {
        return level >= this.level;
    }

    public final boolean isDisabled() {
        return this.debugMode;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
