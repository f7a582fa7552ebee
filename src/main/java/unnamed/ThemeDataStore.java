/*
 * Keeps theme widget JSON in its own MMKV instance, keyed by widget id, and lists every stored
 * JSON for the widget configuration page.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题小组件的本地存储：每个小组件的 JSON 按小组件 id 保存，供桌面小组件配置页列出
 */
public final class ThemeDataStore {

    private static final String STORE_ID = "theme_widget_store";

    private ThemeDataStore() {
    }

    private static MMKV store() {
        return MMKV.mmkvWithID(STORE_ID);
    }

    public static void saveWidget(String key, String json) {
        store().encode(key, json);
    }

    /** 没有保存过时返回空串 */
    public static String loadWidget(String key) {
        return store().decodeString(key, "");
    }

    public static List<String> getWidgetJsonList() {
        MMKV mmkv = store();
        List<String> list = new ArrayList<>();
        // Reads every key in the store as a string. A value that is missing or empty decodes to
        // the empty default and is skipped, so it never enters the list.
        for (String key : mmkv.allKeys()) {
            String json = mmkv.decodeString(key, "");
            if (!json.isEmpty()) {
                list.add(json);
            }
        }
        return list;
    }
}
