/*
 * Replaces null with an empty string; wrap and encode are aliases of nullToEmpty and return
 * non-null input unchanged.
 */
package unnamed;

/**
 * protobuf 的字符串字段不收 null: 请求报文里可能为空的字符串经此换成空串
 */
public final class ProtoStrings {

    private ProtoStrings() {
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String wrap(String value) {
        return nullToEmpty(value);
    }

    public static String encode(String value) {
        return nullToEmpty(value);
    }
}
