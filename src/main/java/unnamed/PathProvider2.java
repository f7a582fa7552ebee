package unnamed;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.telravik.tool.network.response.IResponse;
import com.wk.wallpaper.bean.Preview4dData;
import com.xiang.yun.encode.EncodeUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 应用自己的文件根目录 (内部存储的 files 目录)
 */
public class PathProvider2 {

    public static final PathProvider2 instance = new PathProvider2();

    public static String getBasePath() {
        return instance.rootPath();
    }

    public String rootPath() {
        return Utils.getApp().getFilesDir().getAbsolutePath();
    }

    // ---- 4D detail repository (Preview4dViewModel) ----

    private static final Map<String, Preview4dData> detailCache = new HashMap<>();

    /** The detail fetched earlier for this wallpaper id, or null. */
    public Preview4dData getCached(String id) {
        synchronized (detailCache) {
            return detailCache.get(id);
        }
    }

    /** Fetches the 4D detail of a wallpaper (its layer urls and theme description) and keeps it. */
    public void requestDetail(String id, int type, String categoryId, boolean newUser, long sourceId,
                              Consumer2<Preview4dData> onSuccess, Runnable onError) {
        ServiceLocator.resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.INSTANCE.getPageHost()))
                .addParam(StringDecryptor.decrypt(""), id)
                .addParam(StringDecryptor.decrypt(""), type)
                .addParam(StringDecryptor.decrypt(""), categoryId)
                .addParam(StringDecryptor.decrypt(""), newUser)
                .addParam(StringDecryptor.decrypt(""), sourceId)
                .submit(new IResponse<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Preview4dData data = null;
                        try {
                            data = JSON.parseObject(EncodeUtils.aDe1(response), Preview4dData.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (data == null) {
                            onError.run();
                            return;
                        }
                        synchronized (detailCache) {
                            detailCache.put(id, data);
                        }
                        onSuccess.accept(data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onError.run();
                    }
                });
    }

    /** The folder the layers of a 4D detail are kept in. */
    public String layerDir(Preview4dData data) {
        return rootPath() + File.separator + data.getSourceId();
    }

    /**
     * Downloads the detail's layer files missing in its folder, each under its index in the layer list,
     * and runs {@code onDone} once all are through (whether they came or not).
     */
    public void download(Preview4dData data, Runnable onDone) {
        List<Object> urls = data.getLayerUrl();
        if (urls == null || urls.isEmpty()) {
            onDone.run();
            return;
        }
        File dir = new File(layerDir(data));
        dir.mkdirs();
        AtomicInteger pending = new AtomicInteger(urls.size());
        for (int i = 0; i < urls.size(); i++) {
            File target = new File(dir, String.valueOf(i));
            Object url = urls.get(i);
            if (target.exists() || url == null) {
                if (pending.decrementAndGet() == 0) {
                    onDone.run();
                }
                continue;
            }
            com.tools.base.utils.FileDownloadUtil.download(String.valueOf(url), target.getAbsolutePath(), file -> {
                if (pending.decrementAndGet() == 0) {
                    onDone.run();
                }
            });
        }
    }
}
