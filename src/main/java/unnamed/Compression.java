/*
 * Static helpers for files and gzip. Text is appended to a path, or to a file named by a key under
 * the app's files directory, and read back from there. compress gzips bytes, and
 * decompressToString turns gzipped bytes back into UTF-8 text.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 文件与数据压缩工具：日志文件追加、按 key 存取的本地文本、gzip 压缩/解压
 */
public class Compression {

    public static long getFileSize(File file) {
        return file != null && file.exists() ? file.length() : 0L;
    }

    public static boolean deleteFile(String path) {
        return FileUtils.delete(path);
    }

    public static boolean appendToFile(String path, String content) {
        return FileIOUtils.writeFileFromString(path, content, true);
    }

    public static String readContent(Context context, String key) {
        String content = FileIOUtils.readFile2String(new File(context.getFilesDir(), key));
        // A missing or unreadable file reads as an empty string, not null.
        return content == null ? "" : content;
    }

    public static boolean appendContent(Context context, String key, String content, String separator) {
        // The separator follows each piece, so appending "a" then "b" with "\n" leaves "a\nb\n".
        return FileIOUtils.writeFileFromString(new File(context.getFilesDir(), key), content + separator, true);
    }

    public static byte[] compress(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the input comes back as it is, not gzipped.
            return data;
        }
        // Read only after the try block, because closing the gzip stream writes its trailer into
        // out.
        return out.toByteArray();
    }

    public static String decompressToString(byte[] data) throws IOException {
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = gzip.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
