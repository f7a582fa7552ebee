/*
 * Downloads a URL to a file path on a shared cached thread pool and passes the File to a callback
 * on that pool thread, or null for empty input, a non-200 reply or an I/O error. Every public
 * entry ends in downloadSync, which either copies a local path or file: URI or streams an HTTP 200
 * body to disk. It then copies the result to copyPath when that is non-empty and differs from
 * path. downloadToDcim also has the media scanner index the written paths before calling back.
 */
package com.tools.base.utils;

import android.media.MediaScannerConnection;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.Consumer2;

/**
 * 文件下载：在后台线程把 url 下载到指定路径，完成后回调文件（失败回调 null）。
 * copyPath 不为空时，下载完成后再复制一份到该路径。
 */
public class FileDownloadUtil {

    /**
     * Applies to both connecting and each read; a stalled server raises an IOException, which
     * deletes the file and yields null.
     */
    private static final int TIMEOUT_MILLIS = 15000;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * 下载进度回调
     */
    public interface ProgressListener {
        /**
         * total is the Content-Length, -1 when unknown; calls happen on the download thread and
         * only while it is above zero.
         */
        void onProgress(long downloaded, long total);
    }

    public static void download(String url, String path, Consumer2<File> callback) {
        download(url, path, "", callback, null);
    }

    public static void download(String url, String path, String copyPath, Consumer2<File> callback) {
        download(url, path, copyPath, callback, null);
    }

    public static void downloadFile(String url, String path, String copyPath, Consumer2<File> callback) {
        download(url, path, copyPath, callback, null);
    }

    public static void download(final String url, final String path, final String copyPath,
                                final Consumer2<File> callback, final ProgressListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File file = downloadSync(url, path, copyPath, listener);
                if (callback != null) {
                    callback.accept(file);
                }
            }
        });
    }

    /**
     * 下载到相册目录，完成后通知媒体库扫描
     */
    public static void downloadToDcim(final String url, final String path, final String copyPath,
                                      final Consumer2<File> callback, final ProgressListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File file = downloadSync(url, path, copyPath, listener);
                if (file != null) {
                    String[] paths = TextUtils.isEmpty(copyPath)
                            ? new String[]{file.getAbsolutePath()}
                            : new String[]{file.getAbsolutePath(), copyPath};
                    MediaScannerConnection.scanFile(Utils.getApp(), paths, null, null);
                }
                if (callback != null) {
                    callback.accept(file);
                }
            }
        });
    }

    private static File downloadSync(String url, String path, String copyPath, ProgressListener listener) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        // Cleared only when a local source is the target file itself, which keeps the catch block
        // from deleting that file.
        boolean ownsFile = true;
        HttpURLConnection connection = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // a record the app saved before points at its local file
            if (url.startsWith(File.separator) || url.startsWith("file:")) {
                // A file: URI goes through URI so escapes like %20 are decoded; a path starting
                // with the separator is used as written.
                File source = url.startsWith("file:") ? new File(URI.create(url)) : new File(url);
                // Example: url /sdcard/a.png with path /sdcard/a.png compares equal, so nothing is
                // copied and the existing file is returned.
                ownsFile = !source.getAbsolutePath().equals(file.getAbsolutePath());
                if (ownsFile) {
                    copy(source, file);
                }
                // Copying a file onto itself would truncate it before reading, hence the path
                // check.
                if (!TextUtils.isEmpty(copyPath) && !copyPath.equals(path)) {
                    copy(file, new File(copyPath));
                }
                return file;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // Returns before the target is opened, so an existing file at path is left as it was.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            long total = connection.getContentLengthLong();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long downloaded = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloaded += read;
                    // Example: total 20000 with full 8192-byte reads reports 8192, 16384, then
                    // 20000.
                    if (listener != null && total > 0) {
                        listener.onProgress(downloaded, total);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (!TextUtils.isEmpty(copyPath) && !copyPath.equals(path)) {
                copy(file, new File(copyPath));
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partial file; when ownsFile holds, a failed copy to copyPath also deletes
            // the finished file at path.
            if (ownsFile) {
                file.delete();
            }
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Overwrites to, creating its parent folders first; try-with-resources closes both streams
     * even when a read or write throws.
     */
    private static void copy(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
