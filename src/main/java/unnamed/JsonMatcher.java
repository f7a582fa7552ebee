/*
 * Tests whether a JSON object meets some condition for a given resolved URL.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonMatcher {

    boolean matches(String resolvedUrl, JSONObject jsonObject);
}
