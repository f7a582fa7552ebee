package unnamed;

public class AdSwitches {

    /**
     * Test mode enabled 是否启用测试模式
     */
    public static boolean testModeEnabled;

    /**
     * Debug enabled 是否可以输出广告日志
     */
    public static boolean debugEnabled;
}
