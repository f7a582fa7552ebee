/*
 * Sends widget-flow messages to Logger2's pair debug output under one fixed tag.
 */
package unnamed;

/**
 * 桌面小组件流程的日志
 */
public final class WidgetLogger {

    private static final String TAG = "WidgetLogger";

    private WidgetLogger() {
    }

    public static void log(String msg) {
        Logger2.logPairDebug(TAG, msg);
    }
}
