/*
 * Keeps a long both in a KeyValueStore and in memory, and reloads it from the store whenever the
 * read check finds the in-memory value too old.
 */
package unnamed;

public class ValueCache {
  private static final int cacheExpiryMillis = 30_000;
  private final KeyValueStore store = new KeyValueStore(SdkCore.getApplication(), StringDecryptor.decrypt(""));
  private long cachedValue = 0;

  public void setCachedValue(long value) {
    store.putLong(StringDecryptor.decrypt(""), value);
    cachedValue = value;
  }

  public long getCachedValue() {
    // The stored value itself is compared with the current epoch millis, so a value of 0 is reread
    // from the store on every call.
    if (System.currentTimeMillis() - cachedValue > cacheExpiryMillis) {
      cachedValue = store.getLong(StringDecryptor.decrypt(""));
    }
    return cachedValue;
  }

  /**
   * @return the cache expiry time in milliseconds.
   */
  public long getExpiryMillis() { return cacheExpiryMillis; }
}
