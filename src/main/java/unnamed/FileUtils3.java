/*
 * Static helpers for local files: formatting byte counts as text, deleting or measuring directory
 * trees, copying streams and files with optional progress callbacks, and writing base64 data to
 * disk. Other helpers resolve content or file URIs to paths through the MediaStore DATA column.
 * Size formatting uses binary units, so each step is a factor of 1024. createImageFile picks a
 * capture target by Android version; on Android 11 and up it also inserts a MediaStore row and
 * stores its URI in the static captureImageUri, the only state kept between calls. The copy and
 * write methods signal failure by returning false after printing the exception.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.blankj.utilcode.util.Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

@SuppressWarnings({"unused", "TryFinallyCanBeTryWithResources"})
public class FileUtils3
{

    // Binary units: KILOBYTE is 1024 bytes, MEGABYTE is 1,048,576 bytes and GIGABYTE is
    // 1,073,741,824 bytes.
    public static final long    KILOBYTE = 1024;
    public static final long    MEGABYTE = 1024 * KILOBYTE;
    public static final long    GIGABYTE = 1024 * MEGABYTE;

    // Joins number and unit with no space, using one decimal place, so 1536 gives "1.5KB" and 2048
    // gives "2KB".
    public static String formatSize(long size)
    {
        String[] parts = formatSizeParts(size);
        if (parts != null && parts.length == 2)
        {
            return parts[0] + parts[1];
        }
        return null;
    }

    public static String[] formatSizeParts(long size)
    {
        return formatSizeParts(size, 1);
    }

    // Integer division truncates to one decimal before the float division: 1,600,000 bytes gives
    // 16,000,000 / 1,048,576 = 15, and then 15 / 10 = 1.5.
    public static float toMegabytes(long dataNum){
        int rate = 10;
        return (float) (dataNum * rate / MEGABYTE) / (float)rate;
    }

    // Picks the largest unit the size reaches and divides in float, then returns the number and
    // the unit as a two-element array. For example, 1,572,864 is not below MEGABYTE but is below
    // GIGABYTE, so it becomes 1.5 in MB. Negative sizes fall into the byte branch.
    public static String[] formatSizeParts(long size, int digit)
    {
        String[] sizeParts = new String[2];
        BigDecimal bigSize = new BigDecimal((double) size);
        if (size < KILOBYTE)
        {
            sizeParts[1] = "B";
        }
        else if (size < MEGABYTE)
        {
            bigSize = new BigDecimal(size / (float) KILOBYTE);
            sizeParts[1] = "KB";
        }
        else if (size < GIGABYTE)
        {
            bigSize = new BigDecimal(size / (float) MEGABYTE);
            sizeParts[1] = "MB";
        }
        else
        {
            bigSize = new BigDecimal(size / (float) GIGABYTE);
            sizeParts[1] = "GB";
        }
        // Whole values print without a decimal point: 2048 bytes is 2.0 in KB, and the long cast
        // yields "2" rather than "2.0".
        if (bigSize.doubleValue() % 1 == 0)
        {
            sizeParts[0] = String.valueOf((long) bigSize.floatValue());
        }
        else
        {
            // Other values are rounded half up to digit places, so 1638 bytes is 1.599609375 KB
            // and becomes "1.6". Because the text comes from floatValue, trailing zeros vanish:
            // with digit 2 the value 1.60 prints as 1.6.
            bigSize = bigSize.setScale(digit, RoundingMode.HALF_UP);
            sizeParts[0] = bigSize.floatValue() + "";
        }
        return sizeParts;
    }

    /**
     * 获取文件路径
     */
    public static String getPathFromUri(Uri uri, Context context) {
    /*
    Uri: content://com.android.providers.media.documents/document/image%3A50
    Scheme:  "content"
     */
    String filePath = null;
    // A null uri returns null at once, and so does any scheme other than content or file.
    if (uri == null) {
      return filePath;
    }
    if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
      //content://我们有对应的ContentProvider, Uri --> filePath mapping在Server的MediaStore中
      String[] projection = { MediaStore.Images.Media.DATA };
      // Only the first row's DATA column is read; a null cursor or an empty result leaves filePath
      // null.
      Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
      if (cursor != null) {
        if (cursor.moveToNext()) {
          int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
          filePath = cursor.getString(columnIndex);
        }
      }
    } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
      //从文件路径读取 filePath就是Uri.getPath()
      filePath = uri.getPath();
    }
    return filePath;
  }
    // Children are removed first because File.delete fails on a non-empty directory. The walk
    // stops at the first failure and returns false, which can leave part of the tree already
    // deleted. A path that does not exist also returns false.
    public static boolean deleteRecursively(String directory)
    {
        File directoryFile = new File(directory);
        boolean isDeleted = false;
        if (directoryFile.exists())
        {
            if (directoryFile.isDirectory())
            {
                File[] files = directoryFile.listFiles();
                for (File presentFile : files)
                {
                    isDeleted = deleteRecursively(presentFile.getAbsolutePath());
                    if (!isDeleted)
                    {
                        return false;
                    }
                }
            }
            return directoryFile.delete();
        }
        else
        {
            return isDeleted;
        }
    }

    /**
     * 递归获取指定文件夹大小
     */
    public static long getSizeRecursively(String directory)
    {
        // Only regular files add their length; a directory contributes just its contents, and a
        // missing path gives 0.
        long size = 0;
        File directoryFile = new File(directory);
        if (directoryFile.exists())
        {
            if (directoryFile.isDirectory())
            {
                File[] files = directoryFile.listFiles();
                for (File presentFile : files)
                {
                    size += getSizeRecursively(presentFile.getAbsolutePath());
                }
            }
            else
            {
                size += directoryFile.length();
            }
        }
        return size;
    }

    /**
     * 写数据到本地 backupFile
     */
    public static boolean writeStreamToFile(File backupFile, InputStream fromInputStream)
    {
        OutputStream out = null;
        try
        {
            // FileOutputStream creates or truncates backupFile, so its earlier content is lost
            // even if the copy later fails.
            out = new BufferedOutputStream(new FileOutputStream(backupFile));
            byte[] bytes = new byte[8192];
            while (true)
            {
                int count = fromInputStream.read(bytes, 0, 8192);
                if (count == -1)
                {
                    // Returning from inside try still runs finally, which closes both streams;
                    // closing the buffered stream flushes the last partial chunk to disk.
                    return true;
                }
                out.write(bytes, 0, count);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                // The caller's input stream is closed here on every path, so the caller cannot
                // reuse it after this call.
                fromInputStream.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public interface ProgressListener {
        void onProgress(long readBytes, long totalBytes);
    }
    /**
     * 写数据到本地 backupFile ，预估大小 totalBytes 用来显示进度
     */
    public static boolean writeStreamWithProgress(File backupFile, InputStream fromInputStream, long totalBytes, ProgressListener listener)
    {
        // readBytes is cumulative, while totalBytes is only passed through to the listener and
        // never limits the copy.
        long readBytes = 0;
        OutputStream out = null;
        try
        {
            out = new BufferedOutputStream(new FileOutputStream(backupFile));
            byte[] bytes = new byte[8192];
            while (true)
            {
                int count = fromInputStream.read(bytes, 0, 8192);
                if (count == -1)
                {
                    return true;
                }
                out.write(bytes, 0, count);
                readBytes += count;
                if (null != listener) {
                    // Called after each write. With 20,000 bytes and reads that fill the 8192-byte
                    // buffer, the listener sees 8192, 16384 and 20000, each time with the same
                    // totalBytes.
                    listener.onProgress(readBytes, totalBytes);
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                fromInputStream.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 拷贝单个文件，老路径到新路径
     */
    public static boolean copyFile(String oldPath, String newPath)
    {
        File oldFile = new File(oldPath);
        // A missing or unreadable source returns false before newPath is opened, so the target is
        // left as it was.
        if (!oldFile.exists() || !oldFile.canRead())
        {
            return false;
        }
        try
        {
            FileInputStream inputStream = new FileInputStream(oldPath);
            // Opening the target creates it, or truncates any existing file at newPath.
            FileOutputStream outputStream = new FileOutputStream(newPath);
            byte[] bytes = new byte[1024];
            while (true)
            {

                int readTotal = inputStream.read(bytes);
                if (readTotal == -1)
                {
                    // The loop ends only at end of stream, copying in reads of up to 1024 bytes.
                    return true;
                }
                outputStream.write(bytes, 0, readTotal);
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return false;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
    }

    // Same copy as copyFile, but it takes File objects and reports the running byte count and the
    // caller's fileSize after each write; a null listener just copies.
    public static boolean copyFileWithProgress(File oldFile, File newFile, long fileSize, ProgressListener listener){
        if (!oldFile.exists() || !oldFile.canRead())
        {
            return false;
        }
        try
        {
            long readBytes = 0;
            FileInputStream inputStream = new FileInputStream(oldFile);
            FileOutputStream outputStream = new FileOutputStream(newFile);
            byte[] bytes = new byte[1024];
            while (true)
            {

                int readTotal = inputStream.read(bytes);
                if (readTotal == -1)
                {
                    return true;
                }
                outputStream.write(bytes, 0, readTotal);
                readBytes += readTotal;
                if (null != listener) {
                    listener.onProgress(readBytes, fileSize);
                }
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return false;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取外部内存卡目录路径
     */
    public static File getAppExternalDir()
    {
        // Uses the blankj Utils application instance, so no Context argument is needed; the result
        // is the app-specific external files directory.
        return Utils.getApp().getExternalFilesDir(null).getAbsoluteFile();
    }


    public static void saveBase64ToFile(String base64, String filename, String folder)
    {
        File folderFile = new File(folder);
        // The mkdirs result is ignored; if the folder still does not exist, opening the file below
        // throws, and the catch prints the exception.
        if (!folderFile.exists() && !folderFile.isDirectory())
        {
            folderFile.mkdirs();
        }
        String  filenameTemp     = folder + File.separator + filename;
        FileOutputStream fos      = null;
        BufferedOutputStream bos  = null;
        try
        {
            // Decodes with NO_WRAP; malformed input throws IllegalArgumentException before the
            // file is opened, and the broad catch prints it.
            byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
            File   file  = new File(filenameTemp);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // bos is closed first so its buffer is flushed into fos before fos itself is closed.
            if (bos != null)
            {
                try
                {
                    bos.close();
                }
                catch (IOException e1)
                {
                    e1.printStackTrace();
                }
            }
            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException e1)
                {
                    e1.printStackTrace();
                }
            }
        }
    }


    public static File getFileFromUri(Context context,Uri uri){
        String [] proj={MediaStore.Images.Media.DATA};
        // Same first-row DATA lookup as getPathFromUri, but getColumnIndexOrThrow throws
        // IllegalArgumentException when the column is absent, and an empty result returns null.
        Cursor actualImageCursor = context.getContentResolver().query(uri,proj,null,null,null);
        if (actualImageCursor.moveToFirst()) {
            int actual_image_column_index = actualImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String img_path = actualImageCursor.getString(actual_image_column_index);
            actualImageCursor.close();
            return new File(img_path);
        }
        return null;
    }

    // Set only by createImageFile on Android 11 and up; it keeps the last inserted MediaStore URI
    // until the next such call.
    public static Uri captureImageUri ;

    public static File createImageFile(Context mContext, boolean isCrop)
    {
        try
        {
            // Names use the current time in milliseconds: IMG_<millis>.jpg, or
            // IMG_<millis>_CROP.jpg when isCrop is true.
            String name = System.currentTimeMillis() + "";
            if (isCrop) {
                name = "IMG_" + name + "_CROP.jpg";
            } else {
                name = "IMG_" + name + ".jpg";
            }
            // The capture folder under the app's external directory is created on every call,
            // though only versions below Android 11 place the file there.
            File file = new File(getAppExternalDir() + File.separator + "capture");
            if (!file.exists() && !file.isDirectory()) {
                file.mkdirs();
            }
            File file2 = null;
            // On Android 11 and up the path points into the public Pictures directory, and a
            // MediaStore row with the path, name and JPEG type is inserted. The returned File is
            // only a path; nothing is written to it here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+ File.separator + name);
                ContentValues values = new ContentValues();
                String path = file2.getAbsolutePath();
                values.put(MediaStore.Images.ImageColumns.DATA, path);
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                captureImageUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                file2 = new File(file.getAbsolutePath() + File.separator + name);
            }
            return file2;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Any exception, including a null external files directory or a failed MediaStore insert,
        // is printed and gives null.
        return null;
    }
}
