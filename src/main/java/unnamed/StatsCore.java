package unnamed;

import android.content.Context;

/**
 * Stand-in for the core of the UROI ad-statistics SDK (CSJ), which no registry serves: it keeps the product id
 * it was started with and sends nothing; each ad event is only logged.
 */
public class StatsCore {
    private static String productId;

    public static void init(Context context, String pid) {
        productId = pid;
    }

    public static void onAdEvent(AdEvent3 adEvent) {
        LogUtil2.logWithExtras("UROIStatsSdk", "onAdEvent", productId, adEvent.slotId, adEvent.adId);
    }
}
