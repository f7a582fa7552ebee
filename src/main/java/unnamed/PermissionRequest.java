package unnamed;

/**
 * 一次创建桌面快捷方式的请求：快捷方式 id 与名称，权限回调里带回给调用方
 */
public class PermissionRequest {

    private final String shortcutId;

    private final CharSequence label;

    public PermissionRequest(String shortcutId, CharSequence label) {
        this.shortcutId = shortcutId;
        this.label = label;
    }

    public String getShortcutId() {
        return shortcutId;
    }

    public CharSequence getLabel() {
        return label;
    }
}
