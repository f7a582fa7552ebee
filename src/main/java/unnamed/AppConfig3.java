/*
 * Holds two independent switch sets. Nothing in this class sets their fields, so every getter
 * returns false.
 */
package unnamed;

/**
 * 用户配置请求与设备信息上报的开关 (未下发时全部为关)
 */
public final class AppConfig3 {

    /** 用户配置请求的开关 */
    public static final Switches config = new Switches();

    /** 设备信息上报时的检查开关 */
    public static final Switches SDK = new Switches();

    /**
     * Each instance keeps its own four flags, so config and SDK never share state.
     */
    public static final class Switches {
        private boolean featureOn;
        private boolean checked;
        private boolean simCheckDisabled;
        private boolean packageCheckDisabled;

        /** 为 true 时用户配置结果不再等待策略加载 */
        public boolean isFeatureOn() {
            return featureOn;
        }

        /** 为 true 时不等应用启动完成就可以请求用户配置 */
        public boolean isChecked() {
            return checked;
        }

        public boolean isSimCheckDisabled() {
            return simCheckDisabled;
        }

        public boolean isPackageCheckDisabled() {
            return packageCheckDisabled;
        }
    }
}
