/*
 * Fills ad strategy config groups for callers, taking each group's sections from ConfigRegistry's
 * cached AdConfigGroup by title. Groups it cannot fill are sent to the AdStrategyManager set
 * through setCallback for fetching. The caller gets the group list at once. Fetched strategies are
 * later read back as protobuf files under the app's external files directory, converted by
 * AdAutoStrategyMapper and handed to ConfigRegistry. A background task waits up to 30 seconds on a
 * latch that counts the outstanding fetches and logs the outcome. setCallback must run before any
 * group is fetched.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.xiang.yun.component.beans.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdStrategyCache {

    private static AdStrategyCache instance;
    /**
     * Name of the cache subdirectory under the external files root, assigned once in the static
     * initializer.
     */
    private static final String cacheDirName;
    /**
     * Passing null to getExternalFilesDir selects the app's top-level external files directory
     * rather than a typed subfolder.
     */
    private static final String cacheSubDir = null;
    static {
        {
            cacheDirName = StringDecryptor.decrypt("");
        }
    }
    private final Context context;
    /**
     * Fetcher for missing strategies. requestMissingAndAwait and loadStrategy call it without a
     * null check.
     */
    private AdStrategyManager callback;

    private AdStrategyCache(Context context) {
        this.context = context;
    }

    /**
     * 请求策略配置并等待结果
     */
    private void requestMissingAndAwait(List<AdConfigGroup.ConfigGroup> allGroups, List<AdConfigGroup.ConfigGroup> missingGroups) {
        // The method returns without blocking, because the latch is awaited only on a background
        // thread, so the caller sees none of the fetch results here.
        if (missingGroups.size() == 0) return;

        // The latch holds one count per missing group. Groups that already have sections count
        // down at once; the others count down when the manager reports success or failure.
        // Example: three missing groups, one of which already holds sections, leave the latch at 2
        // until both callbacks arrive.
        final CountDownLatch latch = new CountDownLatch(missingGroups.size());
        final long startTime = System.currentTimeMillis();

        // 为每个缺失的配置组单独请求策略配置
        for (AdConfigGroup.ConfigGroup group : missingGroups) {
            final String description = group.getDescription();
            final String title = group.getTitle();

            allGroups.add(group);
            if (group.getSections() == null || group.getSections().size() <= 0) {
                callback.putValueWithCallback(title, description, new ResultCallback2<String>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        latch.countDown();
                    }

                    @Override
                    public void onSuccess(String result) {
                        latch.countDown();
                        // Counting down before loading means a slow or failing read of the title's
                        // cache file does not hold the latch.
                        loadStrategy(title, description);
                    }
                });
            } else {
                latch.countDown();
            }
        }

        // 在单独线程中监听所有请求完成
        ThreadUtils2.runInBackground(() -> {
            try {
                // After 30 seconds the wait gives up. latch.getCount() in the log then shows how
                // many fetches were still outstanding, and costTime is the number of milliseconds
                // since the requests began.
                boolean finishedInTime = latch.await(30, TimeUnit.SECONDS); // 30秒超时
                String resultMsg = finishedInTime ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("");
                long costTime = System.currentTimeMillis() - startTime;
                AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + resultMsg + StringDecryptor.decrypt("") + latch.getCount() + StringDecryptor.decrypt("") + costTime + StringDecryptor.decrypt(""));
            } catch (InterruptedException e) {
                // 被中断，忽略
            }
        });
    }

    // 从配置缓存中查找策略项
    private ArrayList<AdConfigGroup.ConfigSection> findStrategyItems(AdConfigGroup allConfigs, String targetGroupTitle) {
        // Primary groups are searched before secondary ones and the first title match wins, so a
        // title present in both lists yields the primary sections. Returns null when nothing
        // matches, but an empty list when a group matches without sections; callers log these two
        // cases separately. targetGroupTitle must be non-null once either list is non-empty.
        if (allConfigs == null) {
            return null;
        }
        // 检查主要配置组
        if (allConfigs.getPrimaryGroups() != null && allConfigs.getPrimaryGroups().size() > 0) {
            for (AdConfigGroup.ConfigGroup primaryGroup : allConfigs.getPrimaryGroups()) {
                if (targetGroupTitle.equals(primaryGroup.getTitle())) {
                    return primaryGroup.getSections();
                }
            }
        }

        // 检查次要配置组
        if (allConfigs.getSecondaryGroups() != null && allConfigs.getSecondaryGroups().size() > 0) {
            for (AdConfigGroup.ConfigGroup secondaryGroup : allConfigs.getSecondaryGroups()) {
                if (targetGroupTitle.equals(secondaryGroup.getTitle())) {
                    return secondaryGroup.getSections();
                }
            }
        }

        return null;
    }

    // 获取单例实例
    public static AdStrategyCache getInstance() {
        if (instance == null) {
            // Created on the first call from SdkCore.getApplication(), so the SDK application must
            // be available by then.
            instance = new AdStrategyCache(SdkCore.getApplication());
        }
        return instance;
    }

    // 获取缓存文件
    public File getCacheFile(String filename) {
        File baseDir = context.getExternalFilesDir(cacheSubDir);
        File cacheDir = new File(baseDir, cacheDirName);

        // 确保目录存在
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // The returned file may not exist; getReadableCacheFile and readStrategy check for that.
        return new File(cacheDir, filename);
    }

    public File getReadableCacheFile(String filename) {
        File cacheFile = getCacheFile(filename);
        // Null unless the file both exists and can be read.
        return cacheFile.exists() && cacheFile.canRead() ? cacheFile : null;
    }

    // 删除文件
    public boolean deleteFile(File targetFile) {
        // Returns false for null, for a missing file, or for an exception during delete, which is
        // logged with the file's absolute path.
        if (targetFile != null && targetFile.exists()) {
            try {
                return targetFile.delete();
            } catch (Exception e) {
                AdLogger.logInfo(null, StringDecryptor.decrypt("")+targetFile.getAbsoluteFile());
                return false;
            }
        }
        return false;
    }

    // 处理策略配置组
    @WorkerThread
    public void processStrategies(ArrayList<AdConfigGroup.ConfigGroup> inputGroups, ResultCallback3<List<AdConfigGroup.ConfigGroup>> callback) {
        // Every input group goes into allGroups in input order. Groups whose title has cached
        // sections get those sections copied in; the rest are also added to missingGroups. Null or
        // empty input gives the callback an empty list, unlike the null from
        // processJsonStrategies.
        if (inputGroups != null && inputGroups.size() != 0) {
            List<AdConfigGroup.ConfigGroup> missingGroups = new ArrayList<>();
            List<AdConfigGroup.ConfigGroup> allGroups = new ArrayList<>();
            // Fetched once, then searched by title for each input group.
            AdConfigGroup cachedConfigs = ConfigRegistry.getCallback();

            // 遍历输入的配置组
            for (int i = 0; i < inputGroups.size(); i++) {
                AdConfigGroup.ConfigGroup currentGroup = inputGroups.get(i);
                ArrayList<AdConfigGroup.ConfigSection> cachedStrategies = findStrategyItems(cachedConfigs, currentGroup.getTitle());

                // 如果缓存中有配置，使用缓存数据
                if (cachedStrategies != null && cachedStrategies.size() > 0) {
                    currentGroup.setSections(cachedStrategies);
                    allGroups.add(currentGroup);

                    AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") + currentGroup.getTitle() + StringDecryptor.decrypt(""));
                } else {
                    // 如果缓存中没有配置，需要请求
                    if (cachedStrategies == null) {
                        AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("") + currentGroup.getTitle() + StringDecryptor.decrypt(""));
                    } else {
                        AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("") + currentGroup.getTitle() + StringDecryptor.decrypt(""));
                    }

                    // 将需要请求的配置组加入缺失列表
                    missingGroups.add(currentGroup);
                    // 保留原始配置组，等待后续填充
                    allGroups.add(currentGroup);
                }
            }

            // 立即返回包含缓存数据和（待填充的）请求列表的集合
            callback.onResult(allGroups);

            // 请求缺失的配置并等待结果
            if (missingGroups.size() > 0) {
                requestMissingAndAwait(allGroups, missingGroups);
            }
        } else {
            if (callback != null) {
                callback.onResult(new ArrayList<>());
            }
        }
    }

    /**
     * Must be set before any group needs fetching, since requestMissingAndAwait and loadStrategy
     * both call it.
     */
    public void setCallback(AdStrategyManager adStrategyManager) {
        this.callback = adStrategyManager;
    }

    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy readStrategy(String filename) throws Exception {
        // Returns null when the file named by filename is absent or unreadable; parse failures
        // propagate as exceptions.
        File cacheFile = getCacheFile(filename);
        AdAutoStrategyProto.AdAutoStrategy strategyResult = null;
        if (cacheFile.exists()) {
            if (cacheFile.canRead()) {
                strategyResult = parseStrategy(cacheFile);
            }
        }
        return strategyResult;
    }

    public void cacheItem(AdConfigGroup.ConfigGroup item) {
        // Hands the group to ConfigRegistry.addAdCallback, then logs its title and section count,
        // counting null sections as 0.
        ConfigRegistry.addAdCallback(item);
        AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + item.getTitle() + StringDecryptor.decrypt("")
                        + (item.getSections() != null ? item.getSections().size() : 0));

    }

    public void loadStrategy(String title, String description) {
        AdAutoStrategyProto.AdAutoStrategy strategy;
        try {
            // The cache file is named after the group title. A read exception is handled the same
            // way as a missing file.
            strategy = readStrategy(title);
        } catch (Exception e) {
            strategy = null;
            e.printStackTrace();
        }
        // A null strategy, a null table list or zero tables sends the title and description back
        // to the manager through cacheValue. Otherwise the proto is converted to a ConfigGroup,
        // given the caller's description, and passed to ConfigRegistry.removeAdCallback.
        if (strategy == null
                || strategy.getAdAutoStrategyTablesList() == null
                || strategy.getAdAutoStrategyTablesList().size() <= 0) {
            AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")+title);
            callback.cacheValue(title, description);
        } else {
            AdConfigGroup.ConfigGroup resultItem = AdAutoStrategyMapper.convertStrategy(strategy);
            resultItem.setDescription(description);
            ConfigRegistry.removeAdCallback(resultItem);
            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + title + StringDecryptor.decrypt(""));
        }
    }

    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy parseStrategy(File cacheFile) throws Exception {
        AdAutoStrategyProto.AdAutoStrategy strategyResult;
        FileInputStream fis = new FileInputStream(cacheFile);
        // Parses the whole stream as one AdAutoStrategy protobuf message; an I/O error or
        // malformed data throws.
        strategyResult = AdAutoStrategyProto.AdAutoStrategy.parseFrom(fis);
        return strategyResult;
    }

    @WorkerThread
    public void processJsonStrategies(JSONArray strategiesArray, ResultCallback3<List<AdConfigGroup.ConfigGroup>> callback) {
        // A null or empty array gives the callback null rather than an empty list. Only on this
        // path may the callback be null.
        if (strategiesArray == null || strategiesArray.length() == 0) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }

        List<AdConfigGroup.ConfigGroup> missingGroups = new ArrayList<>();
        List<AdConfigGroup.ConfigGroup> allGroups = new ArrayList<>();
        AdConfigGroup cachedConfigs = ConfigRegistry.getCallback();

        // 遍历JSON数组中的每个策略配置项
        for (int i = 0; i < strategiesArray.length(); i++) {
            // Each element must be a JSON object, because optJSONObject returns null otherwise and
            // toString would then throw. fastjson maps the object onto ConfigGroup, and its title
            // drives the cache lookup.
            JSONObject strategyObject = strategiesArray.optJSONObject(i);
            AdConfigGroup.ConfigGroup currentGroup = JSON.parseObject(strategyObject.toString(), AdConfigGroup.ConfigGroup.class);

            // 从缓存中查找对应的策略项
            ArrayList<AdConfigGroup.ConfigSection> cachedStrategies = findStrategyItems(cachedConfigs, currentGroup.getTitle());

            // 如果缓存中有配置，使用缓存数据
            if (cachedStrategies != null && cachedStrategies.size() > 0) {
                currentGroup.setSections(cachedStrategies);
                allGroups.add(currentGroup);

                AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + currentGroup.getTitle() + StringDecryptor.decrypt(""));
            } else {
                // 如果缓存中没有配置，需要请求
                if (cachedStrategies == null) {
                    AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") + currentGroup.getTitle() + StringDecryptor.decrypt(""));
                } else {
                    AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") + currentGroup.getTitle() + StringDecryptor.decrypt(""));
                }

                // 将需要请求的配置组加入缺失列表
                missingGroups.add(currentGroup);
                // 保留原始配置组，等待后续填充
                allGroups.add(currentGroup);
            }
        }

        // 立即返回包含缓存数据和（待填充的）请求列表的集合
        callback.onResult(allGroups);

        // 请求缺失的配置并等待结果
        if (missingGroups.size() > 0) {
            requestMissingAndAwait(allGroups, missingGroups);
        }
    }
}
