package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DistinctIterator<T> extends AbstractIterator2<T> {

    private final Iterator<? extends T> source;
    private final Set<T> seen;

    public DistinctIterator(Iterator<? extends T> source) {
        this.source = source;
        this.seen = new HashSet<>();
    }

    @Override
    public void computeNext() {
        // Skip elements that were already returned
        while (this.hasNext = source.hasNext()) {
            T current = this.next = source.next();
            if (seen.add(current)) {
                break;
            }
        }
    }
}
