package unnamed;

import android.content.Context;

/**
 * 小组件样式里的字体：file:// 或绝对路径直接使用，否则是小组件资源目录下的文件名
 */
public final class FontResource {

    private final String fontName;

    public FontResource(String fontName) {
        this.fontName = fontName;
    }

    public final String resolve(Context context) {
        if (WidgetLoader.startsWithPrefix(fontName, "file://", false)) {
            return WidgetLoader.replaceText(fontName, "file://", "", false);
        }
        if (fontName.startsWith("/")) {
            return fontName;
        }
        // A bare file name, such as one with no leading slash, is resolved by WidgetLoader against
        // the widget resource directory.
        return WidgetLoader.INSTANCE.resolveImagePath(context, fontName);
    }
}
