package unnamed;

import com.google.common.collect.Multimap;

import com.google.common.annotations.GwtCompatible;

import java.util.Map;

/**
 * 按条目谓词过滤的 {@code Multimap} 视图。
 */
@GwtCompatible
public interface FilteredMapView<K, V> extends Multimap<K, V> {
  /** 返回未过滤的底层 {@code Multimap<K, V>}。 */
  Multimap<K, V> entryView();

  /**
   * 返回用于过滤每个条目的谓词。
   */
  Filter<? super Map.Entry<K, V>> entryPredicate();
}
