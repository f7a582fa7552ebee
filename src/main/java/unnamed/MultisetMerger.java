package unnamed;

import com.google.common.collect.Multiset;

import java.util.function.BinaryOperator;

public final class MultisetMerger implements BinaryOperator {
    public static final MultisetMerger INSTANCE = new MultisetMerger();

    @Override
    public final Object apply(Object obj, Object obj2) {
        Multiset builder = (Multiset) obj;
        builder.addAll((Multiset) obj2);
        return builder;
    }
}
