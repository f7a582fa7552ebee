package unnamed;

import java.util.Set;

public final class MultisetKt {
    // Static form of the element-set accessor, taking the receiver as its argument.
    public static Set elementSet(MultisetView multiset) {
        return multiset.elementSet();
    }
}
