package unnamed;

import com.blankj.utilcode.util.Utils;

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
}
