/*
 * Appends text lines to a log file in the app's external files directory, doing each write on a
 * background IO thread. Each write looks up the Application through ServiceRegistry and resolves
 * the file. It deletes the file once it is larger than MAX_LOG_SIZE, then appends the line, so the
 * file starts over instead of growing without bound.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.xiang.yun.common.base.services.IModuleSceneAdService;

import java.io.File;

public class LogFileWriter {

    private static final String DEFAULT_NAME = StringDecryptor.decrypt("");
    private final String fileName;
    /**
     * 256 * 1024 * 1024 = 268,435,456 bytes; the int product fits before it is widened to long.
     */
    private static final long MAX_LOG_SIZE = 256 * 1024 * 1024;

    public LogFileWriter(@Nullable String fileName) {
        // A null or empty name falls back to the decrypted default name.
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecryptor.decrypt("");
        } else {
            this.fileName = fileName;
        }
    }

    /** Writes one line to the log file (same as appendLine). */
    public void print(String message) {
        appendLine(message);
    }

    public void appendLine(final String message) {
        // All three callbacks are empty: the caller gets no result and cannot wait for the write,
        // and a write error is not reported.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {
            }

            @Override
            public Object doInBackground() throws Throwable {
                Context context = ServiceRegistry.getService(IModuleSceneAdService.class).getApplication();
                // Without an Application the line is discarded.
                if (context == null) {
                    return null;
                }
                File file = new File(context.getExternalFilesDir(StringDecryptor.decrypt("")), fileName);
                long length = Compression.getFileSize(file);
                // Starts over once the file grows past MAX_LOG_SIZE.
                if (file.exists() && length > MAX_LOG_SIZE) {
                    Compression.deleteFile(file.getPath());
                }
                FileIOUtils.writeFileFromString(file, message + "\n", true);
                return null;
            }
        });
    }

}
