package unnamed;

import java.util.Map;

/**
 * Meets the KeyValueStore2 contract without holding any data. Writes, removals and clear do
 * nothing, and both get and getAll return null.
 */
public class InMemoryStorage implements KeyValueStore2 {
    @Override
    public void putAll(Map<String, String> map) {

    }

    @Override
    public void clear() {

    }

    @Override
    public String get(String key) {
        return null;
    }

    @Override
    public void put(String key, String value) {

    }

    @Override
    public Map<String, String> getAll() {
        return null;
    }

    @Override
    public void remove(String key) {

    }
}
