/*
 * Download event pool whose post always hands the event to the inherited new-thread publish,
 * rather than publishing on the caller's thread.
 */
package unnamed;

import com.liulishuo.filedownloader.event.DownloadEventPoolImpl;
import com.liulishuo.filedownloader.event.IDownloadEvent;

/**
 * 下载事件池：向监听者发布下载服务的事件
 */
public class BaseService extends DownloadEventPoolImpl {

    /** 在新线程里发布事件 */
    public void post(IDownloadEvent event) {
        asyncPublishInNewThread(event);
    }
}
