/*
 * Reads whole files as UTF-8 text and cuts a path down to its last segment, splitting on the
 * platform separator.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 文件读取与路径处理
 */
public class FileHelper {

    /** 读出整个文件的文本，读不到返回 null */
    public static String readFileToString(String path) {
        File file = new File(path);
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length reported at open time; if the stream ends early,
            // only the bytes actually read are decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** 路径的最后一段（文件名） */
    public static String getLastSegment(String path) {
        // With no separator, lastIndexOf gives -1 and the whole path is returned; "dir/a.png"
        // gives "a.png" where the separator is '/'.
        return path.substring(path.lastIndexOf(File.separatorChar) + 1);
    }
}
