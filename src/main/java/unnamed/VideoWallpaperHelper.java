/*
 * Tracks whether the video wallpaper is switched on, using a boolean saved in MMVK under a
 * decrypted key. It also checks whether VideoWallpaperService is actually running. A single
 * instance is shared through getInstance. resetIfStopped ties the two together by clearing the
 * saved flag when the flag says on but no matching running service is found.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.wk.wallpaper.utils.MMVK;
import com.wk.wallpapersdk.service.VideoWallpaperService;

import java.util.ArrayList;

public class VideoWallpaperHelper {

    /**
     * 单例模式
     */
    private static VideoWallpaperHelper instance;

    /**
     * 获取视频壁纸管理单例
     */
    public static VideoWallpaperHelper getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that passed the first check from each creating one.
        if (instance == null) {
            synchronized (VideoWallpaperHelper.class) {
                if (instance == null) {
                    instance = new VideoWallpaperHelper();
                }

            }

        }
        return instance;
    }

    /**
     * 判断视频壁纸是否是开启的
     */
    public boolean isWallpaperEnabled() {
        // The flag defaults to false when nothing has been saved.
        return MMVK.instance.getBoolean(StringDecryptor.decrypt(""), false);
    }

    /**
     * 关闭视频壁纸
     */
    public void disableWallpaper() {
        MMVK.instance.putBoolean(StringDecryptor.decrypt(""), false);
    }

    /**
     * 打开视频壁纸
     */
    public void enableWallpaper() {
        MMVK.instance.putBoolean(StringDecryptor.decrypt(""), true);
    }


    /**
     * 动态壁纸服务关闭，但设置项还是开启，
     * 重置视频壁纸服务状态
     *
     * @param context context
     */
    public void resetIfStopped(Context context) {
        // Nothing changes when the service is running or the flag is already off. Only the case
        // where the flag is on and the service is stopped gets reset.
        if (!isServiceRunning(context) && isWallpaperEnabled()) {

            Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            disableWallpaper();

        }
    }

    /**
     * 获取系统服务是否存活
     */
    public boolean isServiceRunning(Context context) {
        String className = VideoWallpaperService.class.getCanonicalName();
        final ActivityManager am = (ActivityManager) context.getSystemService(StringDecryptor.decrypt(""));
        // At most 1000 running services are examined, and the returned list is cast to ArrayList.
        final ArrayList<ActivityManager.RunningServiceInfo> services = (ArrayList<ActivityManager.RunningServiceInfo>) am.getRunningServices(1000);
        for (ActivityManager.RunningServiceInfo runningService : services) {
            // The match is on the service component's class name against the canonical name of
            // VideoWallpaperService.
            if (className.equals(runningService.service.getClassName()))
                return true;
        }
        return false;
    }

}
