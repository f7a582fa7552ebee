/*
 * Fills a JSON object with a rom label and, when one can be found, a rom_version string for the
 * device. The rom label is a vendor prefix or the OS name followed by Build.VERSION.INCREMENTAL.
 * rom_version comes from a chain of checks (MIUI, Flyme, ColorOS, then EMUI, vivo, a display
 * keyword, 360/qiku, Letv, plain display) in which the first match wins. All vendor tests and
 * system property reads go through RomDetector.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取Rom信息，例如 MIUI-、FLYME-、EMUI- 前缀加 Build.VERSION.INCREMENTAL，写入 rom 和 rom_version 字段。
 */
public class RomInfoCollector extends BaseCollector {

    public RomInfoCollector() {
        super(true, false);
    }

    @Override
    public boolean collect(JSONObject jsonObject) throws JSONException {
        StringBuilder rom = new StringBuilder(16);
        // Example: on MIUI with incremental V12.5.1 the label is MIUI-V12.5.1. Other ROMs get the
        // OS name and a dash in place of the prefix, or just the incremental when the OS name is
        // empty.
        if (RomDetector.isMiui()) {
            rom.append("MIUI-");
        } else if (RomDetector.isFlyme()) {
            rom.append("FLYME-");
        } else {
            // generalRom
            String osName = RomDetector.getOsName();
            // When isEmuiVersion accepts osName, both the EMUI- prefix and the OS name are written
            // before the incremental.
            if (RomDetector.isEmuiVersion(osName)) {
                rom.append("EMUI-");
            }
            if (!TextUtils.isEmpty(osName)) {
                rom.append(osName).append("-");
            }
        }
        rom.append(Build.VERSION.INCREMENTAL);
        jsonObject.put("rom", rom.toString());
        // Starts empty so that each fallback below can test whether an earlier branch found a
        // value.
        String romVersion = "";
        if (RomDetector.isMiui()) {
            if (RomDetector.isMiui()) {
                romVersion = SharedPreferencesUtil.newBuilder("miui_")
                        .append(RomDetector.getSystemProperty("ro.miui.ui.version.name")).append("_")
                        .append(Build.VERSION.INCREMENTAL).toString();
            }
        } else if (RomDetector.isFlyme()) {
            // On Flyme, Build.DISPLAY is used only when it mentions flyme; otherwise rom_version
            // is left out.
            if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
                romVersion = Build.DISPLAY;
            }
        } else if (RomDetector.isColorOs()) {
            if (RomDetector.isColorOs()) {
                romVersion = SharedPreferencesUtil.newBuilder("coloros_")
                        .append(RomDetector.getSystemProperty("ro.build.version.opporom")).append("_")
                        .append(Build.DISPLAY)
                        .toString();
            }
        } else {
            // EMUI版本号获取, 拼接os_name和Build.DISPLAY
            String osName = RomDetector.getOsName();
            // Case-insensitive match on the OS name; example: EmotionUI_10 with display X gives
            // EmotionUI_10_X.
            if (osName != null && osName.toLowerCase().contains("emotionui")) {
                romVersion = osName + "_" + Build.DISPLAY;
            }
            if (TextUtils.isEmpty(romVersion)) {
                // 尝试取vivo的版本号, 拼接 ro.vivo.os.build.display.id 和 ro.vivo.product.version
                String vivoDisplayId = RomDetector.getSystemProperty("ro.vivo.os.build.display.id");
                if (!TextUtils.isEmpty(vivoDisplayId) && vivoDisplayId.toLowerCase()
                        .contains(RomDetector.vivoKeyword)) {
                    romVersion =
                            RomDetector.getSystemProperty("ro.vivo.os.build.display.id") + "_" + RomDetector
                                    .getSystemProperty("ro.vivo.product.version");
                } else {
                    // 尝试拼接Build.DISPLAY 和 ro.gn.sv.version
                    String dis = Build.DISPLAY;
                    if (!TextUtils.isEmpty(dis) && dis.toLowerCase()
                            .contains(RomDetector.displayKeyword)) {
                        romVersion =
                                dis + "_" + RomDetector
                                        .getSystemProperty("ro.gn.sv.version");
                    } else {
                        // 360、qiku 机型拼接 ro.build.uiversion 和 Build.DISPLAY
                        String manbrand = Build.MANUFACTURER + Build.BRAND;
                        // Manufacturer and brand are joined and searched together, so a match in
                        // either one selects this branch.
                        boolean fromApk = !TextUtils.isEmpty(manbrand) && (
                                manbrand.toLowerCase()
                                        .contains("360") || manbrand.toLowerCase()
                                        .contains("qiku"));
                        if (fromApk) {
                            romVersion =
                                    RomDetector.getSystemProperty("ro.build.uiversion") + "_" + dis;
                        } else {
                            // The Letv value is used only when the property is non-empty;
                            // otherwise romVersion stays empty for the display fallback.
                            if (!TextUtils.isEmpty(RomDetector.getSystemProperty("ro.letv.release.version"))) {
                                romVersion = SharedPreferencesUtil.newBuilder("eui_").append(RomDetector.getSystemProperty(
                                        "ro.letv.release.version"))
                                        .append("_")
                                        .append(dis)
                                        .toString();
                            }
                            // 最后尝试直接取dispaly的版本号
                            if (TextUtils.isEmpty(romVersion)) {
                                // Last resort. Build.DISPLAY can itself be empty, and then no
                                // rom_version is written.
                                romVersion = dis;
                            }
                        }
                    }
                }
            }
        }
        // 如果rom_version为空，不拼rom_version字段。
        if (!TextUtils.isEmpty(romVersion)) {
            jsonObject.put("rom_version", romVersion);
        }
        // Always reports success; a missing rom_version does not count as a failure.
        return true;
    }
}
