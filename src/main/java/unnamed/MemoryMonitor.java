package unnamed;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 内存状况：可用/总内存、低内存阈值、是否处于低内存，供崩溃报告记录
 */
public class MemoryMonitor {

    private final Context context;

    public MemoryMonitor(Context context) {
        this.context = context;
    }

    /** 取不到内存信息时返回 null */
    public String describeMemory() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return null;
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return "availMem=" + info.availMem + ", totalMem=" + info.totalMem
                + ", threshold=" + info.threshold + ", lowMemory=" + info.lowMemory;
    }
}
