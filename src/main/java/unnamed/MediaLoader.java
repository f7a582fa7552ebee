/*
 * Loads the device's images and videos from Android MediaStore into two static lists and turns
 * them into wallpaper record beans grouped by album. The scan methods are static synchronized, so
 * they share the class lock; each clears its list, fills it row by row, posts a LiveBusHub event
 * and runs an optional callback after each batch and once more at the end. reset empties both
 * lists and sets the cancel flag, which only the image loop reads. The grouping methods read the
 * lists as they stand when called, so calling them after a batch event gives partial results.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.wk.wallpaper.bean.WallPaperSourceBean;
import com.wk.wallpaper.utils.VideoInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaLoader {
    /**
     * Video results; the getter hands out this live list, not a copy, so callers see later clears
     * and additions made by scanVideos and reset.
     */
    private static ArrayList<VideoInfo> videoList = new ArrayList<>();
    /**
     * Image results, kept in a CopyOnWriteArrayList, so each add or clear during a scan replaces
     * the backing array and readers holding an iterator keep the snapshot they started with.
     */
    private static CopyOnWriteArrayList<VideoInfo> imageList = new CopyOnWriteArrayList<>();
    //图片扫描取消标记
    private static boolean loadCancelled = false;

    /**
     * Returns the shared list itself; writing to it changes what groupVideosByAlbum sees.
     */
    public static ArrayList<VideoInfo> getVideoList() {
        return videoList;
    }

    /**
     * 加载所有图片
     */

    public static synchronized void loadImages(Context c) {
        // No callback is passed, so progress only reaches listeners of the LiveBusHub events.
        scanImages(c, null);
    }

    public static CopyOnWriteArrayList<VideoInfo> getImageList() {
        return imageList;
    }

    /**
     * Sets the flag to the given value and empties both lists. scanImages sets the flag back to
     * false when it starts, so passing true only stops an image scan already in its row loop, at
     * the next row; scanVideos never reads the flag.
     */
    public static void reset(boolean loadCancelled) {
        MediaLoader.loadCancelled = loadCancelled;
        imageList.clear();
        videoList.clear();

    }

    /**
     * 分类图片
     */
    public static List<Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>>> groupImagesByAlbum() {
        // Builds one catch-all group under a fixed key holding every record, plus one group per
        // album, then sorts the groups by size, largest first. Each bean goes into both its album
        // group and the catch-all group, so the catch-all group is never smaller than any album
        // group and sorts to the front, tied at most with an album that holds every image.
        // Example: 5 images, 3 in album A and 2 in B, give [catch-all 5, A 3, B 2].
        CopyOnWriteArrayList<VideoInfo> videoInfos = getImageList();
        HashMap<String, ArrayList<WallPaperSourceBean.RecordsBean>> map = new HashMap<>();
        ArrayList<WallPaperSourceBean.RecordsBean> zitem = new ArrayList<>();
        // The catch-all group is added before the loop, so an empty image list still returns one
        // entry with an empty list.
        map.put(StringDecryptor.decrypt(""), zitem);
        for (int i = 0; i < videoInfos.size(); i++) {
            VideoInfo videoInfo = videoInfos.get(i);
            // Null entries are skipped and appear in no group.
            if (videoInfo != null) {
                WallPaperSourceBean.RecordsBean sourceBean = new WallPaperSourceBean.RecordsBean();
                sourceBean.setType(2);
                sourceBean.setSourceUrl(videoInfo.data);
                sourceBean.setSourceUrlSmall(videoInfo.data);
                sourceBean.setTitle(videoInfo.displayName);
                sourceBean.setLocationType(true);
                sourceBean.setCategoryName(StringDecryptor.decrypt(""));
                zitem.add(sourceBean);

                // The album field here is the bucket display name set in scanImages; a null album
                // is a valid HashMap key and collects all images without one into a single group.
                if (map.containsKey(videoInfo.album)) {
                    ArrayList<WallPaperSourceBean.RecordsBean> item = map.get(videoInfo.album);
                    item.add(sourceBean);
                } else {
                    ArrayList<WallPaperSourceBean.RecordsBean> linkedList = new ArrayList<>();
                    linkedList.add(sourceBean);
                    map.put(videoInfo.album, linkedList);
                }
            }
        }
        List<Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>>> theme_list = new ArrayList<>(map.entrySet());
        Collections.sort(theme_list, new Comparator<Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>>>() {
            @Override
            public int compare(Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>> entry, Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>> t1) {
                // Arguments are compared in reverse order, so larger groups come first;
                // Collections.sort is stable, so equal-sized groups keep the HashMap's iteration
                // order, which is unspecified.
                return Integer.compare(t1.getValue().size(), entry.getValue().size());
            }
        });
        return theme_list;
    }

    //存储视频缩略图的projections
    private static final String[] thumbnailProjection = {
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
    };

    /**
     * Cursors are kept in static fields so the scan guards can tell whether an earlier query's
     * cursor is still open.
     */
    private static Cursor videoCursor;
    private static Cursor imageCursor;

    public static synchronized void scanImages(Context context, Runnable finishCallback) {
        // The list is emptied and the cancel flag cleared before the open-cursor check, so an
        // early return below leaves the list empty.
        imageList.clear();
        loadCancelled = false;
        // An open cursor from an earlier query makes the method return without querying again.
        if (imageCursor != null && !imageCursor.isClosed()) {
            return;
        }
        try {
            // The query uses imageProjection with a fixed selection, three fixed selection
            // arguments and a fixed sort order; rows are appended in that order, so imageList
            // follows it.
            imageCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    imageProjection,
                    StringDecryptor.decrypt(""),
                    new String[]{StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")},
                    StringDecryptor.decrypt(""));
            if (imageCursor != null) {
                if (imageCursor.moveToFirst()) {
                    VideoInfo videoInfo;
                    int scanIndex = 0;
                    do {
                        // Checked once per row, so a reset(true) from another thread stops the
                        // scan after the current row and keeps the rows already added.
                        if (loadCancelled) {
                            break;
                        }
                        videoInfo = new VideoInfo();
                        int id = imageCursor.getInt(imageCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String data = imageCursor.getString(imageCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        long size = imageCursor.getLong(imageCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String displayName = imageCursor.getString(imageCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String title = imageCursor.getString(imageCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        long dateAdded = imageCursor.getLong(imageCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        long dateModified = imageCursor.getLong(imageCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String mimeType = imageCursor.getString(imageCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String description = imageCursor.getString(imageCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        imageCursor.getInt(imageCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        imageCursor.getInt(imageCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        int miniThumbMagic = imageCursor.getInt(imageCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String bucketId = imageCursor.getString(imageCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String bucketDisplayName = imageCursor.getString(imageCursor.getColumnIndex(StringDecryptor.decrypt("")));

                        videoInfo.id = id;
                        videoInfo.data = data;
                        videoInfo.size = size;
                        videoInfo.displayName = displayName;
                        videoInfo.title = title;
                        videoInfo.dateAdded = dateAdded;
                        videoInfo.dateModified = dateModified;
                        videoInfo.mimeType = mimeType;
                        // Images are grouped by their bucket display name, which is stored both as
                        // album and as bucketDisplayName.
                        videoInfo.album = bucketDisplayName;
                        videoInfo.description = description;
                        videoInfo.miniThumbMagic = miniThumbMagic;
                        videoInfo.bucketId = bucketId;
                        videoInfo.bucketDisplayName = bucketDisplayName;
                        imageList.add(videoInfo);

                        // scanIndex holds the list size at the last batch event, so an event fires
                        // each time 30 more rows have been added. Example: rows 30 and 60 each
                        // trigger one, with scanIndex moving 0 to 30 to 60; a list of 45 rows gets
                        // one batch event at 30 plus the final one.
                        if (imageList.size() > 0 && (imageList.size() - scanIndex) >= 30) {
                            LiveBusHub.postInt(StringDecryptor.decrypt(""), 1);
                            scanIndex = imageList.size();
                            if (finishCallback != null) {
                                finishCallback.run();
                            }
                        }
                    } while (imageCursor.moveToNext());
                }
                // Closing here, before the final event, means a listener that starts a new scan
                // finds the cursor closed and is not turned away by the guard.
                imageCursor.close();
                // The shared scanning flag is cleared only on this path, where the query returned
                // a cursor; a null cursor or an exception leaves it as it was.
                ImageScanState.scanning = false;
                // The final event and callback run even when a batch event just fired, so with
                // exactly 30 rows listeners are notified twice in a row.
                LiveBusHub.postInt(StringDecryptor.decrypt(""), 1);
                if (finishCallback != null) {
                    finishCallback.run();
                }
            }
        } catch (Exception e) {
            // Any exception from the query or a column read is printed and swallowed; rows added
            // before it stay in imageList and no final event is posted.
            e.printStackTrace();
        } finally {
            // Runs on every path, including after the close above.
            if (imageCursor != null) {
                imageCursor.close();
            }
        }
    }

    //存储图片信息的projections
    private static final String[] imageProjection = {
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")

    };

    private static final String[] extraProjection = {
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
    };

    //存储视频信息的projections
    private static final String[] videoProjection = {
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
    };

    /**
     * 非异步扫描视频
     */
    public static synchronized void scanVideos(Context context, Runnable finishCallback) {
        // Unlike scanImages, the open-cursor check comes before the clear, so an early return
        // leaves videoList as it was.
        if (videoCursor != null && !videoCursor.isClosed()) {
            return;
        }
        videoList.clear();
        try {
            // No selection is passed, so every row of the external video table is read, in the
            // fixed sort order.
            videoCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection, null, null, StringDecryptor.decrypt(""));
            if (videoCursor != null) {
                if (videoCursor.moveToFirst()) {
                    VideoInfo videoInfo;
                    do {
                        videoInfo = new VideoInfo();
                        int id = videoCursor.getInt(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String data = videoCursor.getString(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        long size = videoCursor.getLong(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String displayName = videoCursor.getString(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String title = videoCursor.getString(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        long dateAdded = videoCursor.getLong(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        long dateModified = videoCursor.getLong(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String mimeType = videoCursor.getString(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        long duration = videoCursor.getLong(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String artist = videoCursor.getString(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String album = videoCursor.getString(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String resolution = videoCursor.getString(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String description = videoCursor.getString(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        int isPrivate = videoCursor.getInt(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String tags = videoCursor.getString(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String category = videoCursor.getString(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        double latitude = videoCursor.getDouble(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        double longitude = videoCursor.getDouble(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        int dateTaken = videoCursor.getInt(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        int miniThumbMagic = videoCursor.getInt(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String bucketId = videoCursor.getString(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String bucketDisplayName = videoCursor.getString(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        int bookmark = videoCursor.getInt(videoCursor.getColumnIndex(StringDecryptor.decrypt("")));
                        //存储视频缩略图的
                        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                thumbnailProjection, StringDecryptor.decrypt("") + id, null, null);
                        // The thumbnail query above selects by a fixed prefix joined with this
                        // video's id. If it returns several rows, each one overwrites the fields,
                        // so the last row's values are kept; if it returns none, the four
                        // thumbnail fields keep whatever a new VideoInfo holds.
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                do {
                                    String thumbnailData = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                                    int kind = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                                    long width = cursor.getLong(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                                    long height = cursor.getLong(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                                    videoInfo.thumbnailData = thumbnailData;
                                    videoInfo.kind = kind;
                                    videoInfo.width = width;
                                    videoInfo.height = height;
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                        }
                        videoInfo.id = id;
                        videoInfo.data = data;
                        videoInfo.size = size;
                        videoInfo.displayName = displayName;
                        videoInfo.title = title;
                        videoInfo.dateAdded = dateAdded;
                        videoInfo.dateModified = dateModified;
                        videoInfo.mimeType = mimeType;
                        videoInfo.duration = duration;
                        videoInfo.artist = artist;
                        // Videos are grouped by the album column, not by bucket display name as
                        // images are.
                        videoInfo.album = album;
                        videoInfo.resolution = resolution;
                        videoInfo.description = description;
                        videoInfo.isPrivate = isPrivate;
                        videoInfo.tags = tags;
                        videoInfo.category = category;
                        videoInfo.latitude = latitude;
                        videoInfo.longitude = longitude;
                        videoInfo.dateTaken = dateTaken;
                        videoInfo.miniThumbMagic = miniThumbMagic;
                        videoInfo.bucketId = bucketId;
                        videoInfo.bucketDisplayName = bucketDisplayName;
                        videoInfo.bookmark = bookmark;

                        videoList.add(videoInfo);
                        // Uses the total count modulo 20 rather than a saved index, so events fire
                        // at 20, 40, 60 rows and so on. Example: 47 videos give batch events at 20
                        // and 40, then the final one. There is no cancel check in this loop.
                        if (videoList.size() > 0 && (videoList.size() % 20) == 0) {
                            LiveBusHub.postInt(StringDecryptor.decrypt(""), 1);
                            if (finishCallback != null) {
                                finishCallback.run();
                            }
                        }
                    } while (videoCursor.moveToNext());
                }
                // Closed before the final event for the same reason as in scanImages, so the guard
                // lets a scan started from a listener through.
                videoCursor.close();
                // As with images, the shared scanning flag is cleared only when the query returned
                // a cursor.
                VideoScanState.scanning = false;
                LiveBusHub.postInt(StringDecryptor.decrypt(""), 1);
                if (finishCallback != null) {
                    finishCallback.run();
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed; videos added before the failure remain in
            // videoList.
            e.printStackTrace();
        } finally {
            if (videoCursor != null) {
                videoCursor.close();
            }
        }
    }

    /**
     * 按相册分类
     */
    public static List<Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>>> groupVideosByAlbum() {
        // Works like groupImagesByAlbum: a catch-all group under a fixed key plus one group per
        // album value, sorted by size with the largest first.
        HashMap<String, ArrayList<WallPaperSourceBean.RecordsBean>> map = new HashMap<>();
        ArrayList<VideoInfo> videoInfos = getVideoList();
        ArrayList<WallPaperSourceBean.RecordsBean> zitem = new ArrayList<>();
        map.put(StringDecryptor.decrypt(""), zitem);
        for (int i = 0; i < videoInfos.size(); i++) {
            VideoInfo videoInfo = videoInfos.get(i);
            if (videoInfo != null) {
                WallPaperSourceBean.RecordsBean sourceBean = new WallPaperSourceBean.RecordsBean();
                sourceBean.setType(1);
                sourceBean.setSourceUrl(videoInfo.data);
                // The small URL is the thumbnail path found in scanVideos, falling back to the
                // video file path when it is null; image beans always use the file path for both
                // URLs.
                sourceBean.setSourceUrlSmall(videoInfo.thumbnailData == null ? videoInfo.data : videoInfo.thumbnailData);
                sourceBean.setTitle(videoInfo.displayName);
                // Only video beans carry a duration; image beans never set one.
                sourceBean.setDuration(videoInfo.duration);
                sourceBean.setLocationType(true);
                sourceBean.setCategoryName(StringDecryptor.decrypt(""));
                zitem.add(sourceBean);

                // A null album becomes its own HashMap key, so all videos without an album share
                // one group.
                if (map.containsKey(videoInfo.album)) {
                    ArrayList<WallPaperSourceBean.RecordsBean> item = map.get(videoInfo.album);
                    item.add(sourceBean);
                } else {
                    ArrayList<WallPaperSourceBean.RecordsBean> linkedList = new ArrayList<>();
                    linkedList.add(sourceBean);
                    map.put(videoInfo.album, linkedList);
                }
            }
        }
        List<Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>>> theme_list = new ArrayList<>(map.entrySet());
        Collections.sort(theme_list, new Comparator<Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>>>() {
            @Override
            public int compare(Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>> entry, Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>> t1) {
                // Reversed argument order gives descending size; the catch-all group is at least
                // as large as every album group, so it comes first or tied for first.
                return Integer.compare(t1.getValue().size(), entry.getValue().size());
            }
        });
        return theme_list;
    }

    public synchronized static void loadVideos(Context c) {
        // Runs under the class lock like scanVideos itself, with no callback, so only LiveBusHub
        // listeners hear progress.
        scanVideos(c, null);
    }
}
