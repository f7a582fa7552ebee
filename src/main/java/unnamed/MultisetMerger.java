package unnamed;

import com.google.common.collect.ImmutableMultiset;

import java.util.function.BinaryOperator;

public final class MultisetMerger implements BinaryOperator {
    public static final MultisetMerger INSTANCE = new MultisetMerger();

    @Override
    public final Object apply(Object obj, Object obj2) {
        MultisetBuilder builder = (MultisetBuilder) obj;
        ImmutableMultiset.OOO000O(builder, (MultisetBuilder) obj2);
        return builder;
    }
}
