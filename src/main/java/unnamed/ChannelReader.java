/*
 * Resolves three values for the app's distribution channel: a numeric id, a name, and a further
 * value. Each value is cached in a static field after it is first found. A lookup checks that
 * cache, then (for the id and the name only) a test-mode override from ProductFileStore, then a
 * manifest meta-data value from ApkInfoUtils. As a last step it scans the installed APK's zip
 * entries for a name with a given prefix and takes the text after the first separator. Each of the
 * three scans keeps its entry name, or an empty string, in its own static field, so later lookups
 * skip rescanning.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * APK渠道读取工具类
 * 读取渠道ID和渠道名称，支持测试模式
 */
public class ChannelReader {
    private static final String channelKey = StringDecryptor.decrypt("");

    private static final String channelIdKey = StringDecryptor.decrypt("");
    private static final String channelValueKey = StringDecryptor.decrypt("");

    /**
     * Set by findApkEntry. Null means no scan has run yet, and an empty string means a scan ran
     * but found no matching entry.
     */
    private static String apkEntryName;
    /**
     * Set by scanCachedEntry and read by readChannelId, with the same null-versus-empty convention
     * as apkEntryName.
     */
    private static String cachedEntryName;
    /**
     * Set by scanChannelEntry and read by readChannel, with the same null-versus-empty convention.
     */
    private static String cachedChannelEntry;

    /**
     * 默认渠道名称
     */
    private static String defaultChannel = ServiceLocator2.getInstance().getNetworkService().getUserService();

    /**
     * Cached id text; once it is non-empty, readChannelId only parses it and does no further
     * lookup.
     */
    private static String channelId;
    private static String resolvedChannel;
    private static String channelFromEntry;
    private static int cachedChannelNumber = -1;

