/*
 * Keeps one ValueTracker per string key, fed through recordValue and read back by getSortedEntries
 * as key/value pairs ordered from highest to lowest value. Recording and reading only do work
 * while the enabled flag is set, and it defaults to false, so setEnabled(true) must be called
 * first. Values recorded under the key "__container" are also pushed to every registered listener.
 */
package unnamed;

import androidx.collection.ArraySet;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PerformanceCounters {

  private boolean enabled = false;

  private final Set<Listener> listeners = new ArraySet<>();
  private final Map<String, ValueTracker> counters = new HashMap<>();

  /**
   * Sorts in descending order: with lhs 3.0 and rhs 1.5 it returns -1, so 3.0 comes first. NaN
   * compares false both ways and counts as equal.
   */
  private final Comparator<Pair<String, Float>> valueComparator = new Comparator<Pair<String, Float>>() {
    @Override
    public int compare(Pair<String, Float> lhs, Pair<String, Float> rhs) {
      float lhsValue = lhs.second;
      float rhsValue = rhs.second;
      if (rhsValue > lhsValue) {
        return 1;
      } else if (lhsValue > rhsValue) {
        return -1;
      } else {
        return 0;
      }
    }
  };


  public List<Pair<String, Float>> getSortedEntries() {
    // While disabled, callers get the immutable empty list, not a copy of the stored counters.
    if (!enabled) {
      return Collections.emptyList();
    }
    List<Pair<String, Float>> entries = new ArrayList<>(counters.size());
    for (Map.Entry<String, ValueTracker> entry : counters.entrySet()) {
      entries.add(new Pair<>(entry.getKey(), entry.getValue().getValue()));
    }
    Collections.sort(entries, valueComparator);

    return entries;
  }

  public void recordValue(String key, float value) {
    if (!enabled) {
      return;
    }
    ValueTracker counter = counters.get(key);
    // Trackers are created lazily when the first value arrives for a key.
    if (counter == null) {
      counter = new ValueTracker();
      counters.put(key, counter);
    }
    counter.add(value);

    if (key.equals("__container")) {
      for (Listener listener : listeners) {
        // Listeners receive the raw value just recorded, not the tracker's value.
        listener.onUpdate(value);
      }
    }
  }

  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  /**
   * Clears the counters whether or not recording is enabled, and leaves listeners registered.
   */
  public void clear() {
    counters.clear();
  }


  public void removeListener(Listener listener) {
    listeners.remove(listener);
  }

  public void dump() {
    if (!enabled) {
      return;
    }
    List<Pair<String, Float>> values = getSortedEntries();
    for (int i = 0; i < values.size(); i++) {
      Pair<String, Float> entry = values.get(i);
      String.format("\t\t%30s:%.2f", entry.first, entry.second);
    }
  }

  /**
   * Disabling keeps the existing trackers, so re-enabling resumes with the earlier data.
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public interface Listener {
    void onUpdate(float value);
  }
}
