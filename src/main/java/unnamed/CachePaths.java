/*
 * Builds absolute file and directory paths under the app's internal and external cache directories
 * and the public Downloads, Pictures and DCIM directories, appending decrypted name segments to
 * the base paths that PathUtils or the app context supply. The plain cache-path getters only build
 * strings. Every method that goes through an ensureDownloadsDir helper, and the pictures, DCIM and
 * cache-dir file methods, calls mkdirs first, so the parent directory exists when the path is
 * returned. Three key fields link the class to MMVK.instance: storeDownloadPath, storeCachedPath
 * and storeDownloadedPath write paths there, and storedDownloadPath reads one back.
 */
package unnamed;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;
import com.wk.wallpaper.utils.MMVK;

import java.io.File;

public class CachePaths {
    /**
     * Keys for MMVK.instance entries, each decrypted once when the class loads and reused by every
     * read and write.
     */
    private static final String cachePathKey = StringDecryptor.decrypt("");
    private static final String downloadPathKey = StringDecryptor.decrypt("");
    private static final String downloadDirKey = StringDecryptor.decrypt("");

//    internal app cache dir
    public static String internalCachePath() {
        // Only concatenates strings; no directory is created, so callers must create it before
        // writing into it.
        return PathUtils.getInternalAppCachePath()+ File.separator+ StringDecryptor.decrypt("");
    }
    public static String internalCachePathB() {
        return PathUtils.getInternalAppCachePath()+ File.separator+ StringDecryptor.decrypt("");
    }

    //    external app cache dir
    public static String externalCachePath() {
        return PathUtils.getExternalAppCachePath()+ File.separator+ StringDecryptor.decrypt("");
    }
    public static String externalCachePathB() {
        return PathUtils.getExternalAppCachePath()+ File.separator+ StringDecryptor.decrypt("");
    }
    public static String internalCacheFilePath(String fileName) {
        // fileName is appended directly after the decrypted segment, with no File.separator
        // between them, and a decrypted suffix follows. For fileName "a" the result is the cache
        // path, a separator, the segment, "a", then the suffix.
        return PathUtils.getInternalAppCachePath()+ File.separator+ StringDecryptor.decrypt("")+ fileName + StringDecryptor.decrypt("");
    }
    public static String externalCacheSubPath(String subDirName){
        return PathUtils.getExternalAppCachePath()+ File.separator+ StringDecryptor.decrypt("")+ subDirName + StringDecryptor.decrypt("");
    }
    public static String externalCacheFilePath(String fileName) {
        return PathUtils.getExternalAppCachePath()+ File.separator+ StringDecryptor.decrypt("")+ fileName + StringDecryptor.decrypt("");
    }

//    sub dir of the public downloads dir, created on demand
    private static String ensureDownloadsDirA(){
        // mkdirs creates any missing parent directories and does nothing when the directory
        // already exists, so calling it on every path request costs only a file-system check.
        String path = PathUtils.getExternalDownloadsPath()+ File.separator+ StringDecryptor.decrypt("");
        new File(path).mkdirs();
        return path;
    }
    public static String ensureDownloadsFilePath(String fileName){
        // Each call re-runs ensureDownloadsDirA, so the directory is recreated if it was deleted
        // between calls.
        return ensureDownloadsDirA() + File.separator + fileName + StringDecryptor.decrypt("");
    }

    private static String ensureDownloadsDirB(){
        String path = PathUtils.getExternalDownloadsPath()+ File.separator+ StringDecryptor.decrypt("");
        new File(path).mkdirs();
        return path;
    }
    public static String downloadsFilePathB(String fileName){
        return ensureDownloadsDirB() + File.separator + fileName + StringDecryptor.decrypt("");
    }

    private static String ensureDownloadsDirC(){
        String path = PathUtils.getExternalDownloadsPath()+ File.separator+ StringDecryptor.decrypt("");
        new File(path).mkdirs();
        return path;
    }
    public static String downloadsFilePath(String fileName){
        return ensureDownloadsDirC() + File.separator + fileName + StringDecryptor.decrypt("");
    }

