/*
 * Groups the pluggable download parts: a store factory, an opener that turns a URL into a
 * connection and may throw IOException, and an id generator that hashes URL, path and directory
 * flag.
 */
package unnamed;

import java.io.IOException;

/**
 * 文件下载可替换部件的工厂：连接、任务 id
 */
public interface DownloadStoreFactory {

    interface Factory {
        FileDownloadStore createStore();
    }

    interface ConnectionFactory {
        HttpConnection openConnection(String url) throws IOException;
    }

    interface IdGenerator {
        int keyHash(String url, String path, boolean isDirectory);

        int keyHashForOldId(int oldId, String url, String path, boolean isDirectory);
    }
}
