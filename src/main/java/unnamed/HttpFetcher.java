/*
 * Glide fetcher that opens the URL from the UrlKey with its headers and follows redirects by hand
 * through recursion. On 2xx it hands the body stream to the callback; on 3xx it cleans up and
 * retries the Location target. Other statuses, loops and too many hops fail through onLoadFailed.
 * urlConnection and stream are shared with cleanup, which Glide calls when it is finished with the
 * data.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 按 {@link UrlKey} 的地址与请求头以 HttpURLConnection 取图片数据流（Glide 的 HttpUrlFetcher）：
 * 跟随最多 5 次重定向，非 2xx 的应答作为失败交给回调
 */
public class HttpFetcher implements DataFetcher<InputStream> {

    private static final int MAXIMUM_REDIRECTS = 5;

    private final UrlKey urlKey;
    private final int timeout;
    private HttpURLConnection urlConnection;
    private InputStream stream;
    /**
     * Volatile so that a cancel from another thread is seen by the loading thread.
     */
    private volatile boolean isCancelled;

    public HttpFetcher(UrlKey urlKey, int timeout) {
        this.urlKey = urlKey;
        this.timeout = timeout;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        try {
            // A cancelled load returns null, and that null is what gets passed to onDataReady.
            callback.onDataReady(loadDataWithRedirects(urlKey.getUrl(), 0, null, urlKey.getHeaders()));
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    private InputStream loadDataWithRedirects(URL url, int redirects, URL lastUrl, Map<String, String> headers)
            throws IOException {
        // Calls with redirect counts 0 to 4 make requests; the call that receives count 5 throws.
        if (redirects >= MAXIMUM_REDIRECTS) {
            throw new HttpException("Too many (> " + MAXIMUM_REDIRECTS + ") redirects!", HttpException.UNKNOWN);
        }
        // Only the immediately previous URL is compared, so a longer cycle such as A to B to A is
        // stopped only by the count.
        if (lastUrl != null && url.toString().equals(lastUrl.toString())) {
            throw new HttpException("In re-direct loop", HttpException.UNKNOWN);
        }
        urlConnection = (HttpURLConnection) url.openConnection();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            urlConnection.addRequestProperty(header.getKey(), header.getValue());
        }
        urlConnection.setConnectTimeout(timeout);
        urlConnection.setReadTimeout(timeout);
        urlConnection.setUseCaches(false);
        urlConnection.setDoInput(true);
        // 重定向自己处理，以便限制次数
        urlConnection.setInstanceFollowRedirects(false);
        urlConnection.connect();
        // The stream is opened before cancellation is checked, so a cancel during connect still
        // leaves a stream for cleanup to close.
        stream = urlConnection.getInputStream();
        if (isCancelled) {
            return null;
        }
        int statusCode = urlConnection.getResponseCode();
        if (statusCode / 100 == 2) {
            // Without a content encoding, the stream is wrapped to track Content-Length; an
            // encoded body's length would not match the decoded bytes.
            if (TextUtils.isEmpty(urlConnection.getContentEncoding())) {
                stream = ContentLengthInputStream.obtain(urlConnection.getInputStream(), urlConnection.getContentLength());
            } else {
                stream = urlConnection.getInputStream();
            }
            return stream;
        } else if (statusCode / 100 == 3) {
            String redirectUrlString = urlConnection.getHeaderField("Location");
            if (TextUtils.isEmpty(redirectUrlString)) {
                throw new HttpException("Received empty or null redirect url", statusCode);
            }
            // Resolved against the current URL, so a relative Location such as "/b.png" keeps the
            // host.
            URL redirectUrl = new URL(url, redirectUrlString);
            // Closes this hop's stream and connection before the next request replaces them.
            cleanup();
            return loadDataWithRedirects(redirectUrl, redirects + 1, url, headers);
        } else {
            throw new HttpException(urlConnection.getResponseMessage(), statusCode);
        }
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // 忽略
            }
        }
        if (urlConnection != null) {
            urlConnection.disconnect();
        }
        // The connection reference is cleared here, while the closed stream is not.
        urlConnection = null;
    }

    @Override
    public void cancel() {
        isCancelled = true;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Marks the data as coming from the network for Glide's caching decisions.
        return DataSource.REMOTE;
    }
}
