/*
 * Wraps Gson to convert objects to and from JSON, building a new Gson on each call and turning
 * failures into a null result. Two parse variants first trim the input and return null when only
 * whitespace remains, while the others convert directly. fromJsonToMap relies on MapTypeToken to
 * keep the map's generic type, equalsSafe supplies the blank check, and compare is a standalone
 * three-way integer comparison.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public final class GsonUtils2 {
    public static final GsonUtils2 INSTANCE = new GsonUtils2();

    public final <T> T fromJsonTrimmedClass(String json, Class<T> classOfT) {
        try {
            String result;
            if (json != null) {
                int startIndex = 0;
                CharSequence charSequence = json;
                int endIndex = charSequence.length() - 1;
                boolean startFound = false;
                // Trims characters at or below ' ', the set String.trim() removes: startIndex
                // first moves past leading whitespace, then, once a visible character is found,
                // endIndex walks back from the end. For "  {} \n" this gives start 2, end 3 and
                // "{}"; an all-whitespace string lets startIndex pass endIndex and yields "".
                while (startIndex <= endIndex) {
                    char ch = !startFound ? charSequence.charAt(startIndex) : charSequence.charAt(endIndex);
                    boolean isWhitespace = ch <= ' ';
                    if (!startFound) {
                        if (!isWhitespace) {
                            startFound = true;
                        } else {
                            startIndex++;
                        }
                    } else {
                        if (!isWhitespace) {
                            break;
                        }
                        endIndex--;
                    }
                }
                result = charSequence.subSequence(startIndex, endIndex + 1).toString();
            } else {
                result = null;
            }
            String jsonTrimmed = result;
            // A null json leaves jsonTrimmed null, which does not equal "", so null input skips
            // this early return and goes straight to Gson.
            if (GsonUtils2.equalsSafe("", jsonTrimmed)) {
                return null;
            }
            // The trimmed copy only decides the blank case; Gson still parses the original,
            // untrimmed json.
            return new Gson().fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same trimming and blank check as fromJsonTrimmedClass, but takes a reflective Type so
     * generic targets can be described, and returns Object.
     */
    public final Object fromJsonTrimmedType(String json, Type type) {
        try {
            String result;
            if (json != null) {
                int startIndex = 0;
                CharSequence charSequence = json;
                int endIndex = charSequence.length() - 1;
                boolean startFound = false;
                while (startIndex <= endIndex) {
                    char ch = !startFound ? charSequence.charAt(startIndex) : charSequence.charAt(endIndex);
                    boolean isWhitespace = ch <= ' ';
                    if (!startFound) {
                        if (!isWhitespace) {
                            startFound = true;
                        } else {
                            startIndex++;
                        }
                    } else {
                        if (!isWhitespace) {
                            break;
                        }
                        endIndex--;
                    }
                }
                result = charSequence.subSequence(startIndex, endIndex + 1).toString();
            } else {
                result = null;
            }
            String jsonTrimmed = result;
            if (GsonUtils2.equalsSafe("", jsonTrimmed)) {
                return null;
            }
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Subclassed so TypeToken can capture Map<String, ? extends Object>, a generic type a plain
     * class literal cannot carry after erasure.
     */
    public static final class MapTypeToken extends TypeToken<Map<String, ? extends Object>> {
    }

    public final String toJson2(Object src) {
        try {
            return new Gson().toJson(src);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Failures here return null without printing anything; T is unchecked, so a target type that
     * does not match only fails where the caller uses the result.
     */
    public final <T> T fromJsonType(String json, Type type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only JsonSyntaxException becomes null; any other exception from Gson reaches the caller.
     */
    public final Map<String, Object> fromJsonToMap(String json) {
        try {
            Type type = new MapTypeToken().getType();
            return (Map) new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * The explicit type makes Gson serialize src as that type instead of its runtime class.
     */
    public final String toJsonWithType(Object src, Type type) {
        try {
            return new Gson().toJson(src, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Private so INSTANCE is the only instance.
     */
    private GsonUtils2() {
    }

    /**
     * Null-safe equality: two nulls are equal, and a null on only one side is not.
     */
    public static boolean equalsSafe(Object a, Object b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    /**
     * Returns -1, 0 or 1: compare(3, 5) is -1, compare(5, 5) is 0 and compare(7, 5) is 1.
     */
    public static int compare(int first, int second) {
        if (first < second) {
            return -1;
        }
        return first == second ? 0 : 1;
    }
}
