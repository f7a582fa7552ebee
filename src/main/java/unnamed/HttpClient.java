/*
 * Shared singleton that runs one blocking POST per call on the caller's thread. The request is
 * configured, the body written and the status checked, and only a 2xx response body is read back
 * into memory. The connection is disconnected on every path, including failures.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 同步发送 HTTP 请求（在调用方的后台线程执行）
 */
public class HttpClient {
    /**
     * Applied to both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT_MS = 15000;
    private static volatile HttpClient instance;

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * POST 请求体，返回响应内容；响应码不是 2xx 时抛出 IOException
     */
    public byte[] post(String url, byte[] body, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            // A null header map simply sends no extra headers.
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // The body must be fully written and closed before getResponseCode, which sends the
            // request and waits for the reply.
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            // For example, a 404 surfaces as IOException("HTTP 404") and no body is read.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                // The response is gathered in 4 KB chunks until end of stream.
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    result.write(buffer, 0, read);
                }
                return result.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            // Runs after success and after any exception, releasing the connection.
            connection.disconnect();
        }
    }
}
