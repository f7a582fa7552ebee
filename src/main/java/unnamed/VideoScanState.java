/*
 * Process-wide flag for whether a video scan is running; being volatile, it is read consistently
 * across threads.
 */
package unnamed;

/**
 * 视频扫描状态
 */
public class VideoScanState {
    public static volatile boolean scanning = false;
}
