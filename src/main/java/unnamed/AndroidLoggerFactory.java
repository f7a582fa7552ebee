package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An implementation of {@link AdSourceConfig} that produces {@link SourceLogger} instances
 * backed by {@linkplain android.util.Log logcat}.
 */
public class AndroidLoggerFactory implements ILoggerFactory {

  public static final int MAX_TAG_LENGTH = 23;

  public static final String NULL_TAG = "null";
  private final ConcurrentMap<String, Logger> loggers;

  public AndroidLoggerFactory() {
    loggers = new ConcurrentHashMap();
  }

  public static String shortenTag(String tag) {
    if (tag == null) return NULL_TAG;
    int tagLength = tag.length();
    if (tagLength <= MAX_TAG_LENGTH) return tag;
    int tagOffset = 0;
    // Tags longer than 23 characters are shortened by abbreviating the package parts
    // and using "*" to indicate omitted characters.
    // This will generate a tag of 23 characters or less.
    StringBuilder shortened = new StringBuilder(MAX_TAG_LENGTH + 3);
    for (int i; (i = tag.indexOf('.', tagOffset)) != -1; ) {
      shortened.append(tag.charAt(tagOffset));
      if (i > tagOffset + 1) {
          // We omitted 2+ chars, so add "*"
          shortened.append('*');
      }
      // We included the ".", so add it
      shortened.append('.');
      // Point tagOffset to the start of the next part.
      tagOffset = i + 1;
      // The abbreviated prefix alone is already too long.
      if (shortened.length() > MAX_TAG_LENGTH) {
        return truncateTag(tag);
      }
    }
    // If we couldn't fit it into 23 or fewer characters, just truncate the tag.
    if (shortened.length() == 0
        || shortened.length() + (tagLength - tagOffset) > MAX_TAG_LENGTH) {
        return truncateTag(tag);
    }
    // Otherwise, we now have a shortened version!
    return shortened.append(tag, tagOffset, tagLength).toString();
  }

  private static String truncateTag(String tag) {
    int tagLength = tag.length();
    // Instead, we just omit any leading characters.
    // First we find the last '.' in the tag.
    int lastDot = tag.lastIndexOf('.');
    // Omit only the package name, if the result length will still be valid.
    if (lastDot != -1 && tagLength - (lastDot + 1) <= MAX_TAG_LENGTH) {
        return tag.substring(lastDot + 1);
    }
    // Otherwise, just take the last MAX_TAG_LENGTH characters, preceded by a '*'
    return "*" + tag.substring(tagLength - MAX_TAG_LENGTH + 1);
  }

  @Override
  public Logger getLogger(String name) {
    // The shortened tag is used as the key for the cached loggers.
    name = shortenTag(name);
    Logger logger = loggers.get(name);
    if (logger == null) {
      logger = LoggerFactory.getLogger(name);
      Logger wasJustAdded = loggers.putIfAbsent(name, logger);
      if (wasJustAdded != null) {
        logger = wasJustAdded;
      }
    }
    return logger;
  }

}
