package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimestampCache {

  // 确保线程安全
  private static volatile TimestampCache instance;

  // 存储 <key, timestamp> 的 Map
  private Map<String, Long> timestamps = new ConcurrentHashMap<>();

  // 获取单例实例
  public static TimestampCache getInstance() {
      if (instance == null) {
          synchronized (TimestampCache.class) {
              if (instance == null) {
                  instance = new TimestampCache();
              }
          }
      }
      return instance;
  }

  /**
   * 记录指定 key 的当前系统毫秒时间戳（System.currentTimeMillis()）。
   * @param key 要记录的键
   */
  public void recordTime(String key) {
      if (key != null) {
          timestamps.put(key, System.currentTimeMillis());
      }
  }

  /**
   * 获取指定 key 记录的毫秒时间戳。
   * @param key 要查询的键
   * @return 毫秒时间戳，如果 key 不存在则返回 0。
   */
  public long getTime(String key) {
      if (key == null) {
          return 0L;
      }
      return timestamps.getOrDefault(key, 0L);
  }
}
