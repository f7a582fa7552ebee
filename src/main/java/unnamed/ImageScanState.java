/*
 * Process-wide scanning flag shared across threads.
 */
package unnamed;

/**
 * 图片扫描状态
 */
public class ImageScanState {
    /**
     * Volatile makes single reads and writes visible across threads, but it does not make
     * check-then-set sequences atomic.
     */
    public static volatile boolean scanning = false;
}
