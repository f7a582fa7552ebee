package unnamed;

import java.util.List;

/**
 * 列表工具
 */
public final class ListHelper {

    private ListHelper() {
    }

    /** 去掉最后一项, 返回它; 空列表返回 null */
    public static <T> T removeLast(List<T> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.remove(list.size() - 1);
    }
}
