/*
 * Downloads wallpaper records to local files, keeps a download log and an applied-wallpaper log
 * through Db.instance, and hands finished files to LiveWallpaperManager or WallpaperSetter. Public
 * entry points pick one of two download routines: downloadWallpaper writes through
 * FileDownloadUtil.download under the pictures and cache paths and finishes in onFileDownloaded,
 * while downloadPlainFile writes through downloadToDcim under the DCIM paths and finishes in
 * onSourceDownloaded. Both routines share one progress-dialog pattern. Their completion handlers
 * store a DownloadInfo only in MODE_SAVE, post callbacks through ThreadUtils2 and broadcast the
 * file. The apply paths then set the wallpaper and store a SettingInfo tagged with a scene number,
 * and getInstance hands out one shared instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.kylin.room.Db;
import com.kylin.room.data.DownloadInfo;
import com.kylin.room.data.SettingInfo;
import com.tools.base.utils.FileDownloadUtil;
import com.wk.wallpaper.bean.WallPaperSourceBean;
import com.wk.wallpaper.realpage.dialog.AdAskDialog;
import com.wk.wallpaper.utils.MMVK;
import com.wk.wallpaper.view.DownloadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Has no instance fields. Each call works only from its parameters, locals captured by callbacks,
 * Db.instance and MMVK.instance, so separate downloads share no state here.
 */
public class WallpaperDownloader {
    /**
     * Assigned lazily by getInstance. It stays null until getInstance has run once, so code
     * reading the field directly must not run before that.
     */
    public static WallpaperDownloader instance;

    /**
     * The mode parameters are ints, so comparisons such as mode == MODE_SAVE unbox these Integer
     * constants. MODE_SAVE keeps the public pictures or DCIM path as the main target and logs a
     * DownloadInfo.
     */
    public static final Integer MODE_SAVE = 1;
    /**
     * MODE_APPLY makes the cache path the main target. The public path becomes the second path
     * only while a permission is granted, and no DownloadInfo is written in this mode.
     */
    public static final Integer MODE_APPLY = 2;
    /**
     * Passed to WallpaperSetter.setWallpaper; REQUEST_CODE_APPLY below is passed to
     * LiveWallpaperManager.applyWallpaperMode.
     */
    public static final int REQUEST_CODE_SET = 100;
    public static final int REQUEST_CODE_APPLY = 101;

    /**
     * Sends a broadcast through the application context, so no Activity is needed. Its action
     * comes from StringDecryptor and its data is the file URI from Uri.fromFile.
     */
    private void notifyFileAdded(File file) {
        Intent intent = new Intent();
        intent.setAction(StringDecryptor.decrypt(""));
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        Utils.getApp().sendBroadcast(intent);
    }

