package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * Utility class for GWT source emulation.
 */
@GwtCompatible(emulated = true)
public class Emulation {
    private Emulation() {}
}
