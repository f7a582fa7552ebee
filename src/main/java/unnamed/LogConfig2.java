package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * 日志配置：被过滤（不输出）的标签
 */
public class LogConfig2 {

    private static final LogConfig2 instance = new LogConfig2();
    private final Set<String> filteredTags = new HashSet<>();

    public static LogConfig2 getInstance() {
        return instance;
    }

    public synchronized boolean isTagFiltered(String tag) {
        return tag != null && filteredTags.contains(tag);
    }
}
