/*
 * Detects the phone's ROM family through RomUtils and caches the result in a static field. getRom
 * is synchronized, so concurrent first calls detect only once. For a known ROM, the version string
 * and its leading number are stored on the enum constant itself.
 */
package com.telravik.tool.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.RomUtils;

/**
 * 识别手机系统（ROM）及其大版本号
 */
public final class OSUtilsEx {

    public enum ROM {
        MIUI, EMUI, Flyme, ColorOS, FuntouchOS, Other;

        /** 大版本号，未知为 -1 */
        private int baseVersion = -1;

        private String version;

        public int getBaseVersion() {
            return baseVersion;
        }

        public String getVersion() {
            return version;
        }
    }

    private static ROM rom;

    private OSUtilsEx() {
    }

    public static synchronized ROM getRom() {
        if (rom != null) {
            return rom;
        }
        ROM result;
        // Checks run in this order and the first match wins.
        if (RomUtils.isXiaomi()) {
            result = ROM.MIUI;
        } else if (RomUtils.isHuawei()) {
            result = ROM.EMUI;
        } else if (RomUtils.isMeizu()) {
            result = ROM.Flyme;
        } else if (RomUtils.isOppo()) {
            result = ROM.ColorOS;
        } else if (RomUtils.isVivo()) {
            result = ROM.FuntouchOS;
        } else {
            result = ROM.Other;
        }
        // Other keeps a null version and a baseVersion of -1.
        if (result != ROM.Other) {
            String version = RomUtils.getRomInfo().getVersion();
            // Enum constants are singletons, so these values are shared by every holder of the
            // constant.
            result.version = version;
            result.baseVersion = parseBaseVersion(version);
        }
        rom = result;
        return rom;
    }

    /** 取版本号开头的数字，如 "V12.5.1" 为 12 */
    private static int parseBaseVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return -1;
        }
        int start = 0;
        // Skips leading non-digits, then takes the first run of digits: "ColorOS 11.1" gives 11,
        // and a string with no digits gives -1.
        while (start < version.length() && !Character.isDigit(version.charAt(start))) {
            start++;
        }
        int end = start;
        while (end < version.length() && Character.isDigit(version.charAt(end))) {
            end++;
        }
        if (start == end) {
            return -1;
        }
        try {
            return Integer.parseInt(version.substring(start, end));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
