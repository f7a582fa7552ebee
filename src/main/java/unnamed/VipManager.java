/*
 * Static holder for membership state. The VIP flag, level and deadline are read from and written
 * to MmkvHelper under fixed keys. The other public static fields are in-memory flags, a title and
 * a name list, shared with whatever code sets them.
 */
package unnamed;

import com.tools.base.bean.NameBean;

import java.util.ArrayList;
import java.util.List;

public class VipManager {

    public static List<NameBean> nameList = new ArrayList<>();
    public static boolean hasLoadedNames = false;
    public static boolean isTrialActive = false;
    public static String memberTitle = "";
    public static boolean isSyncDone = false;
    public static boolean isVipCached = false;
    public static boolean isDeadlineSet = false;
    public static boolean splashShowing = false;

    public static boolean isSvip() {
        // Level 2 counts as SVIP and level 1 as VIP, each only while the VIP flag is true. The
        // default level of -1 matches neither.
        return isVipEnabled() && getVipLevel() == 2;
    }

    public static boolean isVipEnabled() {
        return MmkvHelper.getBoolean("KEY_IS_VIP", false);
    }

    public static int getVipLevel() {
        return MmkvHelper.getInt("KEY_VIP_LEVEL", -1);
    }

    public static String getMemberDeadline() {
        // The deadline is stored as an unparsed string and comes back empty when it was never set.
        return MmkvHelper.getStringOrEmpty("KEY_MEMBER_DEADLINE");
    }

    /**
     * Setting the level alone does not make isVip or isSvip true; setVipEnabled(true) is also
     * required.
     */
    public static void setVipLevel(int i) {
        MmkvHelper.putInt("KEY_VIP_LEVEL", i);
    }

    public static void setMemberDeadline(String str) {
        MmkvHelper.putString("KEY_MEMBER_DEADLINE", str);
    }

    public static boolean isVip() {
        return isVipEnabled() && getVipLevel() == 1;
    }

    public static void setVipEnabled(boolean z) {
        MmkvHelper.putBoolean("KEY_IS_VIP", z);
    }

}
