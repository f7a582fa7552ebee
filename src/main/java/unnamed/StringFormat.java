/*
 * Thin static wrappers over FileDownloader's FileDownloadUtils for formatting, MD5 digests and
 * thread-pool names; each returns whatever that library returns, and the private constructor
 * blocks instances.
 */
package unnamed;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

/**
 * 下载模块的字符串工具（FileDownloader 的 FileDownloadUtils）：格式化、MD5 摘要、线程池线程名前缀
 */
public final class StringFormat {

    private StringFormat() {
    }

    public static String format(String format, Object... args) {
        return FileDownloadUtils.formatString(format, args);
    }

    public static String digest(String text) {
        return FileDownloadUtils.md5(text);
    }

    public static String toThreadNamePrefix(String name) {
        return FileDownloadUtils.getThreadPoolName(name);
    }
}
