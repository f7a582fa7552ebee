/*
 * Wraps a java.net URLConnection behind the HttpConnection interface used by the downloader, with
 * optional proxy and timeouts. The factory passes its RequestOptions into each new connection; the
 * constructor opens the connection, turns off automatic redirects and applies the timeouts, after
 * which callers set method and headers, call execute, then read status, headers and the input
 * stream. Methods that need HTTP-specific features check for HttpURLConnection and report false or
 * 0 otherwise.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * 附带超时设置的 文件下载 连接
 */
public class HttpConnection2 implements HttpConnection {

    public static class HttpConnectionFactory implements DownloadStoreFactory.ConnectionFactory {
        private final RequestOptions options;

        /**
         * With no options, connections use default proxy selection and the URLConnection's own
         * timeouts.
         */
        public HttpConnectionFactory() {
            this(null);
        }

        public HttpConnectionFactory(RequestOptions options) {
            this.options = options;
        }

        @Override
        public HttpConnection openConnection(String url) throws IOException {
            return new HttpConnection2(url, options);
        }

        public HttpConnection openConnection(URL url) throws IOException {
            return new HttpConnection2(url, options);
        }
    }

    public static class RequestOptions {
        /**
         * Fields stay null until their setter is called, and the constructor applies only the
         * non-null ones, so unset values keep URLConnection defaults.
         */
        private Proxy proxy;
        private Integer readTimeout;
        private Integer connectTimeout;

        public RequestOptions setProxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }


        public RequestOptions setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }


        public RequestOptions setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }
    }


    public URLConnection connection;


    public HttpConnection2(String url) throws IOException {
        this(url, null);
    }

    public HttpConnection2(String url, RequestOptions options) throws IOException {
        this(new URL(url), options);
    }

    public HttpConnection2(URL url, RequestOptions options) throws IOException {
        if (options != null && options.proxy != null) {
            connection = url.openConnection(options.proxy);
        } else {
            connection = url.openConnection();
        }
        if (connection instanceof HttpURLConnection) {
            HttpURLConnection tmpConn = (HttpURLConnection) connection;
            // Redirects are not followed, so a 3xx status and its headers reach the caller as the
            // response.
            tmpConn.setInstanceFollowRedirects(false);
        }

        if (options != null) {
            if (options.readTimeout != null) {
                connection.setReadTimeout(options.readTimeout);
            }
            if (options.connectTimeout != null) {
                connection.setConnectTimeout(options.connectTimeout);
            }
        }
    }

    @Override
    public boolean setLongHeader(String name, long value) {
        // Always returns false without setting anything.
        return false;
    }

    @Override
    public boolean setMethod(String method) throws ProtocolException {
        if (connection instanceof HttpURLConnection) {
            final HttpURLConnection tmpConn = (HttpURLConnection) connection;
            tmpConn.setRequestMethod(method);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void addHeader(String name, String value) {
        connection.addRequestProperty(name, value);
    }

    @Override
    public void execute() throws IOException {
        connection.connect();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();

    }

    @Override
    public int getResponseCode() throws IOException {
        // Returns 0 for non-HTTP connections such as file URLs, since only HttpURLConnection has a
        // status code.
        if (connection instanceof HttpURLConnection) {
            final HttpURLConnection tmpConn = (HttpURLConnection) connection;
            return tmpConn.getResponseCode();
        } else {
            return 0;
        }
    }

    @Override
    public String getResponseHeaderField(String name) {
        return connection.getHeaderField(name);
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return connection.getHeaderFields();
    }

    @Override
    public void disconnect() {
        // Closes the response stream instead of calling HttpURLConnection.disconnect;
        // getInputStream may itself connect if execute was not called, and any IOException is
        // ignored.
        try {
            connection.getInputStream().close();
        } catch (IOException e) {
        }
    }

    @Override
    public Map<String, List<String>> getRequestHeaders() {
        return connection.getRequestProperties();
    }
}
