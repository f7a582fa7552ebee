/*
 * Static logging helpers gated by a global switch and a per-tag filter: the logging methods call
 * shouldLog directly or through a wrapper, and it passes only when setLoggingEnabled(true) was
 * called and LogConfig2 does not filter the tag. Tags that pass get a decrypted prefix from
 * addPrefix. Long messages are cut into MAX_CHUNK_LENGTH pieces, with the number of pieces capped.
 * When write is true, logToFile and logToFileChunked hand one CRLF-terminated line to
 * Compression.appendToFile.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class AdLogger {

    /**
     * Global switch read by shouldLog; it starts false, so nothing passes until
     * setLoggingEnabled(true) is called.
     */
    private static boolean debugEnabled = false;

    public static boolean isLoggingEnabled() {
        return debugEnabled;
    }


    public static void logError(String tag, String message, Throwable throwable) {
        if (shouldLog(tag)) {
            tag = addPrefix(tag);
        }
    }

    /**
     * Null or empty input gets the decrypted default tag. A tag that already starts with
     * TAG_PREFIX is returned unchanged, so repeated calls do not double the prefix; any other tag
     * gets the decrypted prefix prepended.
     */
    private static String addPrefix(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return StringDecryptor.decrypt("");
        }
        if (tag.startsWith(TAG_PREFIX)) {
            return tag;
        }
        return StringDecryptor.decrypt("") + tag;
    }

    public static void logInfo(String tag, String message) {
        if (shouldLog(tag)) {
            tag = addPrefix(tag);
        }
    }

    public static void logD(String tag, String message) {
        logInfo(tag, message);
    }

    public static void logE(String tag, String message) {
        logChunkedError(tag, message);
    }

    // Same as logChunkedError
    public static void reportError(String tag, String message) {
        logChunkedError(tag, message);
    }

    /**
     * A throwable with a null message has its stack trace printed instead; otherwise only the
     * message text goes to logMessage, which does not write to file.
     */
    public static void logThrowable(String tag, Throwable e) {
        if (shouldLog(tag)) {
            String msg = e.getMessage();
            if (msg == null){
                e.printStackTrace();
                return;
            }
            logMessage(tag, msg);
        }
    }


    /**
     * LogConfig2 is consulted only when debugEnabled is true; when it is false the tag is never
     * checked.
     */
    private static boolean shouldLog(String tag) {
        if (debugEnabled) {
            return !
                    LogConfig2.getInstance().isTagFiltered(tag);
        }
        return false;
    }

    public static LogFileWriter newTagBuilder(@Nullable String tag) {
        return new LogFileWriter(tag);
    }

    /**
     * Example: a 10,000-character message passes the length check; the first pass takes characters
     * 0 to 3999 and leaves 6,000, the second leaves 2,000, and the loop stops. At most
     * MAX_CHUNK_COUNT (4) chunks are split off, so the remainder can still exceed 4,000.
     */
    public static void logChunkedError(String tag, String message) {
        if (shouldLog(tag)) {
            tag = addPrefix(tag);
            if (message == null) {
                return;
            } else if (message.length() > MAX_CHUNK_LENGTH) {
                int times = 0;
                while (message.length() > MAX_CHUNK_LENGTH && times < MAX_CHUNK_COUNT) {
                    times++;
                    String chunk = message.substring(0, MAX_CHUNK_LENGTH);
                    message = message.substring(MAX_CHUNK_LENGTH);
                }

            }
        }
    }

    /**
     * Makes five logPlain calls in order: two decrypted lines, the message after decrypted lead
     * text, then two more decrypted lines; each call is filtered and chunked on its own.
     */
    public static void logBanner(String tag, String message) {

                logPlain ( tag,StringDecryptor.decrypt("") ) ;

        logPlain(
                 tag     ,StringDecryptor.decrypt("")
            );

        logPlain(tag,StringDecryptor.decrypt("")+( message ) );

        logPlain (    tag,StringDecryptor.decrypt("")    )     ;

        logPlain (
         tag, StringDecryptor.decrypt("") )     ;

    }

    public static void logChunkedInfo(String tag, String message) {
        if (shouldLog(tag)) {
            tag = addPrefix(tag);
            if (message == null) {
                return;
            } else if (message.length() > MAX_CHUNK_LENGTH) {
                int times = 0;
                // This variant bounds the loop with times <= 8 rather than MAX_CHUNK_COUNT, so up
                // to nine chunks are split off.
                while (message.length() > MAX_CHUNK_LENGTH && times <= 8) {
                    times++;
                    String chunk = message.substring(0, MAX_CHUNK_LENGTH);
                    message = message.substring(MAX_CHUNK_LENGTH);
                }
            }
        }
    }

    public static final int MAX_CHUNK_LENGTH = 4000;
    /**
     * Set when the class is initialized; addPrefix compares tags against it to detect ones that
     * are already prefixed.
     */
    private static final String TAG_PREFIX = StringDecryptor.decrypt("");

    public static void logToFile(String tag, String message, boolean write) {
        if (shouldLog(tag)) {
            String formattedTag = addPrefix(tag);
            if (message == null) {
                return;
            }
            if (write){
                // The line joins decrypted lead text, the prefixed tag, another decrypted string
                // and the message, ending in CRLF.
                String ls = StringDecryptor.decrypt("") + formattedTag + StringDecryptor.decrypt("") + message + "\r\n";
                Compression.appendToFile(((StorageConfig.ExternalDirs) null).APP_DIR, ls);
            }

        }
    }

    public static void setLoggingEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static final int MAX_CHUNK_COUNT= 4;


    public static void logChunkedWarning(String tag, String message) {
        if (shouldLog(tag)) {
            tag = addPrefix(tag);
            if (message == null) {
                return;
            } else if (message.length() > MAX_CHUNK_LENGTH) {
                int times = 0;
                while (message.length() > MAX_CHUNK_LENGTH && times < MAX_CHUNK_COUNT) {
                    times++;
                    String chunk = message.substring(0, MAX_CHUNK_LENGTH);
                    message = message.substring(MAX_CHUNK_LENGTH);
                }

            }
        }
    }

    /**
     * Uses the same five-line layout as logBanner but goes through logInfo, so the message is not
     * chunked.
     */
    public static void logBlock(String tag, String message) {
        logInfo(tag,StringDecryptor.decrypt("")) ;
            logInfo(tag, StringDecryptor.decrypt("")) ;
  logInfo(tag, StringDecryptor.decrypt("")+(message));
  logInfo(tag,StringDecryptor.decrypt(""));
 logInfo( tag,StringDecryptor.decrypt(""));

    }

    public static void logMessage(String tag, String message) {
        logToFile(tag, message, false);
    }
    ///不输出到文件的
    public static void logPlain(String tag, String message) {
        logToFileChunked(tag, message, false);
    }
    ///输出到文件分片的
    public static void logToFileChunked(String tag, String message, boolean write) {
        if (shouldLog(tag)) {
            String formattedTag = addPrefix(tag);
            if (message == null) {
                return;
            } else if (message.length() > MAX_CHUNK_LENGTH) {
                int times = 0;
                while (message.length() > MAX_CHUNK_LENGTH && times < MAX_CHUNK_COUNT) {
                    times++;
                    String chunk = message.substring(0, MAX_CHUNK_LENGTH);
                    message = message.substring(MAX_CHUNK_LENGTH);
                }

            }
            if (write){
                String ls = StringDecryptor.decrypt("") + formattedTag + StringDecryptor.decrypt("") + message + "\r\n";
                Compression.appendToFile(((StorageConfig.ExternalDirs) null).APP_DIR, ls);
            }
        }
    }
}
