/*
 * Fluent holder of two optional logging flags, where null means never set rather than false.
 */
package unnamed;

public class LogOptions {
    public Boolean verbose = null;

    public LogOptions setVerbose(boolean verbose) {
        this.verbose = verbose;
        return this;
    }

    public Boolean enabled = null;

    public LogOptions setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
