/*
 * Installs itself as the process-wide default uncaught-exception handler and, on a crash, gathers
 * app, build, disk, memory and display details plus the cause chain into one shared Properties
 * object, which is written as key=value lines to a timestamped report file under external storage.
 * The reporting mode (SILENT unless changed) decides what follows: SILENT passes the crash to the
 * handler that was registered before install, and any other mode kills the process, with TOAST
 * first showing a message and waiting. getInstance and install must run before a crash, because
 * install registers the handler and sets the context that every later step reads. On a later
 * start, sendPendingReports lists the saved files and, by mode and file prefix, either starts a
 * ReportThread or posts a notification that opens CrashReportDialog.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.telravik.tool.statistics.R;
import com.telravik.tool.statistics.internal.crashreport.CrashReportDialog;
import com.telravik.tool.statistics.internal.crashreport.ReportingInteractionMode;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Replaces the default handler through Thread.UncaughtExceptionHandler; properties, customParams,
 * hasFatal and hasPending are per-instance state shared by every report written through the same
 * object.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = StringDecryptor.decrypt("");
    private static final int MAX_REPORT_FILES = 5;
    /**
     * 崩溃文件前缀
     */
    public static final String FILE_PREFIX = StringDecryptor.decrypt("");
    /**
     * 错误报告后缀
     */
    public static final String FILE_SUFFIX = StringDecryptor.decrypt("");
    /**
     * 报告文件的属性键
     */
    private static final String KEY_VERSION_NAME = StringDecryptor.decrypt("");
    /**
     * Each key below names one entry in the shared properties, and storeProperties writes each
     * entry as one key=value line of the report file.
     */
    private static final String KEY_VERSION_CODE = StringDecryptor.decrypt("");
    private static final String KEY_UNUSED_ENTRY = StringDecryptor.decrypt("");
    private static final String KEY_PACKAGE_NAME = StringDecryptor.decrypt("");
    private static final String KEY_FILES_PATH = StringDecryptor.decrypt("");
    private static final String KEY_MODEL = StringDecryptor.decrypt("");
    private static final String KEY_OS_VERSION = StringDecryptor.decrypt("");
    private static final String KEY_BOARD = StringDecryptor.decrypt("");
    private static final String KEY_BRAND = StringDecryptor.decrypt("");
    private static final String KEY_DEVICE = StringDecryptor.decrypt("");
    private static final String KEY_DISPLAY = StringDecryptor.decrypt("");
    private static final String KEY_FINGERPRINT = StringDecryptor.decrypt("");
    private static final String KEY_HOST = StringDecryptor.decrypt("");
    private static final String KEY_BUILD_ID = StringDecryptor.decrypt("");
    private static final String KEY_MODEL_ALT = StringDecryptor.decrypt("");
    private static final String KEY_PRODUCT_VERSION = StringDecryptor.decrypt("");
    private static final String KEY_TAGS = StringDecryptor.decrypt("");
    private static final String KEY_BUILD_TIME = StringDecryptor.decrypt("");
    private static final String KEY_BUILD_TYPE = StringDecryptor.decrypt("");
    private static final String KEY_USER = StringDecryptor.decrypt("");
    private static final String KEY_TOTAL_DISK = StringDecryptor.decrypt("");
    private static final String KEY_AVAILABLE_DISK = StringDecryptor.decrypt("");
    private static final String KEY_CUSTOM_DATA = StringDecryptor.decrypt("");
    private static final String KEY_STACK_TRACE = StringDecryptor.decrypt("");
    /**
     * writeCrashFile searches the stack trace for these substrings: both MARKER_FATAL and
     * MARKER_CRASHED set hasFatal, else MARKER_PENDING alone sets hasPending, and either flag
     * stops handleException from calling onCrashReported.
     */
    private static final String MARKER_FATAL = StringDecryptor.decrypt("");
    private static final String MARKER_CRASHED = StringDecryptor.decrypt("");
    private static final String MARKER_PENDING = StringDecryptor.decrypt("");
    /**
     * Going by collectDeviceInfo, this key holds the text from MemoryMonitor.describeMemory, or a
     * fixed fallback when that returns null.
     */
    private static final String KEY_DEVICE_ID = StringDecryptor.decrypt("");
    private static final String KEY_DENSITY = StringDecryptor.decrypt("");
    /**
     * Holds the heap limit in megabytes plus a suffix, e.g. maxMemory 268435456 bytes / 1024 /
     * 1024 = 256.
     */
    private static final String KEY_MAX_MEMORY = StringDecryptor.decrypt("");
    public static final String KEY_REPORT_ID = StringDecryptor.decrypt("");
    /**
     * Set only by logException; writeCrashFile checks only whether it is present, and if so starts
     * the file name with FILE_PREFIX, which allMatchPrefix later tests.
     */
    public static final String KEY_CRASH_FLAG = StringDecryptor.decrypt("");
    /**
     * text extra key
     */
    public static final String EXTRA_MESSAGE = StringDecryptor.decrypt("");
    /**
     * 系统默认的UncaughtException处理类
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * CrashHandler实例
     */
    private static CrashHandler instance;
    /**
     * 程序的Context对象
     */
    private Context context;
    /**
     * 崩溃报告收集信息属性
     */
    private Properties properties = new Properties();
    /**
     * 崩溃信息上传路径
     */
    private static Uri reportUrl;
    /**
     * 自定义参数
     */
    public Map<String, String> customParams = new HashMap<String, String>();

    /**
     * 核心，崩溃提示框的模式
     * */
    private ReportingInteractionMode reportingMode = ReportingInteractionMode.SILENT;

    /**
     * Holds resource ids read by the TOAST branch of handleException, sendPendingReports and
     * showNotification; Bundle.getInt returns 0 for a key that was never put.
     */
    private Bundle config = new Bundle();

    /**
     * 单例模式
     *
     * @return CrashHandler
     */
    public static synchronized CrashHandler getInstance() {
        // The static synchronized method locks on the class, so two threads calling this for the
        // first time still get one shared instance.
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param ctx
     */
    public void install(Context ctx) {
        // The previous handler is saved before replacement so restoreDefaultHandler and the SILENT
        // branch of uncaughtException can hand off to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Package info, resources, toasts, notifications and the report-file listing all use this
        // context.
        context = ctx;
    }

    /**
     * Restores the old default handler before reporting, so an exception thrown later in this
     * process goes to that handler instead of back here; any Exception from report writing is
     * swallowed so the shutdown steps below still run.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            restoreDefaultHandler();
            handleWithMode(ex);
        } catch (Exception ignored) {
        }

        // The 4000 ms pause gives the toast thread started in handleException time to show before
        // the process ends.
        if (reportingMode == ReportingInteractionMode.TOAST) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e1) {
                AppLog.logErrorThrow(TAG, StringDecryptor.decrypt(""), e1);
            }
        }
        // In every non-silent mode the finally block runs whether or not the label lookup
        // succeeds, so the process is killed and exits with status 10 in each case.
        if (reportingMode != ReportingInteractionMode.SILENT) {
            StringDecryptor.decrypt("");
            try {
                PackageManager pm = context.getPackageManager();
                CharSequence label = pm.getApplicationInfo(context.getPackageName(), 0).loadLabel(pm);
                AppLog.logErrorThrow(TAG, label + StringDecryptor.decrypt("") + ex.getMessage(), ex);
            } catch (PackageManager.NameNotFoundException e) {
                AppLog.logErrorThrow(TAG, StringDecryptor.decrypt(""), e);
            } finally {
                AppLog.logInfoWith(TAG, StringDecryptor.decrypt("") + Process.myPid(), this);
                Process.killProcess(Process.myPid());
                System.exit(10);
            }
        } else {
            // SILENT defers to the saved handler, so the platform's normal crash handling follows
            // the written report.
            this.defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * Uses whatever mode is current at the moment of the crash.
     */
    public void handleWithMode(Throwable ex) {
        handleException(ex, reportingMode);
    }

    /**
     * 将异常内容写入文件
     *
     *
     * @return String 日志文件路径
     */
    private String writeCrashFile() {
        // Needs KEY_STACK_TRACE already stored by handleException; if it is missing, contains
        // throws, the catch logs it, and the method returns null.
        try {
            final String tag = TAG;
            AppLog.logDebugPlain(tag, StringDecryptor.decrypt(""));
            long time = System.currentTimeMillis();
            // 保存文件,使用特定前缀和后缀名
            String crashType = properties.getProperty(KEY_CRASH_FLAG);
            // With time 12345 and no crash flag, the name is getReportDir() + the fixed middle
            // part + "12345" + FILE_SUFFIX; with the flag, FILE_PREFIX comes first.
            String fileName = getReportDir() + (crashType != null ? FILE_PREFIX : "") + StringDecryptor.decrypt("") + time + FILE_SUFFIX;
            File file = new File(fileName);
            // The file is opened in append mode, so two reports in the same millisecond end up in
            // one file.
            FileOutputStream trace = new FileOutputStream(file, true);
            AppLog.logInfoWith(tag, fileName, this);
            final String key = KEY_STACK_TRACE;
            // 根据堆栈内容标记崩溃类型
            String stackTrace = properties.getProperty(key);
            // The flags set here are read by handleException after this returns; it clears both
            // before the call so they describe only this report.
            if (stackTrace.contains(MARKER_FATAL) && stackTrace.contains(MARKER_CRASHED)) {
                hasFatal = true;
            } else if (stackTrace.contains(MARKER_PENDING)) {
                hasPending = true;
            }

            // 替换为换行
            stackTrace = stackTrace.replaceAll(StringDecryptor.decrypt(""), "\n");
            properties.setProperty(key, stackTrace);

            // Writes every entry the object holds, including device data from collectDeviceInfo
            // and custom data, not just this trace.
            storeProperties(trace, properties);
            trace.flush();
            trace.close();
            return fileName;
        } catch (Exception e) {
            AppLog.logErrorThrow(TAG, StringDecryptor.decrypt(""), e);
        }
        return null;
    }



    /**
     * 收集程序崩溃的设备信息
     *
     */
    private void collectDeviceInfo(Context ctx) {
        // An exception stops collection at that step while the puts done before it stay; repeated
        // calls overwrite the same keys.
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            if (pi != null) {
                properties.put(KEY_VERSION_NAME, pi.versionName == null ? StringDecryptor.decrypt("") : pi.versionName);
                // The int version code is stored as a decimal string through "" + int.
                properties.put(KEY_VERSION_CODE, "" + pi.versionCode);
            } else {
                properties.put(KEY_PACKAGE_NAME, StringDecryptor.decrypt(""));
            }
            // 当前包名
            properties.put(KEY_PACKAGE_NAME, ctx.getPackageName());

            properties.put(KEY_MODEL, Build.MODEL);
            properties.put(KEY_OS_VERSION, Build.VERSION.RELEASE);
            properties.put(KEY_BOARD, Build.BOARD);
            properties.put(KEY_BRAND, Build.BRAND);
            properties.put(KEY_DEVICE, Build.DEVICE);
            properties.put(KEY_DISPLAY, Build.DISPLAY);
            properties.put(KEY_FINGERPRINT, Build.FINGERPRINT);
            properties.put(KEY_HOST, Build.HOST);
            properties.put(KEY_BUILD_ID, Build.ID);
            properties.put(KEY_MODEL_ALT, Build.MODEL);
            // Joins Build.PRODUCT, two fixed strings and the app's version code from AppUtils into
            // one value.
            properties.put(KEY_PRODUCT_VERSION, Build.PRODUCT + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + AppUtils.getAppVersionCode());
            properties.put(KEY_TAGS, Build.TAGS);
            properties.put(KEY_BUILD_TIME, "" + Build.TIME);
            properties.put(KEY_BUILD_TYPE, Build.TYPE);
            properties.put(KEY_USER, Build.USER);

            // Both sizes are stored as byte counts in decimal text.
            properties.put(KEY_TOTAL_DISK, "" + getTotalDiskSize());
            properties.put(KEY_AVAILABLE_DISK, "" + getAvailableDiskSize());
            properties.put(KEY_FILES_PATH, ctx.getFilesDir().getAbsolutePath());

            // Builds MemoryMonitor from the context field rather than ctx; handleException passes
            // that same field, so both are equal there.
            MemoryMonitor memoryMonitor = new MemoryMonitor(context);
            String memoryString = memoryMonitor.describeMemory();
            if (memoryString != null) {
                properties.put(KEY_DEVICE_ID, memoryString);
            } else {
                properties.put(KEY_DEVICE_ID, StringDecryptor.decrypt(""));
            }

            DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
            properties.put(KEY_DENSITY, String.valueOf(metrics.density));
            properties.put(KEY_MAX_MEMORY, Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024 / 1024)) + StringDecryptor.decrypt(""));

        } catch (Exception e) {
            AppLog.logErrorThrow(TAG, StringDecryptor.decrypt(""), e);
        }
    }

    /**
     * 返回磁盘存储空间大小
     */
    public static long getTotalDiskSize() {
        // Size of the data partition in bytes, e.g. 4096-byte blocks × 1,000,000 blocks =
        // 4,096,000,000; both factors are long, so sizes above 2 GB don't overflow.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return blockSize * totalBlocks;
    }

    /**
     * 返回磁盘可用空间
     */
    public static long getAvailableDiskSize() {
        // Same product using only the blocks StatFs reports as available to apps, so it is at most
        // getTotalDiskSize.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

    /**
     * Builds one line per entry (key, fixed separator, value, newline) in HashMap iteration order;
     * an empty map gives "".
     */
    private String formatCustomParams() {
        String data = "";
        for (Map.Entry<String, String> ent : customParams.entrySet()) {
            data += ent.getKey() + StringDecryptor.decrypt("") + ent.getValue() + "\n";
        }
        return data;
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex     Throwable
     * @param flag   提示模式，为null时使用当前模式
     */
    public void handleException(Throwable ex, ReportingInteractionMode flag) {
        // A null mode falls back to the current one, and a null throwable becomes a placeholder
        // exception so the trace steps below have something to print.
        if (flag == null) {
            flag = reportingMode;
        }
        if (ex == null) {
            ex = new Exception(StringDecryptor.decrypt(""));
        }

        // Toast needs a Looper, so the helper thread prepares its own and loops without end; it
        // runs alongside the data collection below and shows the config string id.
        if (flag == ReportingInteractionMode.TOAST) {
            new Thread() {

                @Override
                public void run() {
                    Looper.prepare();
                    Toast.makeText(getContext(CrashHandler.this),
                            getConfig(CrashHandler.this).getInt(StringDecryptor.decrypt("")),
                            Toast.LENGTH_LONG).show();
                    Looper.loop();
                }

            }.start();
        }
        // 收集设备参数信息
        collectDeviceInfo(context);
        properties.put(KEY_CUSTOM_DATA, formatCustomParams());

        // The trace is the message (PrintWriter.append writes "null" for a null message), then the
        // full stack trace, then each cause printed again while walking getCause.
        final StringWriter stringwriter = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(stringwriter);
        printWriter.append(ex.getMessage());
        ex.printStackTrace(printWriter);
        AppLog.stackTraceOf(ex);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        properties.put(KEY_STACK_TRACE, stringwriter.toString());
        printWriter.close();

        // Cleared here because writeCrashFile only ever sets these flags and never resets them.
        hasFatal = false;
        hasPending = false;

        // 保存错误报告文件
        String crashFileName = writeCrashFile();
        AppLog.logInfoWith(TAG, crashFileName, this);
        // onCrashReported has an empty body here, so this call does something only in a subclass;
        // it receives a null file name.
        if (!hasFatal && !hasPending) {
            if ((flag == ReportingInteractionMode.SILENT) || (flag == ReportingInteractionMode.TOAST)) {
                onCrashReported(context, null);
            }
        }
    }

    public void setReportingMode(ReportingInteractionMode reportingMode) {
        this.reportingMode = reportingMode;
    }

    /**
     * A repeated key replaces the earlier value; the map is formatted into KEY_CUSTOM_DATA on the
     * next report.
     */
    public void addCustomParam(String key, String value) {
        customParams.put(key, value);
    }

    /**
     * Writes a report for a caught throwable without killing the process; the crash flag gives the
     * file FILE_PREFIX, and SILENT means no toast.
     */
    public void logException(Throwable t) {
        properties.put(KEY_CRASH_FLAG, StringDecryptor.decrypt(""));
        this.handleException(t, ReportingInteractionMode.SILENT);
    }

    /**
     * SILENT, TOAST, or NOTIFICATION with all file names prefixed start a ReportThread;
     * NOTIFICATION with any unprefixed name instead notifies for the last listed name, e.g. ["Pa",
     * "b"] with prefix "P" gives a notification for "b".
     */
    public void sendPendingReports() {
        final String[] reports = listReportFiles();
        if (reports != null && reports.length > 0) {
            boolean onlySendSilentReports = allMatchPrefix(reports);
            if ((reportingMode == ReportingInteractionMode.SILENT) || (reportingMode == ReportingInteractionMode.TOAST)
                    || ((reportingMode == ReportingInteractionMode.NOTIFICATION) && onlySendSilentReports)) {
                if (reportingMode == ReportingInteractionMode.TOAST) {
                    Toast.makeText(context, config.getInt(StringDecryptor.decrypt("")), Toast.LENGTH_LONG).show();
                }
                ReportThread sendTask = new ReportThread();
                sendTask.start();
            } else if (reportingMode == ReportingInteractionMode.NOTIFICATION) {
                CrashHandler.getInstance().showNotification(reports[reports.length - 1]);
            }
        }
    }

    /**
     * 删除报告文件
     */
    public void deleteReportFiles() {
        // listReportFiles returns bare names, so each is resolved against getReportDir before
        // delete.
        String[] files = listReportFiles();
        if (files != null) {
            for (String file : files) {
                new File(getReportDir(), file).delete();
            }
        }
    }

    /**
     * 获取报告文件列表
     */
    public String[] listReportFiles() {
        // Returns null before install has set a context; every caller here checks for null.
        if (context == null) {
            return null;
        }
        File dir = new File(getReportDir());
        if (dir == null) {
            return null;
        }
        // File.list returns only bare names accepted by the filter, and returns null if the path
        // is not a readable directory.
        return dir.list(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String name) {
                return name != null && name.endsWith(StringDecryptor.decrypt(""));
            }
        });
    }

    /**
     * An empty array returns true; the loop stops at the first name that doesn't start with
     * FILE_PREFIX.
     */
    public boolean allMatchPrefix(String[] reportPaths) {
        boolean onlySendSilentReports = true;
        for (String reportPath : reportPaths) {
            if (!reportPath.startsWith(FILE_PREFIX)) {
                onlySendSilentReports = false;
                break;
            }
        }
        return onlySendSilentReports;
    }

    /**
     * 在后台线程中显示崩溃提示
     */
    public final class ReportThread extends Thread {

        private String message = null;
        private String reportFileName = null;

        /**
         * Fills in the handler's context only when it is missing and never replaces an existing
         * one.
         */
        public void ensureContext(Context ctx) {
            if (CrashHandler.getContext(CrashHandler.this) == null) {
                CrashHandler.setContext(CrashHandler.this, ctx);
            }
        }

        public void setReportFileName(String reportFileName) {
            this.reportFileName = reportFileName;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Any exception from the tip is caught and logged so this background thread ends quietly.
         */
        @Override
        public void run() {
            try {
                showCrashTip(CrashHandler.this, getContext(CrashHandler.this), reportFileName);
            } catch (Exception e) {
                AppLog.logErrorWith(StringDecryptor.decrypt(""), "", this);
            }
        }
    }

    /**
     * Static bridge so ReportThread can reach the private showToast.
     */
    public static void showCrashTip(CrashHandler crashHandler, Context context, String reportFileName) {
        crashHandler.showToast(context, reportFileName);
    }

    /**
     * Shows R.string.crash_tip from a new thread that prepares its own Looper, since Toast cannot
     * be shown on a thread without one.
     */
    private void showToast(Context context, String reportFullPath) {
        FileHelper.readFileToString(reportFullPath);
        FileHelper.getLastSegment(reportFullPath);

        new Thread() {

            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(CrashHandler.this.getContext(CrashHandler.this),
                        R.string.crash_tip,
                        Toast.LENGTH_LONG).show();
                Looper.loop();
            }

        }.start();

    }

    private static void uploadReport(Context context, Properties prop) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        prop.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        prop.put(StringDecryptor.decrypt(""), "");
        prop.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        URL re = new URL(reportUrl.toString());
        AppLog.logDebugPlain(TAG, StringDecryptor.decrypt("") + re.toString());
        HttpUtil.postForm(prop, re);
    }

    /**
     * reportUrl is static, so this value is shared by every instance.
     */
    public synchronized void setReportUrl(Uri uri) {
        reportUrl = uri;
    }

    /**
     * 报告路径
     */
    private String reportDir = null;



    /*
     * 拼出错误日志保存路径
     */
    private String getReportDir() {
        // Built once per instance from the external storage root plus three fixed segments and
        // cached; the directory is created the first time it is found missing.
        if (reportDir == null) {
            StringBuilder builder = new StringBuilder();
            builder.append(Environment.getExternalStorageDirectory());
            builder.append(StringDecryptor.decrypt(""));
            builder.append(StringDecryptor.decrypt(""));
            builder.append(StringDecryptor.decrypt(""));
            reportDir = builder.toString();
            File rd = new File(reportDir);
            if (!rd.exists()) {
                rd.mkdirs();
            }
        }
        return reportDir;
    }

    /**
     * Static accessors let the anonymous threads and ReportThread read and write the instance's
     * private fields.
     */
    public static Context getContext(CrashHandler crashHandler) {
        return crashHandler.context;
    }

    public static Bundle getConfig(CrashHandler crashHandler) {
        return crashHandler.config;
    }

    /**
     * Returns the context it has just assigned.
     */
    public static Context setContext(CrashHandler crashHandler, Context mContext) {
        return crashHandler.context = mContext;
    }

    public void setConfig(Bundle config) {
        this.config = config;
    }

    /**
     * Hook with an empty body; handleException calls it with a null file name.
     */
    public void onCrashReported(Context context, String reportFileName) {

    }

    /**
     * Written by writeCrashFile and read by handleException for the report being processed.
     */
    private boolean hasFatal = false;
    private boolean hasPending = false;

    /**
     * The icon comes from config when present, else the system error icon; ticker, title and text
     * are resource ids from config.
     */
    public void showNotification(String reportFileName) {
        NotificationManager nm = (NotificationManager) context.getSystemService(StringDecryptor.decrypt(""));
        final int icon = config.containsKey(StringDecryptor.decrypt(""))
                ? config.getInt(StringDecryptor.decrypt("")) : android.R.drawable.stat_notify_error;
        final CharSequence tickerText = context.getText(config.getInt(StringDecryptor.decrypt("")));
        final long when = System.currentTimeMillis();
        final CharSequence contentTitle = context.getText(config.getInt(StringDecryptor.decrypt("")));
        final CharSequence contentText = context.getText(config.getInt(StringDecryptor.decrypt("")));
        // The fixed id is cancelled first, so only one crash notification is shown at a time.
        final int notificationId = 1008;
        nm.cancel(notificationId);
        Intent intent = new Intent(context, CrashReportDialog.class);
        intent.putExtra(EXTRA_MESSAGE, reportFileName);
        AppLog.logInfoWith(TAG, reportFileName, this);
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request code 0 with FLAG_UPDATE_CURRENT updates an existing matching PendingIntent's
        // extras, so the newest file name in EXTRA_MESSAGE wins; the PushAutoTrackHelper calls
        // report these steps to the analytics SDK.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setWhen(when)
                .setTicker(tickerText);

        Notification notification = builder.build();
        nm.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(nm, notificationId, notification);
    }

    /**
     * Unlike Properties.store, values are written without escaping, so a multi-line trace keeps
     * its line breaks; a non-String key or value throws ClassCastException.
     */
    public synchronized void storeProperties(OutputStream out, Properties props) throws IOException {
        if (props == null) {
            return;
        }
        // The separator comes from a system property, with "\n" when it is unset.
        String lineSeparator = System.getProperty(StringDecryptor.decrypt(""));
        if (lineSeparator == null) {
            lineSeparator = "\n";
        }
        // Header
        StringBuilder buf = new StringBuilder(200);
        OutputStreamWriter writer = new OutputStreamWriter(out, StringDecryptor.decrypt(""));
        writer.write(StringDecryptor.decrypt(""));
        writer.write(new Date().toString());
        writer.write(lineSeparator);

        Set<Map.Entry<Object, Object>> entrySet = props.entrySet();
        for (Map.Entry<Object, Object> entry : entrySet) {

            buf.append((String) entry.getKey());
            buf.append('=');
            buf.append((String) entry.getValue());
            buf.append(lineSeparator);
            writer.write(buf.toString());
            buf.setLength(0);

        }
        // The writer is flushed but not closed, so the caller still owns and must close out.
        writer.flush();
    }

    /**
     * Does nothing when install never ran, because defaultHandler is still null.
     */
    public void restoreDefaultHandler() {
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }
}
