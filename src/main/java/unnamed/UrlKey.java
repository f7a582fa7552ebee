package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

public class UrlKey implements Digestible {
    private static final String SAFE_URL_CHARS = "@#&=*+-_.,:!?()/~'%;$";

    @Nullable
    private final URL url;

    @Nullable
    private final String stringUrl;

    private final Headers2 headers;

    @Nullable
    private String encodedUrl;

    @Nullable
    private URL parsedUrl;

    @Nullable
    private volatile byte[] cacheKeyBytes;

    private int hashCodeCache;

    public UrlKey(URL url) {
        this(url, Headers2.DEFAULT);
    }

    private String getEncodedUrl() {
        if (TextUtils.isEmpty(encodedUrl)) {
            String string = stringUrl;
            String unsafeLocation = TextUtils.isEmpty(string) ? Checks2.checkNotNull(url).toString() : string;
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
        return stringUrl == null ? Checks2.checkNotNull(url).toString() : stringUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UrlKey) {
            UrlKey other = (UrlKey) o;
            return getStringUrl().equals(other.getStringUrl())
                    && headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (hashCodeCache == 0) {
            hashCodeCache = getStringUrl().hashCode();
            hashCodeCache = 31 * hashCodeCache + headers.hashCode();
        }
        return hashCodeCache;
    }

    public Map<String, String> getHeaders() {
        return headers.getHeaders();
    }

    public URL getUrl() throws MalformedURLException {
        return getParsedUrl();
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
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
        this(url, Headers2.DEFAULT);
    }

    public UrlKey(URL url, Headers2 headers) {
        this.url = Checks2.checkNotNull(url);
        this.stringUrl = null;
        this.headers = Checks2.checkNotNull(headers);
    }

    public UrlKey(String url, Headers2 headers) {
        this.url = null;
        this.stringUrl = Checks2.checkNotEmpty(url);
        this.headers = Checks2.checkNotNull(headers);
    }
}
