/*
 * Keeps up to twenty reusable objects: acquire takes a pooled one or calls create() when the pool
 * is empty, and release drops the object once twenty are stored.
 */
package unnamed;

import java.util.Queue;

public abstract class ObjectPool<T extends Releasable> {

    private static final int MAX_POOL_SIZE = 20;

    private final Queue<T> pool;

    public ObjectPool() {
        pool = Pools2.createQueue(MAX_POOL_SIZE);
    }

    public void release(T object) {
        if (pool.size() < MAX_POOL_SIZE) {
            pool.offer(object);
        }
    }

    public abstract T create();

    public T acquire() {
        T object = pool.poll();
        if (object == null) {
            object = create();
        }
        return object;
    }

}
