package unnamed;

/**
 * 构建配置常量
 * 存储版本信息、构建类型等配置
 *
 */
public final class BuildConstants {

    public static final java.lang.String BUILD_TYPE = "release";  // 构建类型
    public static final int VERSION_CODE = 1;                    // 版本代码
    public static final boolean DEBUG = false;                   // 是否调试模式
    public static final java.lang.String PACKAGE_NAME = "me.weishu.freereflection";  // 包名
    public static final java.lang.String VERSION_NAME = "1.0";    // 版本名称
    /**
     * The 'EMPTY' constant for empty string.
     */
    public static final String EMPTY = "";                       // 空字符串

}
