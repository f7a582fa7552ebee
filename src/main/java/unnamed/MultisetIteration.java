/*
 * Iterates a Guava Multiset either once per occurrence or once per distinct element with its
 * count, and exposes the multiset's own spliterator.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.collect.Multiset;

import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

public final class MultisetIteration {
  public static <E> Spliterator<E> spliterator(Multiset<E> multiset) {
    return multiset.spliterator();
  }

  /**
   * Walks the distinct entries and calls the consumer once per occurrence. A multiset holding "a"
   * three times yields a, a, a, and an entry with a count of zero makes no call.
   */
  public static <E> void forEachElement(
      Multiset<E> multiset, Consumer<? super E> consumer) {
    Checks.checkNotNull(consumer);
    multiset
        .entrySet()
        .forEach(
            (existingEntry) -> {
              E element = existingEntry.getElement();
              int count = existingEntry.getCount();
              for (int i = 0; i < count; ++i) {
                consumer.accept(element);
              }
            });
  }

  @Beta
  public static <E> void forEachEntry(
      Multiset<E> multiset, ObjIntConsumer<? super E> consumer) {
    Checks.checkNotNull(consumer);
    // Makes one call per distinct element and passes its count, instead of repeating the element.
    multiset
        .entrySet()
        .forEach(
            (entry) ->
                consumer.accept(entry.getElement(), entry.getCount()));
  }
}
