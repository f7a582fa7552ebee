package unnamed;

/**
 * 可以释放的
 */
public interface Releasable {
    /**
     * 释放
     */
    void release();
}
