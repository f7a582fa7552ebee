/*
 * Registers a file with the Android media store by updating the row found for its absolute path,
 * or inserting a new row when none is found. insertImage and insertVideo share the same path:
 * build ContentValues from the File, query with a selection, then update or insert. Column keys,
 * one fixed value and the selection string all come from StringDecryptor.decrypt.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * 媒体库文件添加或更新
 *
 */
public class MediaStoreHelper {
    /**
     * Returns null for a null or empty path. Otherwise it returns the row's content Uri: on update
     * it is built from the found id, and on insert it is whatever the resolver returns, which may
     * be null.
     */
    public static Uri insertImage(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File image = new File(path);
        ContentValues values = new ContentValues();
        values.put(StringDecryptor.decrypt(""), image.getAbsolutePath());
        values.put(StringDecryptor.decrypt(""), image.getName());
        values.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // File.length() gives 0 for a missing file, so a path that does not exist is still written
        // with size 0.
        values.put(StringDecryptor.decrypt(""), image.length());
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection = StringDecryptor.decrypt("");
        // The only selection argument is the absolute path, the same value written to the first
        // column.
        String[] selectionArgs = { image.getAbsolutePath() };

        Cursor cursor = context.getContentResolver().query(uri, null,
                selection, selectionArgs, null);
        // When rows match, only the first row's id goes into the returned Uri, while the update
        // applies to every row the selection matches.
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndex(StringDecryptor.decrypt("")));
            cursor.close();
            context.getContentResolver().update(uri, values, selection, selectionArgs);
            return ContentUris.withAppendedId(uri, id);
        } else {
            // query may return null, so the cursor is closed here only when one exists.
            if (cursor != null) {
                cursor.close();
            }
            return context.getContentResolver().insert(uri, values);
        }
    }
    
    /**
     * Same flow as insertImage against the video collection, with the caller's duration stored
     * unchecked as an extra column.
     */
    public static Uri insertVideo(Context context, String path, long duration) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File video = new File(path);
        ContentValues values = new ContentValues();
        values.put(StringDecryptor.decrypt(""), video.getAbsolutePath());
        values.put(StringDecryptor.decrypt(""), video.getName());
        values.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        values.put(StringDecryptor.decrypt(""), video.length());
        values.put(StringDecryptor.decrypt(""), duration);
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String selection = StringDecryptor.decrypt("");
        String[] selectionArgs = { video.getAbsolutePath() };

        Cursor cursor = context.getContentResolver().query(uri, null,
                selection, selectionArgs, null);
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndex(StringDecryptor.decrypt("")));
            cursor.close();
            context.getContentResolver().update(uri, values, selection, selectionArgs);
            return ContentUris.withAppendedId(uri, id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return context.getContentResolver().insert(uri, values);
        }
    }
}
