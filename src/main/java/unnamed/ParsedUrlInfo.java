/*
 * Pulls fields from a parameter map. Three known keys fill title, raw segments and extra. The raw
 * segments string is then split on a decoded separator, and segments that start with one of four
 * decoded prefixes fill alpha, beta, gamma and delta. In legacy mode those four values also lose a
 * leading and a trailing wrapper marker. Any field that is not found stays null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

/**
 * 从参数表中解析出各字段
 */

public class ParsedUrlInfo {

    private String title;
    private String rawSegments;
    private String extra;
    private String alpha;
    private String beta;
    private String gamma;
    private String delta;

    public ParsedUrlInfo(Map<String, String> params, boolean isLegacy) {
        // A null map leaves every field null.
        if (params == null) {
            return;
        }
        Set<String> iterator = params.keySet();
        // Each key is compared with the three decoded names in turn, and keys that match none are
        // skipped.
        for (String key : iterator) {
            if (TextUtils.equals(key, StringDecryptor.decrypt(""))) {
                title = params.get(key);
            } else if (TextUtils.equals(key, StringDecryptor.decrypt(""))) {
                rawSegments = params.get(key);
            } else if (TextUtils.equals(key, StringDecryptor.decrypt(""))) {
                extra = params.get(key);
            }
        }

        // Without a segments value, the four segment fields stay null.
        if (rawSegments == null) {
            return;
        }
        String[] segments = rawSegments.split(StringDecryptor.decrypt(""));
        // Only the first matching prefix applies to a segment, and a later segment with the same
        // prefix overwrites an earlier value.
        for (String segment : segments) {
            if (segment.startsWith(StringDecryptor.decrypt(""))) {
                alpha = trimWrapper(substringAfterPrefix(StringDecryptor.decrypt(""), segment), isLegacy);
            } else if (segment.startsWith(StringDecryptor.decrypt(""))) {
                beta = trimWrapper(substringAfterPrefix(StringDecryptor.decrypt(""), segment), isLegacy);
            } else if (segment.startsWith(StringDecryptor.decrypt(""))) {
                gamma = trimWrapper(substringAfterPrefix(StringDecryptor.decrypt(""), segment), isLegacy);
            } else if (segment.startsWith(StringDecryptor.decrypt(""))) {
                delta = trimWrapper(substringAfterPrefix(StringDecryptor.decrypt(""), segment), isLegacy);
            }
        }
    }

    private String trimWrapper(String segment, boolean tag) {
        // Outside legacy mode, or for a null or empty value, the segment is returned unchanged.
        if (!tag || TextUtils.isEmpty(segment))
            return segment;
        // replaceFirst reads the marker as a regular expression and removes only its first match.
        if (segment.startsWith(StringDecryptor.decrypt("")))
            segment = segment.replaceFirst(StringDecryptor.decrypt(""), "");
        // Drops exactly one final character when the segment ends with the marker.
        if (segment.endsWith(StringDecryptor.decrypt("")))
            segment = segment.substring(0, segment.length()-1);
        return segment;
    }

    private String substringAfterPrefix(String mark, String raw) {
        // Cuts the first mark.length() characters; the caller has already checked startsWith, so
        // what is cut is the prefix itself.
        return raw.substring(mark.length(), raw.length());
    }

    public String getExtra() {
        return extra;
    }

    public String getDelta() {
        return delta;
    }

    public String getAlpha() {
        return alpha;
    }

    public String getGamma() {
        return gamma;
    }

    public String getTitle() {
        return title;
    }

    public String getRawSegments() {
        return rawSegments;
    }

    public String getBeta() {
        return beta;
    }

    @Override
    public String toString() {
        // Joins gamma, title, extra and the raw segments between decoded labels, and null fields
        // print as "null".
        return StringDecryptor.decrypt("") + gamma +
                StringDecryptor.decrypt("") + title +
                StringDecryptor.decrypt("") + extra +
                StringDecryptor.decrypt("") + rawSegments + StringDecryptor.decrypt("");
    }
}