    /**
     * Completion handler for downloadWallpaper; a null resultFile means the download failed. On
     * success the callback receives the original record, not the converted bean, which differs
     * from onSourceDownloaded.
     */
    private void onFileDownloaded(WallPaperSourceBean.RecordsBean record, int mode,
                                  DownloadCallback callback, boolean showToast,
                                  File resultFile) {
        if (null != resultFile) {
            // setSourceUrl below is called only on this converted bean, never directly on record,
            // so the caller's record keeps its remote URL here.
            WallPaperSourceBean.RecordsBean copy = BeanConverter.convert(record, WallPaperSourceBean.RecordsBean.class);

            if (mode == MODE_SAVE) {
                // The check must run before setSourceUrl, because isAlreadyDownloaded derives the
                // expected local path from the remote sourceUrl. After the overwrite it would
                // resolve the local path instead and look up a different key.
                if (!isAlreadyDownloaded(copy)) {
                    copy.setSourceUrl(resultFile.getAbsolutePath());
                    saveDownloadInfo(copy);
                }
            }
            Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + resultFile.getAbsolutePath());
            if (null != callback) {
                // Posted so the caller's callback runs through ThreadUtils2, not inside the
                // download library's callback.
                ThreadUtils2.post(() -> callback.onDownloaded(record, resultFile));
            }
            if (showToast) {
                ToastUtil.showSuccess(StringDecryptor.decrypt(""));
            }
            // Runs in both modes, so a file cached for MODE_APPLY is broadcast as well.
            notifyFileAdded(resultFile);
        } else {
            // On failure the toast depends on showToast, but fail is posted whenever a callback
            // exists.
            if (showToast) {
                ToastUtil.showToast(StringDecryptor.decrypt(""));
            }
            if (null != callback) {
                ThreadUtils2.post(callback::fail);
            }
        }
    }

    /**
     * Completion handler for downloadPlainFile. It never shows a success toast, and the callback
     * receives the converted bean. In MODE_SAVE that bean carries the local path; in MODE_APPLY it
     * still holds the remote URL because the save block is skipped.
     */
    private void onSourceDownloaded(WallPaperSourceBean.RecordsBean record, int mode,
                                    DownloadCallback callback, boolean showToast, File resultFile) {
        if (null != resultFile) {
            WallPaperSourceBean.RecordsBean copy = BeanConverter.convert(record, WallPaperSourceBean.RecordsBean.class);

            if (mode == MODE_SAVE) {
                if (!isAlreadyDownloaded(copy)) {
                    copy.setSourceUrl(resultFile.getAbsolutePath());
                    saveDownloadInfo(copy);
                }
            }
            Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + resultFile.getAbsolutePath());
            if (null != callback) {
                // Unlike onFileDownloaded, the callback gets copy, so callers of downloadPlainFile
                // see the local path only for newly saved MODE_SAVE downloads.
                ThreadUtils2.post(() -> callback.onDownloaded(copy, resultFile));
            }
            notifyFileAdded(resultFile);
        } else {
            if (showToast) {
                ToastUtil.showToast(StringDecryptor.decrypt(""));
            }
            if (null != callback) {
                ThreadUtils2.post(callback::fail);
            }
        }
    }

    // a download that broke off (no file) ends its progress dialog too
    private static void dismissProgress(DownloadingDialog[] dialog) {
        ThreadUtils2.post(() -> {
            if (null != dialog[0]) {
                dialog[0].dismiss();
            }
        });
    }

    /**
     * Completion handler for downloadFromUrl. It shows a loading dialog through a posted runnable
     * and runs WallpaperSetter.setWallpaper on the AsyncTask pool with mode 1 and
     * REQUEST_CODE_SET. No callback exists on this path.
     */
    private void onFileReadyForActivity(AppCompatActivity activity, File resultFile) {
        if (null != resultFile) {
            Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + resultFile.getAbsolutePath());
            ThreadUtils2.post(new Runnable() {
                @Override
                public void run() {
                    LoadingDialogHelper.show(activity, StringDecryptor.decrypt(""));
                }
            });

            // setWallpaper is given its own pool thread, so the download callback returns without
            // waiting for it.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() ->
                    WallpaperSetter.setWallpaper(resultFile.getAbsolutePath(), 1, activity, REQUEST_CODE_SET)
            );
        } else {
            // Failure shows only a toast; downloadFromUrl has already asked dismissProgress to
            // close the dialog.
            ToastUtil.showToast(StringDecryptor.decrypt(""));
        }
    }


    /**
     * Answers whether a record's remote file already sits at its expected local path and has a
     * DownloadInfo row. Type 1 is looked up under the DCIM path and any other type under the
     * pictures path. The key is StringResolver.resolve of that local path, which equals
     * saveDownloadInfo's key when the downloaded file sits at that same path.
     */
    private boolean isAlreadyDownloaded(WallPaperSourceBean.RecordsBean record) {
        // A null record or empty URL counts as not downloaded, so the caller goes on to save it.
        if (null == record || TextUtils.isEmpty(record.getSourceUrl())) {
            return false;
        }
        String localPath = record.getType() == 1 ?
                CachePaths.dcimFilePath(StringResolver.resolve(record.getSourceUrl())) :
                CachePaths.picturesFilePath(StringResolver.resolve(record.getSourceUrl()));
        // Serves as a mutable holder that the lambda can set, because captured locals must be
        // effectively final; the lambda returns its value as the query result.
        AtomicBoolean isDownloaded = new AtomicBoolean(false);

        Boolean result = (Boolean) Db.instance.query(dao -> {
            File file = new File(localPath);
            String generatedId = StringResolver.resolve(localPath);
            DownloadInfo downloadInfo = dao.findDownloadInfo(generatedId);
            if (null == downloadInfo) {
                isDownloaded.set(false);
            } else {
                // A stale row whose file was deleted is removed and reported as absent, so the
                // caller writes a fresh row for the new file.
                if (!file.exists()) {
                    dao.deleteDownloadInfo(downloadInfo);
                    isDownloaded.set(false);
                } else {
                    isDownloaded.set(true);
                }
            }
            return isDownloaded.get();
        });

        // The Boolean from Db.instance.query is unboxed here.
        return result;
    }

    /**
     * Upserts a DownloadInfo keyed by StringResolver.resolve(record.getSourceUrl()). Both
     * completion handlers first set sourceUrl to the local absolute path, so the key comes from
     * the file location. Saving the same path twice leaves one row.
     */
    public void saveDownloadInfo(WallPaperSourceBean.RecordsBean record) {
        Db.instance.insert(dao -> {
            // The fastjson round trip copies every property whose name matches between the record
            // and DownloadInfo. genId is then set explicitly.
            DownloadInfo info = JSON.parseObject(JSON.toJSONString(record), DownloadInfo.class);
            String generatedId = StringResolver.resolve(record.getSourceUrl());
            DownloadInfo oldInfo = dao.findDownloadInfo(generatedId);
            if (null != oldInfo) {
                // The old row is deleted before the insert, which gives replace semantics without
                // relying on the DAO's conflict handling.
                dao.deleteDownloadInfo(oldInfo);
            }
            info.setGenId(generatedId);
            dao.insertDownloadInfo(info);
            return info;
        });
    }

    /**
     * Upserts a SettingInfo for one wallpaper in one scene. Lookup uses genId from sourceUrl
     * together with scene, so one wallpaper can have one row per scene.
     */
    public void saveSettingInfo(WallPaperSourceBean.RecordsBean record, int scene, int wheelState) {
        Db.instance.insert(dao -> {
            SettingInfo info = JSON.parseObject(JSON.toJSONString(record), SettingInfo.class);
            String generatedId = StringResolver.resolve(record.getSourceUrl());
            info.setGenId(generatedId);
            info.setScene(scene);
            info.setWheelState(wheelState);
            // id is copied from the record explicitly; deleteSettingInfo later finds the row by
            // this id.
            info.setId(record.getId());
            SettingInfo oldInfo = dao.findSetting(generatedId, scene);
            final List<Integer> active = Arrays.asList(new Integer[]{1, 2});
            int activeCount = dao.countSettings(active);
            // Once countSettings for the list [1, 2] is 30 or more, a new row, or an existing row
            // whose wheelState is 0, is stored with wheelState 0. For example, with a count of 30,
            // no old row and wheelState 1 requested, 0 is stored. An existing row with wheelState
            // 1 keeps the requested value.
            if (activeCount >= 30) {
                if (null == oldInfo || oldInfo.getWheelState() == 0) {
                    info.setWheelState(0);
                }
            }
            if (null != oldInfo) {
                // Reuses the old row's eid so updateSettingInfo rewrites that row instead of
                // adding a second one for the same key and scene.
                info.setEid(oldInfo.getEid());
                dao.updateSettingInfo(info);
            } else {
                dao.insertSettingInfo(info);
            }
            return info;
        });
    }

    /**
     * Returns records for a category from the database, converted by BeanConverter. A null or
     * empty query result yields a fresh empty ArrayList.
     */
    public List<WallPaperSourceBean.RecordsBean> getRecordsByCategory(int categoryId) {
        List records = Db.instance.query(dao -> dao.findByCategory(categoryId));
        if (null == records || records.size() == 0) {
            return new ArrayList<>();
        }
        List<WallPaperSourceBean.RecordsBean> list = BeanConverter.convertList(records, WallPaperSourceBean.RecordsBean.class);
        return list;
    }

    /**
     * Same conversion by scene. Scene values written in this class are 1 from
     * applyWallpaperInternal and applyWallpaperDirect, and 2 from prepareAndDownload.
     */
    public List<WallPaperSourceBean.RecordsBean> getRecordsByScene(int scene) {
        List records = Db.instance.query(dao -> dao.findByScene(scene));
        if (null == records || records.size() == 0) {
            return new ArrayList<>();
        }
        List<WallPaperSourceBean.RecordsBean> list = BeanConverter.convertList(records, WallPaperSourceBean.RecordsBean.class);
        return list;
    }

    /**
     * Stores a setting with wheelState 0, which is the state the 30-entry cap in saveSettingInfo
     * forces.
     */
    public void recordSetting(WallPaperSourceBean.RecordsBean record, int scene) {
        saveSettingInfo(record, scene, 0);
    }

    /**
     * Runs on a background thread through ThreadUtils2 and goes to settingDao directly rather than
     * through Db.instance.insert or query. A record with no stored setting is a no-op.
     */
    public void deleteSettingInfo(WallPaperSourceBean.RecordsBean record) {
        ThreadUtils2.runInBackground(() -> {
            SettingDao dao = Db.instance.settingDao();
            SettingInfo info = dao.findSettingById(record.getId());
            if (null != info) {
                dao.deleteSetting(info);
            }
        });
    }

    /**
     * Double-checked creation: the unlocked null check skips the lock once the field is set, and
     * the second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static WallpaperDownloader getInstance() {
        if (null == instance) {
            synchronized (WallpaperDownloader.class) {
                if (null == instance) {
                    instance = new WallpaperDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * Type 2 goes through requestPermissionAndDownload to downloadWallpaper (pictures paths);
     * every other type goes through downloadWithPermission to downloadPlainFile (DCIM paths). Both
     * routes ask for storage permission first.
     */
    public void dispatchDownload(WallPaperSourceBean.RecordsBean record, DownloadCallback callback, boolean showToast, int mode) {
        if (record.getType() == 2) {
            requestPermissionAndDownload(record, callback, showToast, mode);
        } else {
            downloadWithPermission(record, callback, showToast, mode);
        }
    }

    /**
     * Downloads to pictures or cache paths named by generatedId and finishes in onFileDownloaded.
     * The dialog is created up front but is first shown by the progress callback, and only when
     * showToast is true.
     */
    private void downloadWallpaper(WallPaperSourceBean.RecordsBean record, DownloadCallback callback,
                                   boolean showToast, int mode, String generatedId) {
        //works only on AppCompatActivity
        DownloadingDialog[] dialog = {null};
        Activity activity = ActivityHolder.getCurrentActivity();
        boolean canShow = null != activity && activity instanceof AppCompatActivity;
        if (canShow) {
            dialog[0] = DownloadingDialog.Companion.create((AppCompatActivity) activity);
        }

        AtomicBoolean isOnProgress = new AtomicBoolean(false);

        // In MODE_SAVE the pictures path is the main target and the cache path is the second one.
        String absolutePath = CachePaths.picturesFilePath(generatedId);
        String temp = CachePaths.cacheDirFilePath(generatedId);
        if (mode == MODE_APPLY) {
            absolutePath = CachePaths.cacheDirFilePath(generatedId);
            Context app = Utils.getApp();
            // In MODE_APPLY the second path is the pictures path while the permission from
            // StringDecryptor is granted, and an empty string otherwise.
            temp =
                    ContextCompat.checkSelfPermission(app, StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED ?
                            CachePaths.picturesFilePath(generatedId) :
                            "";
        }
        FileDownloadUtil.download(record.getSourceUrl(), absolutePath, temp,
                file -> {
                    // Only failure closes the dialog here, because on success the progress
                    // callback has already dismissed it when downloaded equalled total.
                    if (null == file) {
                        dismissProgress(dialog);
                    }
                    onFileDownloaded(record, mode, callback, showToast, file);
                },
                (downloaded, total) -> {
                    if (!isOnProgress.get()) {
                        isOnProgress.set(true);
                    }
                    ThreadUtils2.post(() -> {
                        // With showToast false the dialog is never shown, although it was created.
                        if (!showToast) {
                            return;
                        }
                        try {
                            if (null != dialog[0] && dialog[0].isShowing()) {
                                // For example, downloaded 512 of total 2048 gives 0.25 times 100,
                                // so the dialog shows 25. The double multiply keeps integer
                                // division from truncating to 0.
                                int per = (int) ((downloaded * 1.0 / total) * 100);
                                dialog[0].setPercent(per);
                            }
                            // The first progress event only shows the dialog; percentages are
                            // applied from the next event on, once isShowing is true.
                            if (null != dialog[0] && !dialog[0].isShowing()) {
                                dialog[0].show();
                            }
                            if (downloaded == total && null != dialog[0]) {
                                // Clearing the slot makes later progress events and
                                // dismissProgress skip the dialog.
                                dialog[0].dismiss();
                                dialog[0] = null;
                            }
                        } catch (Exception e) {
                        }
                    });
                });
    }

    /**
     * Writes preference flags through MMVK before a live wallpaper is applied. Mode 1 writes false
     * to one key, modes 2 and 3 write the inverse of showDialog to another key, and any other mode
     * writes nothing.
     */
    private void updateMmvkFlags(boolean showDialog, int wallpaperMode) {
        if (wallpaperMode == 1) {
            MMVK.instance.putBoolean(StringDecryptor.decrypt(""), false);
        }
        if (wallpaperMode == 2 ||
                wallpaperMode == 3) {
            MMVK.instance.putBoolean(StringDecryptor.decrypt(""), !showDialog);
        }
    }

    /**
     * Same as applyWallpaperInternal with wheelState 0.
     */
    public void applyWallpaper(Activity activity, WallPaperSourceBean.RecordsBean record, boolean showDialog, int requestCode, DownloadCallback downloadCallback, boolean showToast, int wallpaperMode) {
        applyWallpaperInternal(activity, record, showDialog, requestCode, downloadCallback, showToast, wallpaperMode, 0);
    }

    /**
     * Downloads in MODE_APPLY with showToast false, so no progress dialog appears and no
     * permission is requested here. On success it stores the local path in PrefsStore, records the
     * setting under scene 2 and, when possible, shows an AdAskDialog.
     */
    public void prepareAndDownload(Activity activity, WallPaperSourceBean.RecordsBean record, boolean showDialog, DownloadCallback downloadCallback) {
        DownloadCallback callback = new DownloadCallback() {
            @Override
            public void fail() {
                // The failure toast shows whether or not a downloadCallback exists; the caller's
                // fail is then posted.
                ToastUtil.showToast(StringDecryptor.decrypt(""));
                if (null != downloadCallback) {
                    ThreadUtils2.post(downloadCallback::fail);
                }
            }

            @Override
            public void onDownloaded(WallPaperSourceBean.RecordsBean record, File file) {
                if (null != downloadCallback) {
                    // The caller gets the record and file as delivered; the converted bean below
                    // carries the local file path for PrefsStore and the setting row.
                    ThreadUtils2.post(() -> downloadCallback.onDownloaded(record, file));
                }
                WallPaperSourceBean.RecordsBean recordsBean = BeanConverter.convert(record, WallPaperSourceBean.RecordsBean.class);
                recordsBean.setSourceUrl(file.getAbsolutePath());
                PrefsStore.setChannel(recordsBean.getSourceUrl(), activity);
                PrefsStore.setFirstLaunchFlag(showDialog, activity);
                PrefsStore.setAnalyticsEnabled(true, activity);

                recordSetting(recordsBean, 2);
                Activity topActivity = ActivityUtils.getTopActivity();
                // The setting is stored before this check, so without an AppCompatActivity on top
                // only the dialog is skipped.
                if (null == topActivity || !(topActivity instanceof AppCompatActivity)) {
                    return;
                }
                AdAskDialog adAskDialog = new AdAskDialog((AppCompatActivity) topActivity, StringDecryptor.decrypt(""), "");
                String downloadTxt = StringDecryptor.decrypt("");

                String[] adsIdLst = new String[]{
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")};
                // Type 2 records use their own pair of ad ids and setup value 4; other types use
                // the default pair and 3.
                if (record.getType() == 2) {
                    adsIdLst = new String[]{
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")};
                }
                adAskDialog.setup(record.getType() == 2 ? 4 : 3, StringDecryptor.decrypt(""), downloadTxt, adsIdLst[0], adsIdLst[1]);
                EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                adAskDialog.show();
            }
        };
        // The key comes from the remote URL in both branches, so both download routines name their
        // files the same way.
        String generatedId = StringResolver.resolve(record.getSourceUrl());
        if (record.getType() == 2) {
            downloadWallpaper(record, callback, false, MODE_APPLY, generatedId);
        } else {
            downloadPlainFile(record, callback, false, MODE_APPLY, generatedId);
        }
    }

    /**
     * With requestCode 2 the record's sourceUrl goes to LiveWallpaperManager as it is, with no
     * download. Any other requestCode first downloads through downloadPlainFile in MODE_APPLY and
     * applies the local file. In both branches the setting is saved under scene 1 with the given
     * wheelState.
     */
    public void applyWallpaperInternal(Activity activity, WallPaperSourceBean.RecordsBean record, boolean showDialog, int requestCode, DownloadCallback downloadCallback, boolean showToast, int wallpaperMode, int wheelState) {
        if (showToast) {
            ToastUtil.showInfo(StringDecryptor.decrypt(""));
        }

        if (requestCode == 2) {
            // The flags are written before applyWallpaperMode runs.
            updateMmvkFlags(showDialog, wallpaperMode);
            LoadingDialogHelper.show(activity, StringDecryptor.decrypt(""));
            LiveWallpaperManager.applyWallpaperMode(
                    record.getSourceUrl(),
                    showDialog,
                    activity,
                    REQUEST_CODE_APPLY,
                    new LiveWallpaperManager.PreviewCallback() {
                        @Override
                        public void onPreviewReady(Activity activity) {
                            LoadingDialogHelper.dismiss();
                            if (null != activity) {
                                // The activity given to onPreviewReady must implement
                                // ActivityHost, or this cast throws ClassCastException.
                                ActivityHost acDownload = (ActivityHost) activity;
                                acDownload.setProgressVisible(true);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            LoadingDialogHelper.dismiss();
                            ToastUtil.showToast(msg);
                        }
                    },
                    wallpaperMode);
            if (null != downloadCallback) {
                // This branch reports success with a null file, so callers of this method must
                // accept a null File.
                ThreadUtils2.post(() -> downloadCallback.onDownloaded(record, null));
            }
            // The record is saved with its existing sourceUrl, since nothing was downloaded.
            saveSettingInfo(record, 1, wheelState);
        } else {
            // The loading dialog stays up through the download and is dismissed by onPreviewReady,
            // onError or fail.
            LoadingDialogHelper.show(activity, StringDecryptor.decrypt(""));
            String generatedId = StringResolver.resolve(record.getSourceUrl());
            downloadPlainFile(record, new DownloadCallback() {
                @Override
                public void onDownloaded(WallPaperSourceBean.RecordsBean record, File file) {
                    // Routes to updateMmvkFlags so the flags are set before the downloaded file is
                    // applied, matching the requestCode 2 branch.
                    updateFlagsOf(WallpaperDownloader.this, showDialog, wallpaperMode);
                    LiveWallpaperManager.applyWallpaperMode(file.getAbsolutePath(),
                            showDialog, activity, REQUEST_CODE_APPLY, new LiveWallpaperManager.PreviewCallback() {
                                @Override
                                public void onPreviewReady(Activity activity) {
                                    LoadingDialogHelper.dismiss();
                                    if (null != activity) {
                                        ActivityHost acDownload = (ActivityHost) activity;
                                        acDownload.setProgressVisible(true);
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    LoadingDialogHelper.dismiss();
                                    ToastUtil.showToast(msg);
                                }
                            }, wallpaperMode);
                    if (null != downloadCallback) {
                        ThreadUtils2.post(() -> downloadCallback.onDownloaded(record, file));
                    }
                    WallPaperSourceBean.RecordsBean recordsBean = BeanConverter.convert(record, WallPaperSourceBean.RecordsBean.class);
                    // The setting row stores the local path, so its genId comes from the file
                    // location rather than the remote URL.
                    recordsBean.setSourceUrl(file.getAbsolutePath());
                    saveSettingInfo(recordsBean, 1, wheelState);
                }

                @Override
                public void fail() {
                    if (null != downloadCallback) {
                        ThreadUtils2.post(downloadCallback::fail);
                    }
                    LoadingDialogHelper.dismiss();
                }
            }, false, MODE_APPLY, generatedId);
        }
    }

    /**
     * Downloads a URL to the cache for a static wallpaper and finishes in onFileReadyForActivity.
     * Unlike the other routines, the dialog is shown whenever an activity was passed, with no
     * showToast check.
     */
    public void downloadFromUrl(AppCompatActivity activity, String url) {
        int idx = url.indexOf(StringDecryptor.decrypt(""));
        // Keeps the text before the first occurrence of the marker. An index below 1, meaning not
        // found or at the start, keeps the whole URL; a marker at index 20 keeps the first 20
        // characters.
        url = url.substring(0, idx < 1 ? url.length() : idx);
        String temp = CachePaths.cacheDirFilePath(StringResolver.resolve(url));
        DownloadingDialog[] dialog = {null};
        // activity is already typed AppCompatActivity, so this check only tests for null.
        boolean canShow = null != activity && activity instanceof AppCompatActivity;
        if (canShow) {
            dialog[0] = DownloadingDialog.Companion.create((AppCompatActivity) activity);
        }
        AtomicBoolean isOnProgress = new AtomicBoolean(false);
        // An empty second path is passed, so only the cache path is given.
        FileDownloadUtil.download(url, temp, "",
                file -> {
                    if (null == file) {
                        dismissProgress(dialog);
                    }
                    onFileReadyForActivity(activity, file);
                },
                (downloaded, total) -> {
                    if (!isOnProgress.get()) {
                        isOnProgress.set(true);
                    }
                    ThreadUtils2.post(() -> {
                        try {
                            if (null != dialog[0] && dialog[0].isShowing()) {
                                int per = (int) ((downloaded * 1.0 / total) * 100);
                                dialog[0].setPercent(per);
                            }
                            if (null != dialog[0] && !dialog[0].isShowing()) {
                                dialog[0].show();
                            }
                            if (downloaded == total && null != dialog[0]) {
                                dialog[0].dismiss();
                                dialog[0] = null;
                            }
                        } catch (Exception e) {
                        }
                    });
                });
    }

    /**
     * Sets a static wallpaper through WallpaperSetter. With requestCode 2 it uses sourceUrl
     * directly; otherwise it downloads through downloadWallpaper in MODE_APPLY and sets the local
     * file. The setting is recorded under scene 1 with wheelState 0.
     */
    public void applyWallpaperDirect(Activity activity, WallPaperSourceBean.RecordsBean record, int requestCode, DownloadCallback downloadCallback, boolean showToast, int wallpaperMode) {
        if (showToast) {
            ToastUtil.showInfo(StringDecryptor.decrypt(""));
        }

        if (requestCode == 2) {
            // In this branch the loading dialog is shown before the setter starts; in the download
            // branch it is shown only after the file arrives.
            LoadingDialogHelper.show(activity, StringDecryptor.decrypt(""));
            MMVK.instance.putBoolean(StringDecryptor.decrypt(""), false);
            Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
            executor.execute(() -> WallpaperSetter.setWallpaper(
                    record.getSourceUrl(),
                    wallpaperMode,
                    activity,
                    REQUEST_CODE_SET));
            if (null != downloadCallback) {
                // As in applyWallpaperInternal, success is reported here with a null file.
                ThreadUtils2.post(() -> downloadCallback.onDownloaded(record, null));
            }
            recordSetting(record, 1);
        } else {
            String generatedId = StringResolver.resolve(record.getSourceUrl());
            downloadWallpaper(record, new DownloadCallback() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.N)
                public void onDownloaded(WallPaperSourceBean.RecordsBean record, File file) {
                    LoadingDialogHelper.show(activity, StringDecryptor.decrypt(""));
                    MMVK.instance.putBoolean(StringDecryptor.decrypt(""), false);
                    Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
                    executor.execute(() -> WallpaperSetter.setWallpaper(
                            file.getAbsolutePath(),
                            wallpaperMode,
                            activity,
                            REQUEST_CODE_SET));
                    if (null != downloadCallback) {
                        ThreadUtils2.post(() -> downloadCallback.onDownloaded(record, file));
                    }
                    WallPaperSourceBean.RecordsBean recordsBean = BeanConverter.convert(record, WallPaperSourceBean.RecordsBean.class);
                    recordsBean.setSourceUrl(file.getAbsolutePath());
                    recordSetting(recordsBean, 1);
                }

                @Override
                public void fail() {
                    if (null != downloadCallback) {
                        ThreadUtils2.post(downloadCallback::fail);
                    }
                    // On failure the loading dialog is dismissed without ever having been shown by
                    // this path, since it is shown only in onDownloaded.
                    LoadingDialogHelper.dismiss();
                }
            }, false, MODE_APPLY, generatedId);
        }
    }

    /**
     * A null record or empty URL returns silently with no callback. Otherwise it asks
     * PermissionHelper2 for storage permission and then downloads through downloadPlainFile; a
     * denial shows a toast and posts fail.
     */
    public void downloadWithPermission(WallPaperSourceBean.RecordsBean record, DownloadCallback callback, boolean showToast, int mode) {
        if (null == record || TextUtils.isEmpty(record.getSourceUrl())) {
            return;
        }
        String generatedId = StringResolver.resolve(record.getSourceUrl());
        PermissionHelper2.requestStoragePermission(
                new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        downloadPlainFile(record, callback, showToast, mode, generatedId);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.showToast(StringDecryptor.decrypt(""));
                        if (null != callback) {
                            ThreadUtils2.post(callback::fail);
                        }
                    }
                }
        );
    }

    /**
     * Same flow as downloadWallpaper but with the DCIM paths, FileDownloadUtil.downloadToDcim and
     * completion in onSourceDownloaded. It requests no permission itself, so prepareAndDownload
     * and applyWallpaperInternal call it directly.
     */
    public void downloadPlainFile(WallPaperSourceBean.RecordsBean record, DownloadCallback callback, boolean showToast, int mode, String generatedId) {
        //works only on AppCompatActivity
        DownloadingDialog[] dialog = {null};
        Activity activity = ActivityHolder.getCurrentActivity();
        boolean canShow = null != activity && activity instanceof AppCompatActivity;
        if (canShow) {
            dialog[0] = DownloadingDialog.Companion.create((AppCompatActivity) activity);
        }
        AtomicBoolean isOnProgress = new AtomicBoolean(false);
        //prepare paths
        String absolutePath = CachePaths.dcimFilePath(generatedId);
        String temp = CachePaths.cacheDirDcimPath(generatedId);
        if (mode == MODE_APPLY) {
            // In MODE_APPLY the cache DCIM path becomes the main target, and the public DCIM path
            // is kept as the second one only while the permission is granted.
            absolutePath = CachePaths.cacheDirDcimPath(generatedId);
            Context app = Utils.getApp();
            temp =
                    ContextCompat.checkSelfPermission(app, StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED ?
                            CachePaths.dcimFilePath(generatedId) :
                            "";
        }

        FileDownloadUtil.downloadToDcim(record.getSourceUrl(), absolutePath, temp,
                file -> {
                    if (null == file) {
                        dismissProgress(dialog);
                    }
                    onSourceDownloaded(record, mode, callback, showToast, file);
                },
                (downloaded, total) -> {
                    if (!isOnProgress.get()) {
                        isOnProgress.set(true);
                    }

                    ThreadUtils2.post(() -> {
                        // As in downloadWallpaper, showToast false keeps the dialog hidden and
                        // skips the percentage updates.
                        if (!showToast) {
                            return;
                        }
                        try {
                            if (null != dialog[0] && dialog[0].isShowing()) {
                                int per = (int) ((downloaded * 1.0 / total) * 100);
                                dialog[0].setPercent(per);
                            }
                            if (null != dialog[0] && !dialog[0].isShowing()) {
                                dialog[0].show();
                            }
                            if (downloaded == total && null != dialog[0]) {
                                dialog[0].dismiss();
                                dialog[0] = null;
                            }
                        } catch (Exception e) {
                        }
                    });
                });
    }

    /**
     * Besides needing a record and a URL, the URL must start with one of two prefixes from
     * StringDecryptor. Otherwise it returns silently and no callback is called.
     */
    public void requestPermissionAndDownload(final WallPaperSourceBean.RecordsBean record, DownloadCallback callback, boolean showToast, int mode) {
        if (null == record || TextUtils.isEmpty(record.getSourceUrl()) ||
                !(
                        record.getSourceUrl().startsWith(StringDecryptor.decrypt("")) ||
                                record.getSourceUrl().startsWith(StringDecryptor.decrypt(""))
                )) {
            return;
        }
        String generatedId = StringResolver.resolve(record.getSourceUrl());
        PermissionHelper2.requestStoragePermission(
                new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // Goes through the static bridge so downloadWallpaper runs on the outer
                        // instance.
                        downloadRecord(WallpaperDownloader.this, record, callback, showToast, mode, generatedId);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.showToast(StringDecryptor.decrypt(""));
                        if (null != callback) {
                            ThreadUtils2.post(callback::fail);
                        }
                    }
                }
        );
    }


    // 引用 this.downloadWallpaper
    public static void downloadRecord(WallpaperDownloader wallpaperDownloader, WallPaperSourceBean.RecordsBean record, DownloadCallback callback, boolean showToast, int mode, String generatedId) {
        wallpaperDownloader.downloadWallpaper(record, callback, showToast, mode, generatedId);
    }

    // 引用 this.updateMmvkFlags
    public static void updateFlagsOf(WallpaperDownloader wallpaperDownloader, boolean showDialog, int wallpaperMode) {
        wallpaperDownloader.updateMmvkFlags(showDialog, wallpaperMode);
    }
}