    private static String ensureDownloadsDirD(){
        String path = PathUtils.getExternalDownloadsPath()+ File.separator+ StringDecryptor.decrypt("");
        new File(path).mkdirs();
        return path;
    }
    public static String downloadsRootPath(){
        // ensureDownloadsDirD backs this method and the six below it; each appends File.separator
        // and its own decrypted segment to the created directory.
        return ensureDownloadsDirD() + File.separator + StringDecryptor.decrypt("");
    }
    public static String downloadsRootPathB(){
        return ensureDownloadsDirD() + File.separator + StringDecryptor.decrypt("");
    }
    public static String downloadsRootPathC(){
        return ensureDownloadsDirD() + File.separator + StringDecryptor.decrypt("");
    }
    public static String downloadsSubPath(String folderName){
        return ensureDownloadsDirD() + File.separator + StringDecryptor.decrypt("")+ folderName + StringDecryptor.decrypt("");
    }
    public static String downloadsSubPathB(String folderName){
        return ensureDownloadsDirD() + File.separator + StringDecryptor.decrypt("")+ folderName + StringDecryptor.decrypt("");
    }
    public static String downloadsSubPathC(String folderName){
        return ensureDownloadsDirD() + File.separator + StringDecryptor.decrypt("")+ folderName + StringDecryptor.decrypt("");
    }
    public static String downloadsSubPathD(String folderName){
        return ensureDownloadsDirD() + File.separator + StringDecryptor.decrypt("")+ folderName + StringDecryptor.decrypt("");
    }

//    sub dir of the public pictures dir
    public static String picturesFilePath(String fileName){
        // The directory is created before the file path is derived from it, so a later write to
        // the returned path finds its parent present, provided mkdirs succeeded.
        File folderDir = new File(PathUtils.getExternalPicturesPath() + File.separator + StringDecryptor.decrypt(""));
        folderDir.mkdirs();
        return folderDir.getAbsolutePath()+File.separator+fileName + StringDecryptor.decrypt("");
    }

    public static void storeDownloadPath(String model){
        // Written under downloadDirKey, the same key storedDownloadPath reads, so a later read
        // returns the last value stored here.
        MMVK.instance.putString(downloadDirKey,model);
    }
    public static String storedDownloadPath(){
        return MMVK.instance.getString(downloadDirKey);
    }

//    nested sub dir of the public DCIM dir
public static String dcimFilePath(String fileName){
    // Two decrypted segments joined by File.separator make a two-level directory, and mkdirs
    // creates both levels in one call.
    File folderDir = new File(PathUtils.getExternalDcimPath() + File.separator + StringDecryptor.decrypt("") + File.separator + StringDecryptor.decrypt(""));
    folderDir.mkdirs();
    return folderDir.getAbsolutePath()+File.separator+fileName + StringDecryptor.decrypt("");
}
//    nested sub dir of the app cache dir
public static String cacheDirFilePath(String fileName){
    // Takes its base from the app context's cache directory via Utils.getApp() rather than from
    // PathUtils, with the same two-level layout as dcimFilePath.
    File folderDir = new File(Utils.getApp().getCacheDir().getAbsolutePath() + File.separator + StringDecryptor.decrypt("") + File.separator + StringDecryptor.decrypt(""));
    folderDir.mkdirs();
    return folderDir.getAbsolutePath()+File.separator+fileName + StringDecryptor.decrypt("");
}

//    builds the file path, remembers it and returns it
    public static String storeCachedPath(String fileName){
        // Builds the same path downloadsFilePathB would for this fileName, creating the directory
        // first, and records it under cachePathKey before returning it.
        String filePath = ensureDownloadsDirB() + File.separator + fileName + StringDecryptor.decrypt("");
        MMVK.instance.putString(cachePathKey,filePath);
        return filePath;
    }
    
public static String cacheDirDcimPath(String fileName){
    File folderDir = new File(Utils.getApp().getCacheDir().getAbsolutePath() + File.separator + StringDecryptor.decrypt(""));
    folderDir.mkdirs();
    return folderDir.getAbsolutePath()+File.separator+fileName + StringDecryptor.decrypt("");
}
//    builds the file path, remembers it and returns it
    public static String storeDownloadedPath(String fileName){
        String filePath = ensureDownloadsDirB() + File.separator + fileName + StringDecryptor.decrypt("");
        // Same path as storeCachedPath for a given fileName, but recorded under downloadPathKey,
        // so the two keys can hold different files.
        MMVK.instance.putString(downloadPathKey,filePath);
        return filePath;
    }

}
