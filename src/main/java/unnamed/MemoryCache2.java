package unnamed;

/**
 * 视频缓存的源信息存储（按地址存取 {@link SourceInfo}），用完释放
 */
public interface MemoryCache2 {

    void put(String key, SourceInfo bitmap);

    SourceInfo get(String key);

    void release();
}
