package unnamed;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ExtendedImageDownloader implements ImageDownloader {

    public static final int MAX_REDIRECTS = 5;
    public static final int DEFAULT_CONNECT_TIMEOUT = 5 * 1000; // milliseconds
    public static final int DEFAULT_READ_TIMEOUT = 20 * 1000; // milliseconds
    public static final int BUFFER_SIZE = 32 * 1024; // 32 Kb
    public static final String CONTACT_PHOTO_URI_PREFIX = "content://com.android.contacts/";
    public static final String URL_SAFE_CHARS = "@#&=*+-_.,:!?()/~'%";
    private static final String UNSUPPORTED_SCHEME_MESSAGE = "UIL doesn't support scheme(protocol) by default [%s]. You should implement this support yourself (BaseImageDownloader.getStreamFromOtherSource(...))";
    public final Context context;
    public final int connectTimeout;
    public final int readTimeout;

    /**
     * @param context Application context
     */
    public ExtendedImageDownloader(Context context) {
        this(context, DEFAULT_CONNECT_TIMEOUT, DEFAULT_READ_TIMEOUT);
    }

    /**
     * @param context        Application context
     * @param connectTimeout Connection timeout in milliseconds
     * @param readTimeout    Reading timeout in milliseconds
     */
    public ExtendedImageDownloader(Context context, int connectTimeout, int readTimeout) {
        this.context = context.getApplicationContext();
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    private boolean isVideoUrl(String imageUri) {
        // Check if the imageUri is a video URL
        String mimeType = MimeTypeMap.getFileExtensionFromUrl(imageUri);
        String mimeTypeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeType);
        return mimeTypeType != null && mimeTypeType.startsWith("video/");
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    private InputStream createVideoThumbnailStream(String videoPath) {
        // Create video thumbnail stream
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
            if (bitmap != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
                return new ByteArrayInputStream(bos.toByteArray());
            }
        }
        return null;
    }

    private boolean isVideoUri(Uri uri) {
        // Check if the imageUri is a video URI
        String mimeType = context.getContentResolver().getType(uri);
        return mimeType != null && mimeType.startsWith("video/");
    }

    public InputStream getAssetStream(String imageUri, Object extra) throws IOException {
        String filePath = Scheme.ASSETS.crop(imageUri);
        return context.getAssets().open(filePath);
    }

    @Override
    public InputStream getStream(String imageUri, Object extra) throws IOException {
        switch (ImageDownloader.Scheme.ofUri(imageUri)) {
            case HTTP:
            case HTTPS:
                return getHttpStream(imageUri, extra);
            case FILE:
                return getFileStream(imageUri, extra);
            case CONTENT:
                return getContentStream(imageUri, extra);
            case ASSETS:
                return getAssetStream(imageUri, extra);
            case DRAWABLE:
                return getDrawableStream(imageUri, extra);
            case UNKNOWN:
            default:
                return getUnsupportedStream(imageUri, extra);
        }
    }

    public InputStream getDrawableStream(String imageUri, Object extra) {
        int drawableId = Integer.parseInt(Scheme.DRAWABLE.crop(imageUri));
        return context.getResources().openRawResource(drawableId);
    }

    /**
     * Create {@linkplain HttpURLConnection HTTP connection} for incoming URL
     *
     * @param url   URL to connect to
     * @param extra Auxiliary object; can be null
     * @return {@linkplain HttpURLConnection Connection} for incoming URL. Connection isn't established so it still
     * configurable.
     * @throws IOException if some I/O error occurs while opening the connection.
     */
    public HttpURLConnection createConnection(String url, Object extra) throws IOException {
        String encodedUrl = Uri.encode(url, URL_SAFE_CHARS);
        HttpURLConnection conn = (HttpURLConnection) new URL(encodedUrl).openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        return conn;
    }

    /**
     * Retrieves {@link InputStream} of image by URI (image is located in the network).
     *
     * @param imageUri Image URI
     * @param extra    Auxiliary object; can be null
     * @return {@link InputStream} of image
     * @throws IOException if some I/O error occurs during network request or if the response code is not 200.
     */
    public InputStream getHttpStream(String imageUri, Object extra) throws IOException {
        HttpURLConnection conn = createConnection(imageUri, extra);

        int redirectCount = 0;
        while (conn.getResponseCode() / 100 == 3 && redirectCount < MAX_REDIRECTS) {
            conn = createConnection(conn.getHeaderField("Location"), extra);
            redirectCount++;
        }

        InputStream imageStream;
        try {
            imageStream = conn.getInputStream();
        } catch (IOException e) {
            StreamUtils2.drainAndClose(conn.getErrorStream());
            throw e;
        }
        if (!isResponseOk(conn)) {
            StreamUtils2.closeQuietly(imageStream);
            throw new IOException("Image request failed with response code " + conn.getResponseCode());
        }

        return new LimitedInputStream(new BufferedInputStream(imageStream, BUFFER_SIZE), conn.getContentLength());
    }

    /**
     * @return true if response code is 200 (OK); false - otherwise.
     */
    public boolean isResponseOk(HttpURLConnection conn) throws IOException {
        return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
    }

    /**
     * Retrieves {@link InputStream} of image by URI (image is located on the local file system or SD card).
     *
     * @param imageUri Image URI
     * @param extra    Auxiliary object; can be null
     * @return {@link InputStream} of image
     * @throws IOException if some I/O error occurs reading from file system
     */
    public InputStream getFileStream(String imageUri, Object extra) throws IOException {
        String filePath = Scheme.FILE.crop(imageUri);

        // Check if the imageUri is a video URL
        if (isVideoUrl(imageUri)) {
            return createVideoThumbnailStream(filePath);
        }

        BufferedInputStream fileStream = new BufferedInputStream(new FileInputStream(filePath), BUFFER_SIZE);
        return new LimitedInputStream(fileStream, (int) new File(filePath).length());
    }

    /**
     * Retrieves {@link InputStream} of image by URI (image is located in content provider).<br />
     * Video thumbnails are fetched by MediaStore API, contact photos by ContactsContract API.
     *
     * @param imageUri Image URI
     * @param extra    Auxiliary object; can be null
     * @return {@link InputStream} of image
     * @throws FileNotFoundException if the provided URI could not be opened
     */
    public InputStream getContentStream(String imageUri, Object extra) throws FileNotFoundException {
        ContentResolver res = context.getContentResolver();
        Uri imageUriObj = Uri.parse(imageUri);

        // Check if the imageUri is a video thumbnail
        if (isVideoUri(imageUriObj)) {
            // Retrieve the video thumbnail using the MediaStore API
            long videoId = Long.valueOf(imageUriObj.getLastPathSegment());
            Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail(res, videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);
            if (thumbnail != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                thumbnail.compress(Bitmap.CompressFormat.PNG, 0, bos);
                return new ByteArrayInputStream(bos.toByteArray());
            }
        } else if (imageUri.startsWith(CONTACT_PHOTO_URI_PREFIX)) {
            return getContactPhotoStream(imageUriObj);
        }

        return res.openInputStream(imageUriObj);
    }

    /**
     * Retrieves {@link InputStream} of image by URI from unsupported external source.<br/>
     * By default, throws {@link UnsupportedOperationException}.
     *
     * @param imageUri Image URI
     * @param extra    Auxiliary object; can be null
     * @return {@link InputStream} of image
     * @throws IOException                   if some I/O error occurs
     * @throws UnsupportedOperationException if image URI has unsupported scheme(protocol)
     */
    public InputStream getUnsupportedStream(String imageUri, Object extra) throws IOException {
        throw new UnsupportedOperationException(String.format(UNSUPPORTED_SCHEME_MESSAGE, imageUri));
    }

    /**
     * Retrieves {@link InputStream} of image by URI for contact photo (image is located in content provider).<br />
     * From API {@value android.os.Build.VERSION_CODES#ICE_CREAM_SANDWICH} the high-resolution photo is preferred.
     *
     * @param contactePhotoUri Image contact photo URI
     * @return {@link InputStream} of image. null if contact photo with the given ID was not found.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public InputStream getContactPhotoStream(Uri contactePhotoUri) {
        ContentResolver contentResolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, contactePhotoUri, true);
        } else {
            return ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, contactePhotoUri);
        }
    }
}
