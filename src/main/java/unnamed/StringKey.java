package unnamed;

/**
 * String 类型的参数 key
 */

public class StringKey extends BaseParam<String> {
    public static final int DEFAULT_ID = 0;

    public StringKey() {
    }

    /**
     * 创建一个指定 id 的 String 类型参数 key 对象
     */
    public StringKey(int id) {
        super(id);
    }

    public StringKey(int id, String def) {
        super(id, def);
    }
}
