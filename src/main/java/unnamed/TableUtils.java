package unnamed;

import java.util.Map;
import java.util.Set;

public final class TableUtils {

  public static Set rowKeys(TableView table) {
    return table.rowKeySet();
  }

  public static Map rowMap(TableView table) {
    return table.rowMap();
  }
}
