/*
 * Memory cache that keeps nothing: put and release do nothing, and get always returns null.
 */
package unnamed;

public class NoOpMemoryCache implements MemoryCache2 {
    @Override
    public void put(String key, SourceInfo bitmap) {

    }

    @Override
    public SourceInfo get(String key) {
        return null;
    }

    @Override
    public void release() {

    }
}
