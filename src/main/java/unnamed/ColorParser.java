/*
 * Parses color text with the platform's Color.parseColor after trimming, giving null or a default
 * color when the text is empty or not understood. One shared instance serves all callers.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 小组件配置里的颜色字符串 (#RRGGBB / #AARRGGBB) 转成颜色值
 */
public final class ColorParser {

    public static final ColorParser instance = new ColorParser();

    private ColorParser() {
    }

    /** 解析失败或为空时返回 defaultColor */
    public int parseColor(String color, int defaultColor) {
        Integer parsed = parseColorOrNull(color);
        return parsed != null ? parsed : defaultColor;
    }

    public Integer parseColorOrNull(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            // Color.parseColor throws IllegalArgumentException on text it does not understand; the
            // catch below turns that into null.
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** 解析失败时用 defaultColor，未给出时为白色 (-1) */
    public int parseColorWithDefault(String color, int defaultColor) {
        return parseColor(color, defaultColor);
    }

    /** parseColorWithDefault 省略参数的形式：mask 第 2 位表示 defaultColor 用默认值 */
    public static int parseColorWithDefault$default(ColorParser parser, String color, int defaultColor, int mask, Object marker) {
        // A set bit 2 means the caller left out defaultColor, so it becomes -1, which as an ARGB
        // int is opaque white (0xFFFFFFFF).
        if ((mask & 2) != 0) {
            defaultColor = -1;
        }
        return parser.parseColorWithDefault(color, defaultColor);
    }
}
