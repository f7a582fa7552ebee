package com.xiang.yun.major.adcore.ad.data;

import java.util.List;

/**
 * The high-eCPM position config the server sends; its items name an ad position to switch to.
 * The pools that loaded (poolConfigs) and failed (errorPoolConfigs), and the bottom ad pool's positions
 * (bottomAdPoolConfigs, errorBottomAdPoolConfigs, which {@link BottomAdPoolConfig} holds).
 */
public class HighEcpmPositionConfigBean {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;

    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
    }

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
        public String errorMsg;
    }
}