    /**
     * 查找APK中带指定前缀的条目名称
     * @param context 应用程序上下文
     * @return 匹配的条目名称，未找到时为空串
     */
    public static String findApkEntry(Context context) {
        // sourceDir is the path of the installed base APK, which is opened here as an ordinary zip
        // archive.
        String fullPath = context.getApplicationInfo().sourceDir;
        String channelPrefix = StringDecryptor.decrypt("");
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(fullPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // A later match overwrites an earlier one, so the last matching entry in the
                // archive's enumeration order wins.
                if (entryName.startsWith(channelPrefix)) {
                    ChannelReader.apkEntryName = entryName;
                }
            }
        } catch (IOException e) {
            // If the archive cannot be opened or read, the error is only printed, and the method
            // still returns through the finally block.
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Turning null into an empty string records that a scan has run, so callers that test
            // for null do not scan again.
            if (ChannelReader.apkEntryName == null) {
                ChannelReader.apkEntryName = "";
            }
        }
        return ChannelReader.apkEntryName;
    }

    /**
     * 获取渠道ID
     * @param context 上下文
     * @return 渠道ID
     */
    public static  int readChannelId(Context context) {
        // Integer.parseInt throws NumberFormatException if the stored text is not a whole number;
        // this applies at every return point of this method.
        if (!TextUtils.isEmpty(channelId)) {
            return Integer.parseInt(channelId);
        }

        // 测试模式：优先使用测试配置的ID
        if (EnvironmentFlags.isTestMode()) {
            // The test-mode id is returned without being stored in channelId, so it is read again
            // on every call.
            String testId = ProductFileStore.getSecret();
            if (!TextUtils.isEmpty(testId)) {
                Logger2.logPairDebug(StringDecryptor.decrypt(""),
                                        StringDecryptor.decrypt("") + testId);
                return Integer.parseInt(testId);
            }
        }

        // 从meta-data获取渠道ID
        channelId = ApkInfoUtils.getMetaValue(context, StringDecryptor.decrypt(""));
        Logger2.logPairDebug(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + channelId);

        // 如果meta-data为空，从APK条目名称获取
        if (TextUtils.isEmpty(channelId)) {
            // The APK is scanned only if no earlier scan has run; after a scan the field is
            // non-null, though it may be empty.
            if (cachedEntryName == null) {
                scanCachedEntry(context);
            }
            if (cachedEntryName != null) {
                // With a limit of 2, everything after the first separator stays in parts[1]. For
                // example, with separator s, the entry "asbsc" gives "a" and "bsc". An entry
                // without the separator gives a single part and leaves channelId unchanged.
                String[] parts = cachedEntryName.split(StringDecryptor.decrypt(""), 2);
                if (parts.length >= 2) {
                    channelId = parts[1];
                }
            }

            if (TextUtils.isEmpty(channelId)) {
                // Neither meta-data nor an APK entry supplied an id, so a fixed fallback is used;
                // it must still parse as an int below.
                channelId = StringDecryptor.decrypt("");
            }

            Logger2.logPairDebug(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + channelId);
        }

        return Integer.parseInt(channelId);
    }

    /**
     * 读取渠道名称
     * @param context 上下文
     * @return 渠道名称
     */
    public static String readChannel(Context context) {
        // A non-empty cached name is returned at once; an empty or null one triggers the full
        // lookup again.
        if (!TextUtils.isEmpty(resolvedChannel)) {
            return resolvedChannel;
        }

        // 测试模式：优先使用测试配置的渠道
        if (EnvironmentFlags.isTestMode()) {
            // As with the id, the test-mode channel is returned but not cached.
            String testChannel = ProductFileStore.getUser();
            if (!TextUtils.isEmpty(testChannel)) {
                Logger2.logPairDebug(StringDecryptor.decrypt(""),
                                        StringDecryptor.decrypt("") + testChannel);
                return testChannel;
            }
        }

        // 从meta-data获取渠道
        resolvedChannel = ApkInfoUtils.getChannel(context);
        Logger2.logPairDebug(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + resolvedChannel);

        // 如果meta-data为空，从APK条目获取
        if (TextUtils.isEmpty(resolvedChannel)) {
            if (cachedChannelEntry == null) {
                scanChannelEntry(context);
            }

            // cachedChannelEntry cannot be null here, because scanChannelEntry always ends by
            // replacing null with an empty string. An empty entry splits into one part, so the
            // name then falls through to defaultChannel.
            String[] parts = cachedChannelEntry.split(StringDecryptor.decrypt(""), 2);
            if (parts.length >= 2) {
                resolvedChannel = parts[1];
            }

            if (TextUtils.isEmpty(resolvedChannel)) {
                // defaultChannel was read from ServiceLocator2 when the class was initialised, not
                // on each call.
                resolvedChannel = defaultChannel;
            }

            Logger2.logPairDebug(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + resolvedChannel);
        }

        return resolvedChannel;
    }

    /**
     * 读取渠道值：优先meta-data，其次APK条目
     * @param context 上下文
     * @return 渠道值
     */
    public static String readChannelFromEntry(Context context) {
        // This lookup has no test-mode branch; it goes straight from the cache to meta-data.
        if (!TextUtils.isEmpty(channelFromEntry)) {
            return channelFromEntry;
        }

        // 优先从meta-data获取
        channelFromEntry = ApkInfoUtils.getMetaValue(context, StringDecryptor.decrypt(""));

        // 如果meta-data为空，从APK条目解析
        if (TextUtils.isEmpty(channelFromEntry)) {
            // This path uses the public findApkEntry scan, which is not synchronized, unlike the
            // two private scans.
            if (apkEntryName == null) {
                findApkEntry(context);
            }
            try {
                // If the entry has no separator, the method returns whatever the meta-data lookup
                // gave. Because that leaves the cache empty, the whole lookup is repeated on the
                // next call.
                String[] parts = apkEntryName.split(StringDecryptor.decrypt(""), 2);
                if (parts.length >= 2) {
                    channelFromEntry = parts[1];
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the split is replaced by a fixed fallback value, which is
                // then cached like any other result.
                channelFromEntry = StringDecryptor.decrypt("");
            }
        }

        return channelFromEntry;
    }

    /**
     * 扫描渠道相关条目
     * @param context 上下文
     */
    private static synchronized void scanCachedEntry(Context context) {
        // Both private scans are static synchronized, so they lock on the class and never run at
        // the same time as each other.
        String apkPath = context.getApplicationInfo().sourceDir;
        String prefix = StringDecryptor.decrypt("");
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // As in findApkEntry, the last matching entry is the one that is kept.
                if (name.startsWith(prefix)) {
                    ChannelReader.cachedEntryName = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Setting an empty string marks that the scan has run, so readChannelId does not call
            // it again.
            if (ChannelReader.cachedEntryName == null) {
                ChannelReader.cachedEntryName = "";
            }
        }
    }

    /**
     * 扫描渠道条目
     * @param context 上下文
     */
    private static synchronized void scanChannelEntry(Context context) {
        // This is the same archive scan as scanCachedEntry, but it uses its own prefix and writes
        // to the field that readChannel uses.
        String sourcePath = context.getApplicationInfo().sourceDir;
        String channelPrefix = StringDecryptor.decrypt("");
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourcePath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(channelPrefix)) {
                    ChannelReader.cachedChannelEntry = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Guarantees a non-null value, which readChannel relies on when it calls split without
            // a null check.
            if (ChannelReader.cachedChannelEntry == null) {
                ChannelReader.cachedChannelEntry = "";
            }
        }
    }
}
