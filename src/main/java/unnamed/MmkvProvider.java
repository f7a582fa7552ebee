package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * 按名字取 MMKV 实例（多进程共享）
 */
public class MmkvProvider {

    private MmkvProvider() {
    }

    public static MMKV mmkvWithName(String name) {
        return MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
    }

    public static MMKV getMmkv(String name) {
        return mmkvWithName(name);
    }
}
