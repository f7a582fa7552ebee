/*
 * Reports device memory from ActivityManager.MemoryInfo and space on the data directory from
 * StatFs. Every value is in bytes, and each call makes a fresh query.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * 获取系统资源工具
 */
public class SystemResourceUtils {

    /**
     * 总内存
     */
    public static long getTotalMemory(Context context){
        // The service name is decrypted at runtime and the result is cast to ActivityManager;
        // getMemoryInfo fills the MemoryInfo passed in.
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(StringDecryptor.decrypt(""));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }

    /**
     * 可用内存
     */
    public static long getAvailableMemory(Context context){
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(StringDecryptor.decrypt(""));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * 可用存储空间
     */
    public static long getAvailableStorage(){
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long availableBlock = statFs.getAvailableBlocksLong();
        // Free bytes are block size times available blocks, for example 4096 × 1000 = 4,096,000.
        return blockSize * availableBlock;
    }

    /**
     * 总存储空间
     */
    public static long getTotalStorage(){
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long blockCount = statFs.getBlockCountLong();
        // Total bytes are block size times all blocks, whether used or not.
        return blockSize * blockCount;
    }
}
