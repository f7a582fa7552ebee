package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 日志配置：被过滤（不输出）的 TAG
 */
public class LogConfig2 {

    private static volatile LogConfig2 instance;

    private final Set<String> filteredTags = new CopyOnWriteArraySet<>();

    public static LogConfig2 getInstance() {
        if (instance == null) {
            synchronized (LogConfig2.class) {
                if (instance == null) {
                    instance = new LogConfig2();
                }
            }
        }
        return instance;
    }

    public boolean isTagFiltered(String tag) {
        return tag != null && filteredTags.contains(tag);
    }
}
