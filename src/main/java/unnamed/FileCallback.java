/*
 * Callback that receives a File and may throw IOException while handling it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * 文件回调
 */
public interface FileCallback {
    void onFile(File file) throws IOException;
}
