/*
 * Bare holder of three public string lists, null until assigned.
 */
package unnamed;

import java.util.List;

public class StringLists {
    public List<String> entries;
    public List<String> keys;
    public List<String> values;
}
