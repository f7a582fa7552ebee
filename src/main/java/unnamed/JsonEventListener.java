/*
 * Switchable receiver for JSON array reports keyed by a report id.
 */
package unnamed;

import org.json.JSONArray;

public interface JsonEventListener {

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void reportJson(String reportId, JSONArray json);

}
