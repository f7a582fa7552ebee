/*
 * Yields only the first source element for each distinct key the key function returns. Every key
 * seen is kept, so memory grows with the number of distinct keys.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DistinctIterator2<T, K> extends AbstractIterator2<T> {
    private final Iterator<? extends T> source;
    private final Transformer2<? super T, ? extends K> keyFunction;
    private final Set<K> seenKeys;

    public DistinctIterator2(Iterator<? extends T> source, Transformer2<? super T, ? extends K> keyFunction) {
        this.source = source;
        this.keyFunction = keyFunction;
        seenKeys = new HashSet<>();
    }

    @Override
    public void computeNext() {
        // The loop assigns hasNext itself, so an exhausted source ends iteration; Set.add returns
        // true only for a new key, so keys a, b, a yield just the first two elements.
        while (hasNext = source.hasNext()) {
            next = source.next();
            K key = keyFunction.apply(next);
            if (this.seenKeys.add(key)) {
                return;
            }
        }
    }
}
