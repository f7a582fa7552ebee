/*
 * Raw-typed static helpers that return a Guava Table's row key set and row map, both views backed
 * by the table itself.
 */
package unnamed;

import com.google.common.collect.Table;

import java.util.Map;
import java.util.Set;

public final class TableUtils {

  public static Set rowKeys(Table table) {
    return table.rowKeySet();
  }

  public static Map rowMap(Table table) {
    return table.rowMap();
  }
}
