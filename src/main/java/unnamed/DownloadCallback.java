package unnamed;

import com.wk.wallpaper.bean.WallPaperSourceBean;

import java.io.File;

/**
 * 下载完成回调接口
 */
public interface DownloadCallback {
    /**
     * 下载成功
     * @param recordsBean 资源信息
     * @param file 下载的文件
     */
    void onDownloaded(WallPaperSourceBean.RecordsBean recordsBean, File file);

    /**
     * 下载失败
     */
    void fail();
}
