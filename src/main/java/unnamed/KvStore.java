package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * 按 id 取键值存储 (多进程共享的 MMKV)
 */
public class KvStore {

    private KvStore() {
    }

    public static MMKV getStore(String id) {
        return MmkvProvider.getMmkv(id);
    }

    public static MMKV open(String id) {
        return getStore(id);
    }
}
