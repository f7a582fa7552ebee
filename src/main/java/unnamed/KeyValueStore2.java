/*
 * Declares a string-to-string store with single and bulk put, lookup, removal and clearing.
 */
package unnamed;

import java.util.Map;

public interface KeyValueStore2 {
  void clear();

  String get(String key);

  Map<String, String> getAll();

  void put(String key, String value);

  void putAll(Map<String, String> map);

  void remove(String key);
}
