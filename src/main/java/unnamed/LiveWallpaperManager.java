/*
 * Coordinates the app's video live wallpaper by keeping a static in-memory playlist, storing the
 * selected video path and various flags through PrefsStore, and starting or refreshing
 * VideoWallpaperService. Most actions first call isLiveWallpaperActive. When this app's service is
 * already the system wallpaper, they store the new path and tell the service to play; otherwise
 * they launch an activity for a result so the wallpaper can be picked. setPlaylist has to fill the
 * list before playAt or shouldRotatePlaylist can act, since both need a non-empty playlist.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.wk.wallpapersdk.activity.DynamicWallpaperPreviewActivity;
import com.wk.wallpapersdk.activity.LiveWallpaperSettingDelegateActivity;
import com.wk.wallpapersdk.service.VideoWallpaperService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LiveWallpaperManager {

    /** 仅设置动态壁纸 */
    public static final int MODE_LIVE = 1;
    /** 仅执行静态设置流程 */
    public static final int MODE_SETTING = 2;
    /** 两者都执行 */
    public static final int MODE_BOTH = 3;
    /** 预览页请求码 */
    public static final int REQUEST_CODE_PREVIEW = 2048;
    /** 视频播放列表 */
    private static List<String> playlist = new ArrayList<>();

    /** 设置播放列表并从第一个视频开始 */
    public static void setPlaylist(List<String> paths, Context ctx) {
        // A null or empty list leaves the current playlist and the stored path untouched.
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // The elements are copied into the shared list, so later changes to paths do not affect
        // it.
        playlist.clear();
        playlist.addAll(paths);
        playAt(0, ctx);
    }

    public static void resetPreferences(Context ctx) {
        PrefsStore.setNotifyEnabled(false, ctx);
    }

    /** 保存路径与开关，按需显示进度 */
    private static void applyStaticWallpaper(String path, boolean privacy, Activity host, boolean showProgress) {
        PrefsStore.updateAppId(path, host);
        PrefsStore.setNotifyEnabled(privacy, host);
        if (showProgress) {
            // The cast is inside the try, so a host that is not an ActivityHost only logs the
            // ClassCastException and skips the progress indicator.
            try {
                ((ActivityHost) host).setProgressVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Activity 设置动态壁纸 */
    private static void applyLiveWallpaper(String path, boolean privacy, Activity host, int requestCode, PreviewCallback callback) {
        PrefsStore.setAppId(path, host);
        PrefsStore.setPrivacyAccepted(privacy, host);
        // When this app's wallpaper is already running, playback restarts with the stored path and
        // the callback is told right away, with no activity result in this branch.
        if (isLiveWallpaperActive(host)) {
            try {
                VideoWallpaperService.play(host);
                callback.onPreviewReady(host);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Otherwise the delegate activity is opened for a result, limited by setPackage to
            // this app, with the service class name as an extra.
            Intent intent = new Intent(host, LiveWallpaperSettingDelegateActivity.class);
            intent.putExtra(StringDecryptor.decrypt(""), VideoWallpaperService.class.getName());
            intent.setPackage(host.getPackageName());
            host.startActivityForResult(intent, requestCode);
        }
    }


    /**
     * 有多个可处理的 Activity 时，绑定到匹配的那一个
     */
    private static void bindIntentToActivity(Intent intent) {
        Context ctx = Utils.getApp();
        List<ResolveInfo> activities = ctx.getPackageManager().queryIntentActivities(intent, 0);
        // Zero or one matching activity needs no choice, so the intent is left unchanged.
        if (activities.size() <= 1) {
            return;
        }
        ResolveInfo delegate = null;
        for (ResolveInfo resolveInfo : activities) {
            if (resolveInfo == null) {
                continue;
            }
            if (resolveInfo.activityInfo != null
                    && StringDecryptor.decrypt("").equals(resolveInfo.activityInfo.name)
                    && StringDecryptor.decrypt("").equals(resolveInfo.activityInfo.packageName)) {
                delegate = resolveInfo;
                break;
            }
        }
        // Pins the intent to the matched activity by explicit class name; if nothing matched, the
        // intent is left unchanged.
        if (delegate != null) {
            ActivityInfo active = delegate.activityInfo;
            intent.setClassName(active.packageName, active.name);
        }
    }

    /** 当前是本应用的动态壁纸时重新播放 */
    public static void refreshLiveWallpaper(Context ctx) {
        if (ctx == null) {
            return;
        }
        // Replays only when this app's service is the current wallpaper; otherwise nothing
        // happens.
        if (isLiveWallpaperActive(ctx)) {
            VideoWallpaperService.play(ctx);
        }
    }

    public static boolean isSoundEnabled(Context ctx) {
        return PrefsStore.isAnalyticsEnabled(ctx);
    }


    /** 当前播放的视频路径 */
    public static String getCurrentPath(Context ctx) {
        return PrefsStore.getAppId(ctx);
    }

    /** 切换壁纸 */
    public static void switchWallpaper(String path, Context host) {
        if (host == null || TextUtils.isEmpty(path)) {
            return;
        }
        // The new path is stored only while the live wallpaper is active, so calling this
        // otherwise keeps the saved path as it was.
        if (isLiveWallpaperActive(host)) {
            PrefsStore.setAppId(path, host);
            VideoWallpaperService.play(host);
        }
    }

    /** 动态壁纸声音设置 */
    public static void setSoundEnabled(boolean enabled, Context ctx) {
        PrefsStore.setNotifyEnabled(enabled, ctx);
    }

    /** 设置 动态壁纸 */
    public static void applyLiveWallpaperFromFragment(String path, boolean privacy, Fragment host, final int requestCode, PreviewCallback callback) {
        PrefsStore.setAppId(path, host.getActivity());
        PrefsStore.setPrivacyAccepted(privacy, host.getActivity());
        if (isLiveWallpaperActive(host.getActivity())) {
            // When the wallpaper is already active, the preview screen opens with
            // REQUEST_CODE_PREVIEW instead of the caller's requestCode, so the result arrives
            // under 2048.
            DynamicWallpaperPreviewActivity.startForResult(host, REQUEST_CODE_PREVIEW, callback);
            return;
        }
        Intent intent = new Intent(StringDecryptor.decrypt(""));
        intent.putExtra(StringDecryptor.decrypt(""), new ComponentName(host.getActivity(), VideoWallpaperService.class));
        try {
            host.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            // 启动失败时返回 RESULT_OK
            host.getActivity().setResult(-1);
        }
    }

    public static void setLoopEnabled(boolean enabled, Context ctx) {
        PrefsStore.setDebugMode(enabled, ctx);
    }

    public static boolean shouldRotatePlaylist(Context ctx) {
        boolean firstSession = PrefsStore.isFirstLaunch(ctx);
        boolean hasList = !playlist.isEmpty();
        // 距上次记录时间的时长
        long durationNow = System.currentTimeMillis()- PrefsStore.getLastVersionTime(ctx);
        long targetInterval = PrefsStore.getRefreshInterval(ctx);
        // True only when the stored flag is set, the playlist is non-empty and enough time has
        // passed. Example: last time 1,000,000 ms, now 1,600,000 ms and interval 600,000 ms give
        // 600,000 ≥ 600,000, so the result is true.
        if (firstSession && hasList && durationNow >= targetInterval) {
            return true;
        }
        return false;
    }

    public static boolean isPlaying(Context ctx) {
        return PrefsStore.isLaunchFlag(ctx);
    }

    public static boolean isShuffleEnabled(Context ctx) {
        return PrefsStore.isOptOut(ctx);
    }

    public static long getLastChangeTime(Context ctx) {
        return PrefsStore.getRefreshInterval(ctx);
    }

    public static List<String> getPlaylist() {
        // Returns the shared list itself, not a copy, so changes made by callers alter the
        // playlist that playAt uses.
        return playlist != null ? playlist : new ArrayList<String>();
    }

    public static void setRotateInterval(long ms, Context ctx) {
        PrefsStore.setRefreshInterval(ms, ctx);
    }

    /** 清除系统壁纸 */
    public static void clearWallpaper(Context ctx) {
        // An IOException from clear is only logged.
        WallpaperManager wm = WallpaperManager.getInstance(ctx.getApplicationContext());
        if (wm != null) {
            try {
                wm.clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** 按模式设置壁纸 */
    public static void applyWallpaperMode(String path, boolean privacy, Activity host, final int requestCode, PreviewCallback callback, int mode) {
        // Hosts that are not an ActivityHost are ignored entirely.
        if (!(host instanceof ActivityHost)) {
            return;
        }
        // Mode 1 applies the live wallpaper only, and mode 2 only saves settings with the progress
        // indicator shown. Any other value, including MODE_BOTH, saves settings without progress
        // and then applies the live wallpaper.
        if (mode == 1) {
            applyLiveWallpaper(path, privacy, host, requestCode, callback);
            return;
        }
        if (mode == 2) {
            applyStaticWallpaper(path, privacy, host, true);
            return;
        }
        applyStaticWallpaper(path, privacy, host, false);
        applyLiveWallpaper(path, privacy, host, requestCode, callback);
    }

    /** 当前壁纸是否为本应用的视频动态壁纸 */
    public static boolean isLiveWallpaperActive(Context ctx) {
        WallpaperManager manager = WallpaperManager.getInstance(ctx);
        if (manager != null) {
            // A non-null info must name this app's VideoWallpaperService and this package, both
            // compared ignoring case, for the result to be true.
            WallpaperInfo info = manager.getWallpaperInfo();
            // info 为 null 说明当前不是动态壁纸
            if (info != null
                    && ctx != null
                    && VideoWallpaperService.class.getName().equalsIgnoreCase(info.getServiceName())
                    && ctx.getPackageName().equalsIgnoreCase(info.getPackageName())) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static int getPlayMode(Context ctx) {
        return PrefsStore.getLastVersion(ctx);
    }

    public static void updateSoundState(boolean enableValue, Context ctx) {
        PrefsStore.setPrivacyAccepted(enableValue, ctx);
        // The flag is always stored, but the service is paused only when it is the current
        // wallpaper.
        if (!isLiveWallpaperActive(ctx)) {
            return;
        }
        VideoWallpaperService.pause(ctx);
    }

    public static boolean isWallpaperSet(Context ctx) {
        return PrefsStore.isFirstLaunch(ctx);
    }

    public static String getCurrentTitle(Context ctx) {
        return PrefsStore.getLastChannel(ctx);
    }

    /** 按索引(对列表长度取模)选择视频并保存 */
    public static void playAt(int index, Context ctx) {
        if (playlist == null || playlist.isEmpty()) {
            return;
        }
        // The index wraps by list size, so with three paths index 4 selects position 1, and both
        // that path and position 1 are saved.
        int start = index % playlist.size();
        PrefsStore.setAppId(playlist.get(start), ctx);
        PrefsStore.setLastVersion(start, ctx);
    }

    public interface PreviewCallback {
        void onPreviewReady(Activity host);

        void onError(String err);
    }
}
