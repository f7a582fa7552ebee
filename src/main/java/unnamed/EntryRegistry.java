/*
 * Tracks pending jobs by key in two separate maps, one for jobs flagged as cache-only and one for
 * the rest, so the same key can hold one job of each kind at once.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EntryRegistry {
  private final Map<Digestible, PendingJob<?>> primaryMap = new HashMap<>();
  private final Map<Digestible, PendingJob<?>> secondaryMap = new HashMap<>();

  // Cache-only jobs are kept in their own map.
  private Map<Digestible, PendingJob<?>> selectMap(boolean onlyRetrieveFromCache) {
    return onlyRetrieveFromCache ? secondaryMap : primaryMap;
  }

  public void remove(Digestible key, PendingJob<?> current) {
    Map<Digestible, PendingJob<?>> relevantJobMap = selectMap(current.isOnlyRetrieveFromCache());
    // Removes the entry only if the stored job equals the one passed in, so a newer job put under
    // the same key is left in place.
    if (current.equals(relevantJobMap.get(key))) {
      relevantJobMap.remove(key);
    }
  }

  public PendingJob<?> get(Digestible key, boolean onlyRetrieveFromCache) {
    return selectMap(onlyRetrieveFromCache).get(key);
  }

  @VisibleForTesting
  public Map<Digestible, PendingJob<?>> getPrimaryEntries() {
    return Collections.unmodifiableMap(primaryMap);
  }

  public void put(Digestible key, PendingJob<?> job) {
    Map<Digestible, PendingJob<?>> relevantJobMap = selectMap(job.isOnlyRetrieveFromCache());
    // Replaces any job already stored under this key in the chosen map.
    relevantJobMap.put(key, job);
  }
}
