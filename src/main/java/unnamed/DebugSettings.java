/*
 * Lazily creates one instance with double-checked locking, but only in test mode; otherwise
 * getInstance returns null, so callers must check for it.
 */
package unnamed;

/**
 * 调试设置：只在测试模式下存在
 */
public class DebugSettings {

    private static volatile DebugSettings instance;

    public static DebugSettings getInstance() {
        if (!EnvironmentFlags.isTestMode()) {
            return null;
        }
        if (instance == null) {
            synchronized (DebugSettings.class) {
                if (instance == null) {
                    instance = new DebugSettings();
                }
            }
        }
        return instance;
    }
}
