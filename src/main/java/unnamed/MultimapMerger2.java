/*
 * Merges two Multimaps by putting every entry of the second into the first, then returns that same
 * first map, now changed.
 */
package unnamed;

import com.google.common.collect.Multimap;

import java.util.function.BinaryOperator;

public final class MultimapMerger2 implements BinaryOperator {
    public static final MultimapMerger2 INSTANCE = new MultimapMerger2();

    @Override
    public final Object apply(Object v1, Object v2) {
        Multimap target = (Multimap) v1;
        target.putAll((Multimap) v2);
        return target;
    }
}
