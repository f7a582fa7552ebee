/*
 * Resolves the app's distribution channel and channel name and caches each in a static field once
 * found. The channel comes from a test-mode override, then ApkInfoUtils, then a META-INF/channel_
 * entry in the installed APK, then "64". The name comes from the "channelname" meta value, then a
 * META-INF/channelname_ entry. Getters start a scan only while its stored entry name is null, and
 * a scan always leaves it non-null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {

    private static final String CHANNEL_PREFIX = "channel_";
    private static final String CHANNELNAME_PREFIX = "channelname_";
    private static String channel;
    private static String channelNameCache;
    private static int cachedVersion = -1;
    private static String channelEntryName;
    private static String channelNameEntryName;
    /**
     * Used when neither ApkInfoUtils nor the APK entry yields a channel.
     */
    private static String defaultChannel = "64";


    // Scans the APK's META-INF entries for a "channel_" marker file.
    private synchronized static void findChannelEntry(Context context) {
        // sourceDir is the path of the installed APK, opened as a zip.
        String packageCodePath = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(packageCodePath);
            for (Enumeration zIP = zipFile.entries(); zIP.hasMoreElements(); ) {
                String entryName = ((ZipEntry) zIP.nextElement()).getName();
                // If several entries match, the last one enumerated wins.
                if (entryName.startsWith("META-INF/" + CHANNEL_PREFIX)) {
                    channelEntryName = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // An empty value marks the scan as done, so getChannel does not open the APK again.
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }
    }

    public static String getChannel(Context pContext) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        // A local variable shadows the static field, so the override is returned without being
        // cached; it is consulted only while no channel is cached.
        if (EnvironmentFlags.isTestMode() && DebugSettings.getInstance() != null) {
            String channel = ProductFileStore.getUser();
            if (!TextUtils.isEmpty(channel)) {
                Logger2.logPairDebug("channel_utils", "获取修改渠道:" + channel);
                return channel;
            }
        }

        channel = ApkInfoUtils.getChannel(pContext);
        Logger2.logPairDebug("channel_utils", "获取v2 渠道:" + channel);
        if (TextUtils.isEmpty(channel)) {
            if (channelEntryName == null) {
                findChannelEntry(pContext);
            }
            // Limit 2 keeps later underscores: "META-INF/channel_abc_1" gives "abc_1"; an empty
            // entry name gives one part and falls through to the default.
            String[] strings = channelEntryName.split("_", 2);
            if (strings.length >= 2) {
                channel = strings[1];
            }
            if (TextUtils.isEmpty(channel)) {
                channel = defaultChannel;
            }
            Logger2.logPairDebug("channel_utils", "获取v1 渠道:" + channel);
        }

        return channel;
    }

    public static String getChannelName(Context context) {

        if (!TextUtils.isEmpty(channelNameCache)) {
            return channelNameCache;
        }

        channelNameCache = ApkInfoUtils.getMetaValue(context, "channelname");

        if (TextUtils.isEmpty(channelNameCache)) {
            if (channelNameEntryName == null) {
                findChannelNameEntry(context);
            }
            try {
                // Same split as getChannel; an empty entry name gives one part and leaves the meta
                // value in place.
                String[] strings = channelNameEntryName.split("_", 2);
                if (strings.length >= 2) {
                    channelNameCache = strings[1];
                }
            } catch (Exception e) {
                e.printStackTrace();
                // This fixed name is used only when the split throws.
                channelNameCache = "GuanWang";
            }
        }


        return channelNameCache;
    }

    /**
     * Returns the matched entry name, or "" when nothing matched or the APK could not be read.
     */
    public static String findChannelNameEntry(Context pContext) {
        String packageCodePath = pContext.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(packageCodePath);
            for (Enumeration zIP = zipFile.entries(); zIP.hasMoreElements(); ) {
                String entryName = ((ZipEntry) zIP.nextElement()).getName();
                if (entryName.startsWith("META-INF/" + CHANNELNAME_PREFIX)) {
                    channelNameEntryName = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (channelNameEntryName == null) {
                channelNameEntryName = "";
            }
        }
        return channelNameEntryName;
    }

}
