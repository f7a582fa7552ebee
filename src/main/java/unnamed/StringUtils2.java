package unnamed;

/**
 * 字符串工具
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /** text 是否以 prefix 开头, 任一为空时为 false */
    public static boolean startsWith(String text, String prefix) {
        return text != null && prefix != null && text.startsWith(prefix);
    }
}
