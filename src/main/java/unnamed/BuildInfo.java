package unnamed;

/**
 * 构建信息
 */
public final class BuildInfo {
    /**
     * <p>构建类型</p>
     */
    public static final String BUILD_TYPE = "release";

    /**
     * <p>当前版本名称</p>
     */
    public static final String VERSION_NAME = "3.0.0.3";

    /**
     * <p>是否Debug</p>
     */
    public static final boolean DEBUG = false;

    /**
     * <p>applicationId</p>
     */
    public static final String APPLICATION_ID = "com.xiang.yun.business";

    /**
     * <p>当前版本号</p>
     */
    public static final int VERSION_CODE = 30003;

}
