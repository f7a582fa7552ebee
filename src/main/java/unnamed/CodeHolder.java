/*
 * Immutable holder that stores a single int code fixed at construction.
 */
package unnamed;

public class CodeHolder {
    public final int code;
    public CodeHolder(int i) {
        code = i;
    }
}
