/*
 * Comparator helpers built on Guava and java.util: top-k collectors, checks that an iterable is
 * already sorted, orderings for Optional values, and lexicographic ordering of iterables. All
 * methods are static, and the private constructor blocks instantiation.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Ordering;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collector;

@Beta
@GwtCompatible
public final class Comparators {
  private Comparators() {}

  public static <T> Collector<T, ?, List<T>> least(int k, Comparator<? super T> comparator) {
    // the bounded selector it collects into is package-private in Guava: its own collector does the same
    return com.google.common.collect.Comparators.least(k, comparator);
  }

  public static <T> Collector<T, ?, List<T>> greatest(int k, Comparator<? super T> comparator) {
    // Reversing the comparator turns the smallest k into the largest k. With natural order and k =
    // 2, the input 5, 1, 9 yields 9 then 5.
    return least(k, comparator.reversed());
  }

  /**
   * Compares each adjacent pair once and stops at the first descending pair. Equal neighbours
   * pass, so 1, 2, 2 counts as in order. An empty or single-element iterable returns true without
   * calling the comparator.
   */
  public static <T> boolean isInOrder(Iterable<? extends T> iterable, Comparator<T> comparator) {
    Checks.checkNotNull(comparator);
    Iterator<? extends T> it = iterable.iterator();
    if (it.hasNext()) {
      T prev = it.next();
      while (it.hasNext()) {
        T next = it.next();
        if (comparator.compare(prev, next) > 0) {
          return false;
        }
        prev = next;
      }
    }
    return true;
  }


  public static <T> boolean isInStrictOrder(Iterable<? extends T> iterable, Comparator<T> comparator) {
    Checks.checkNotNull(comparator);
    Iterator<? extends T> it = iterable.iterator();
    if (it.hasNext()) {
      T prev = it.next();
      while (it.hasNext()) {
        T next = it.next();
        // Using >= makes equal neighbours fail, so 1, 2, 2 is not in strict order.
        if (comparator.compare(prev, next) >= 0) {
          return false;
        }
        prev = next;
      }
    }
    return true;
  }

  @Beta
  public static <T> Comparator<Optional<T>> emptiesFirst(Comparator<? super T> valueComparator) {
    Checks.checkNotNull(valueComparator);
    // An empty Optional maps to null, and nullsFirst places it before every present value. A
    // present Optional cannot hold null, so a null here always means empty.
    return Comparator.comparing(
        (Optional<T> o) -> o.orElse(null), Comparator.nullsFirst(valueComparator));
  }

  @Beta
  public static <T> Comparator<Optional<T>> emptiesLast(Comparator<? super T> valueComparator) {
    Checks.checkNotNull(valueComparator);
    return Comparator.comparing(
        (Optional<T> o) -> o.orElse(null), Comparator.nullsLast(valueComparator));
  }

  public static <T, S extends T> Comparator<Iterable<S>> lexicographical(Comparator<T> comparator) {
    // Iterables are compared element by element with the given comparator; when one is a prefix of
    // the other, the shorter sorts first.
    return Ordering.from(Checks.checkNotNull(comparator)).<S>lexicographical();
  }
}
