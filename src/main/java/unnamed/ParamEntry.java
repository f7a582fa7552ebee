/*
 * Pairs a name with a parameter map, both fixed at construction; the map reference is stored and
 * returned as given.
 */
package unnamed;

import java.util.Map;

public class ParamEntry {

    private final String name;
    private final Map<String, String> params;

    public ParamEntry(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return this.name;
    }

    public Map<String, String> getParams() {
        return this.params;
    }
}
