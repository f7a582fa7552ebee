package unnamed;

/**
 * 日志开关：StatsSdk 按调试模式设置，LogUtil2 据此决定是否输出
 */
public class LogConfig {

    private static volatile boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isEnabled() {
        return debug;
    }
}
