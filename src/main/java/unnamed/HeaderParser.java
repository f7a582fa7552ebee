/*
 * Maps a URL to a set of header names and their values.
 */
package unnamed;

import java.util.Map;

public interface HeaderParser {
    Map<String, String> parseHeaders(String url);
}
