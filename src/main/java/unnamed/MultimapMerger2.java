package unnamed;

import com.google.common.collect.Multimaps;

import java.util.function.BinaryOperator;

public final class MultimapMerger2 implements BinaryOperator {
    public static final MultimapMerger2 INSTANCE = new MultimapMerger2();

    @Override
    public final Object apply(Object v1, Object v2) {
        MergeableMultimap target = (MergeableMultimap) v1;
        Multimaps.o0oO0O0O(target, (MergeableMultimap) v2);
        return target;
    }
}
