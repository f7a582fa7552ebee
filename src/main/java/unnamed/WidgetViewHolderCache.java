/*
 * Singleton INSTANCE that maps widget IDs to WidgetViewHolder objects. The map is static, so every
 * caller shares the same entries, kept in insertion order.
 */
package unnamed;

import com.calderio.balalaper.widget.widgets.WidgetViewHolder;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WidgetViewHolderCache {
    public static final WidgetViewHolderCache INSTANCE = new WidgetViewHolderCache();
    private WidgetViewHolderCache() {
    }

    private static Map<String, WidgetViewHolder> holders = new LinkedHashMap<>();
    public final WidgetViewHolder get(String widgetId) {
        // Returns null for an unknown ID.
        return holders.get(widgetId);
    }

    public final void remove(String widgetId) {
        holders.remove(widgetId);
    }

    public final void put(String widgetId, WidgetViewHolder holder) {
        // A null holder is ignored rather than stored, so put(id, null) leaves any existing entry
        // in place; use remove to clear an entry.
        if (holder != null) {
            Map<String, WidgetViewHolder> success = holders;
            success.put(widgetId, holder);
        }
    }
}
