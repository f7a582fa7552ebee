/*
 * Sends a map of string pairs as a URL-encoded form body and logs each line of the reply. postForm
 * builds the body, gets a prepared connection from openConnection, writes the body and then reads
 * the response. openConnection gives HTTPS connections their own SSLContext and sets 3000 ms
 * connect and read timeouts on every connection. A single log tag, set once when the class loads,
 * is shared by all the logging calls.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;

public class HttpUtil {
    private static final int TIMEOUT_MS = 3000;
    /**
     * Assigned once in the static block at the bottom and used as the tag for every debug line
     * this class writes.
     */
    private static final String logKey;

    /**
     * Every key and value must be a String or the casts throw ClassCastException. Two entries give
     * a body shaped like k1=v1&k2=v2, with each part encoded separately so that '&' and '=' in the
     * data can't break the pairs.
     */
    public static void postForm(Map<?, ?> formValues, URL url) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        URLConnection connection = openConnection(url);
        StringBuilder params = new StringBuilder();
        for (Object obj : formValues.keySet()) {
            // The '&' goes in only before the second and later pairs, so an empty map sends an
            // empty body.
            if (params.length() != 0) {
                params.append('&');
            }
            String key = (String) obj;
            params.append(URLEncoder.encode(key, StringDecryptor.decrypt("")));
            params.append('=');
            params.append(URLEncoder.encode((String) formValues.get(key), StringDecryptor.decrypt("")));
        }
        // This must be set before getOutputStream, or the connection refuses to give an output
        // stream.
        connection.setDoOutput(true);
        OutputStreamWriter os = new OutputStreamWriter(connection.getOutputStream());
        AppLog.logDebugPlain(logKey, StringDecryptor.decrypt(""));
        os.write(params.toString());
        os.flush();
        // The body is flushed and closed before the response is read, so the request is complete
        // by the time getInputStream waits for the reply.
        os.close();
        AppLog.logDebugPlain(logKey, StringDecryptor.decrypt(""));
        // For HTTP, getInputStream throws IOException on an error status, so only successful
        // replies reach this loop.
        BufferedReader is = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        while (true) {
            String line = is.readLine();
            if (line != null) {
                AppLog.logDebugPlain(logKey, line);
            } else {
                // A null line means the stream has ended, and the method returns only after that.
                is.close();
                return;
            }
        }
    }

    /**
     * Called by postForm before anything is written, because the socket factory and timeouts must
     * be set before the connection opens.
     */
    private static URLConnection openConnection(URL postUrl) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection urlConnection = postUrl.openConnection();
        if (urlConnection instanceof HttpsURLConnection) {
            // A new context is built on each call, with its protocol name coming from the decrypt
            // call.
            SSLContext sslcontext = SSLContext.getInstance(StringDecryptor.decrypt(""));
            // null trust managers: use the platform's default certificate validation
            sslcontext.init(new KeyManager[0], null, new SecureRandom());
            ((HttpsURLConnection) urlConnection).setSSLSocketFactory(sslcontext.getSocketFactory());
        }
        // Both limits are 3000 ms, so a slow server fails with a timeout exception after three
        // seconds rather than blocking the caller.
        urlConnection.setConnectTimeout(3000);
        urlConnection.setReadTimeout(3000);
        return urlConnection;
    }

    static {
        logKey = StringDecryptor.decrypt("");
    }
}
