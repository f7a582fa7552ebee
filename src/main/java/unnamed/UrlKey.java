/*
 * Glide cache key for a URL, given either as a URL object or as a non-empty string, together with
 * request headers. Equality and the hash use the string form and the headers, while the disk cache
 * key digests only the string form's bytes. The percent-encoded form and its parsed URL are built
 * on first use and kept in fields.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.util.Preconditions;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

public class UrlKey implements Key {
    /**
     * Characters that Uri.encode leaves as they are. '%' is among them, so existing escapes are
     * not encoded a second time.
     */
    private static final String SAFE_URL_CHARS = "@#&=*+-_.,:!?()/~'%;$";

    @Nullable
    private final URL url;

    @Nullable
    private final String stringUrl;

    private final Headers headers;

    @Nullable
    private String encodedUrl;

    @Nullable
    private URL parsedUrl;

    /**
     * Filled on first use from getStringUrl, not from the encoded form, so keys with equal strings
     * feed the digest the same bytes.
     */
    @Nullable
    private volatile byte[] cacheKeyBytes;

    /**
     * 0 means not yet computed, so a hash that really is 0 is recomputed on every call.
     */
    private int hashCodeCache;

    public UrlKey(URL url) {
        this(url, Headers.DEFAULT);
    }

    private String getEncodedUrl() {
        if (TextUtils.isEmpty(encodedUrl)) {
            String string = stringUrl;
            String unsafeLocation = TextUtils.isEmpty(string) ? Preconditions.checkNotNull(url).toString() : string;
            encodedUrl = Uri.encode(unsafeLocation, SAFE_URL_CHARS);
        }
        return encodedUrl;
    }

    private byte[] getCacheKeyBytes() {
        if (cacheKeyBytes == null) {
            cacheKeyBytes = getStringUrl().getBytes(CHARSET);
        }
        return cacheKeyBytes;
    }

    private URL getParsedUrl() throws MalformedURLException {
        if (parsedUrl == null) {
            parsedUrl = new URL(getEncodedUrl());
        }
        return parsedUrl;
    }

    public String getStringUrl() {
        return stringUrl == null ? Preconditions.checkNotNull(url).toString() : stringUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UrlKey) {
            UrlKey other = (UrlKey) o;
            // Compares string forms, so a key built from a URL equals a key built from text that
            // matches the URL's toString, when their headers are also equal.
            return getStringUrl().equals(other.getStringUrl())
                    && headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (hashCodeCache == 0) {
            hashCodeCache = getStringUrl().hashCode();
            // Combines the string hash and the headers hash with the usual multiplier of 31.
            hashCodeCache = 31 * hashCodeCache + headers.hashCode();
        }
        return hashCodeCache;
    }

    public Map<String, String> getHeaders() {
        return headers.getHeaders();
    }

    public URL getUrl() throws MalformedURLException {
        // Returns the encoded form parsed as a URL, so spaces and other unsafe characters appear
        // escaped; throws MalformedURLException if parsing fails.
        return getParsedUrl();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getCacheKeyBytes());
    }

    public String getSafeUrl() {
        return getEncodedUrl();
    }

    @Override
    public String toString() {
        return getStringUrl();
    }

    public UrlKey(String url) {
        this(url, Headers.DEFAULT);
    }

    public UrlKey(URL url, Headers headers) {
        this.url = Preconditions.checkNotNull(url);
        this.stringUrl = null;
        this.headers = Preconditions.checkNotNull(headers);
    }

    public UrlKey(String url, Headers headers) {
        this.url = null;
        // Rejects an empty string as well as null.
        this.stringUrl = Preconditions.checkNotEmpty(url);
        this.headers = Preconditions.checkNotNull(headers);
    }
}
