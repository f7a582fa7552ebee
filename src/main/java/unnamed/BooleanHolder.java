/*
 * Wraps one mutable boolean so callers can share and change it.
 */
package unnamed;

public class BooleanHolder {
    public BooleanHolder(boolean isExistingParent) {
        flag = isExistingParent;
    }

    public boolean flag;
}
