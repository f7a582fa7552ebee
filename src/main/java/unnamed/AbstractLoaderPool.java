/*
 * Keeps a size-capped set of ad loaders for one channel, guarded by a read-write lock. add checks
 * the cap first, starts the loader's preload on a background thread, then inserts it under the
 * write lock and logs the result. remove takes the write lock and drops the given loader, or else
 * the first loader with the same source and position ids. size reads the set under the read lock.
 */
package unnamed;

import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 加载器缓冲池
 */
public abstract class AbstractLoaderPool
    implements AdChannel {

  /**
   * Cap checked by add. It stays 0 unless set, and then add refuses every loader.
   */
  public int maxSize;
  /**
   * A HashSet, so loaders that are equal collapse into one entry; add and remove change it only
   * under the write lock.
   */
  public Set<AdLoader> loaders = new HashSet<>();
  /**
   * Log tag, filled in lazily by log.
   */
  public String channelName;
  public final ReadWriteLock lock = new ReentrantReadWriteLock();

  /**
   * Fallback match on source and position ids. It stops after the first hit, so at most one loader
   * goes, and it runs only under remove's write lock. Removing through the iterator avoids a
   * ConcurrentModificationException.
   */
  private void removeSimilar(AdLoader adLoader) {
    for (Iterator<AdLoader> iter = loaders.iterator(); iter.hasNext(); ) {
      AdLoader loader = iter.next();
      if (loader.getSourceId().equals(adLoader.getSourceId())
              && loader.getPositionId().equals(adLoader.getPositionId())) {
        iter.remove();
        break;
      }
    }
  }

  /**
   * 添加首先判断最大缓存限制
   * 之后获取写锁并且执行添加
   */
  @Override
  public boolean add(AdLoader adLoader) {
    // The count is taken before inserting, so both log lines show the old size. For example, with
    // maxSize 3, a count of 3 is refused and a count of 2 is accepted and logged as 2.
    final int currentSize = loaderCount();
    if (currentSize >= maxSize) {//池子满了
      log(adLoader, StringDecryptor.decrypt("") + getChannelName() + StringDecryptor.decrypt("") + currentSize + StringDecryptor.decrypt("") + maxSize +
              StringDecryptor.decrypt("") + adLoader.getPositionId()
              + StringDecryptor.decrypt(""));
      return false;
    }
    // Preload is queued before the loader enters the set, so it may start before the loader is
    // visible to size.
    ThreadUtils2.runInBackground(adLoader::preload);
    lock.writeLock().lock();
    try {
      // If an equal loader is already present, the set is unchanged but add still returns true.
      loaders.add(adLoader);
    } finally {
      lock.writeLock().unlock();
    }
    log(adLoader, StringDecryptor.decrypt("") + getChannelName() + StringDecryptor.decrypt("") + currentSize + StringDecryptor.decrypt("") + maxSize +
            StringDecryptor.decrypt("") + adLoader.getPositionId() + StringDecryptor.decrypt(""));
    return true;
  }

  public int loaderCount() {
    return loaders.size();
  }

  @Override
  public void remove(AdLoader adLoader, boolean b) {
    lock.writeLock().lock();
    try {
      // The fallback by ids runs only when no equal loader was found.
      if (!loaders.remove(adLoader)) {
        removeSimilar(adLoader);
      }
    } finally {
      lock.writeLock().unlock();
    }
  }

  @Override
  public int size() {
    lock.readLock().lock();
    try {
      return loaders.size();
    } finally {
      lock.readLock().unlock();
    }
  }

  public void log(AdLoader loader, String s) {
    // The first loader to be logged fixes the tag for all later messages.
    if (TextUtils.isEmpty(channelName)) {
      channelName = StringDecryptor.decrypt("") + loader.getTag();
    }
    AdLogger.logChunkedWarning(channelName, s);
  }

  @Override
  public void setMaxSize(int maxSize) {
    this.maxSize = maxSize;
  }
}
