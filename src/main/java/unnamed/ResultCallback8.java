/*
 * Callback receiving loaded entries mapped from integer key to AdPriorityHelper.
 */
package unnamed;

import java.util.HashMap;

public interface ResultCallback8 {
    void onEntriesLoaded(HashMap<Integer, AdPriorityHelper> entryHashMap);
}
