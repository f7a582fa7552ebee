/*
 * Abstracts one HTTP request. Callers set the method and headers, call execute, read the response
 * code, headers and body stream, and finally disconnect. Two integer constants name the none and
 * ready states.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface HttpConnection {

    int STATE_NONE = 0;
    int STATE_READY = 1;

    boolean setMethod(String method) throws ProtocolException;

    void addHeader(String name, String value);

    void execute() throws IOException;

    InputStream getInputStream() throws IOException;

    int getResponseCode() throws IOException;

    String getResponseHeaderField(String name);

    Map<String, List<String>> getResponseHeaders();

    boolean setLongHeader(String name, long value);

    void disconnect();

    Map<String, List<String>> getRequestHeaders();

}
