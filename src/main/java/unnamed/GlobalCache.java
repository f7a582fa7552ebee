/*
 * Holds one static map shared process-wide; init has an empty body.
 */
package unnamed;

import java.util.HashMap;

public class GlobalCache {
    /**
     * 全局缓存
     */
    private static final HashMap<String, Object> sCache = new HashMap<>();


    public static void init() {
    }
}
