package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.wk.pixel4d.objects.SettingsObject;

public class DisplayQualityHelper {
    private static boolean flag = false;

    public static int getDensityDpi(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecryptor.decrypt(""));
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.densityDpi;
    }

    public static void initQuality(Context context) {
        if (flag) {
            return;
        }
        flag = true;
        int dpi = getDensityDpi(context);
        SettingsObject bz = SettingsProvider.getSettings();
        if (dpi == 120) {
            bz.setQuality(1);
        } else if (dpi == 160) {
            bz.setQuality(1);
        } else if (dpi == 240) {
            bz.setQuality(2);
        } else if (dpi == 320) {
            bz.setQuality(2);
        } else {
            bz.setQuality(2);
        }
    }
}
