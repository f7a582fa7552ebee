/*
 * Hands out an ArrayDeque with room for size elements; the queue still grows beyond that.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/** Queues for object pools. */
public final class Pools2 {

    private Pools2() {
    }

    public static <T> Queue<T> createQueue(int size) {
        return new ArrayDeque<T>(size);
    }
}
