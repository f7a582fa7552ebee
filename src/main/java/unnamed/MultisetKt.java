package unnamed;

import com.google.common.collect.Multiset;

import java.util.Set;

public final class MultisetKt {
    // Static form of the element-set accessor, taking the receiver as its argument.
    public static Set elementSet(Multiset multiset) {
        return multiset.elementSet();
    }
}
