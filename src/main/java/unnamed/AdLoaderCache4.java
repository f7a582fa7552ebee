/*
 * Implements ListenerFactory on top of AdPoolRegistry by forwarding each call to a registry
 * method. Every channel or strand id is first prefixed with a value from StringDecryptor. Loader
 * lookups build an AdRequest whose cacheable, loader, async and persistent flags differ per
 * method, then poll the registry for one loader or a pair. onEmptied does nothing.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

public final class AdLoaderCache4 extends AdPoolRegistry implements ListenerFactory {

  /**
   * The no-argument form appends a suffix to the inherited logTag; the String form passes its
   * argument to the superclass instead.
   */
  public AdLoaderCache4() {
    logTag = logTag + StringDecryptor.decrypt("");
  }

  public AdLoaderCache4(String s) {
    super(s);
  }

  @Override
  public void onEmptied(final int emptyCount) {
  }

  @Override
  public AdLoader buildLoader(String posId) {
    // Non-cacheable, synchronous request with no supplied loader; whatever pollLoader returns,
    // including null, is passed back.
    AdRequest adRequest = AdRequest.BUILDER.newRequest(StringDecryptor.decrypt("") + posId)
            .setCacheable(false)
            .setLoader(null)
            .setAsync(false)
            .build();
    return pollLoader(adRequest);
  }

  @Override
  public AdLoader createLoader(String zoneTag, String posId, int requestType) {
    return peekLoader(StringDecryptor.decrypt("") + zoneTag, posId, requestType);
  }

  @Override
  public void cacheLoader(String stranId, AdLoader adLoader) {
    // The loader is prepared before the registry holds it, so it is never stored unprepared.
    adLoader.prepareForCache();
    addLoader2(StringDecryptor.decrypt("") + stranId, adLoader);
  }

  @Override
  public void removeCachedLoader(String stranId, AdLoader adLoader) {
    removeLoader(StringDecryptor.decrypt("") + stranId, adLoader);
  }

  // 与 cacheLoader 相同，直接转交
  @Override
  public void storeLoader(String stranId, AdLoader adLoader) {
    cacheLoader(stranId, adLoader);
  }

  @Override
  public int getCount(String strandId, boolean usePartLoaderSize) {
    return countLoaders(StringDecryptor.decrypt("") + strandId, usePartLoaderSize);
  }

  @Override
  public AdLoader createTimedLoader(String strandId, boolean persistent) {
    // Differs from createDefaultLoader only in fixing loader to null and async to false.
    AdRequest adRequest = AdRequest.BUILDER.newRequest(StringDecryptor.decrypt("") + strandId)
            .setCacheable(true)
            .setLoader(null)
            .setAsync(false)
            .setPersistent(persistent)
            .build();
    return pollLoader(adRequest);
  }

  @Override
  public AdLoader createDefaultLoader(String strandId, @Nullable AdLoader adLoader, boolean async, boolean persistent) {
    AdRequest adRequest = AdRequest.BUILDER.newRequest(StringDecryptor.decrypt("") + strandId)
            .setCacheable(true)
            .setLoader(adLoader)
            .setAsync(async)
            .setPersistent(persistent)
            .build();
    return pollLoader(adRequest);
  }

  @Override
  public void addLoaders(String zoneId, AdPositionCache adFactory) {
    // The factory is queried with the raw zoneId, while the registry key carries the prefix.
    addLoaders(StringDecryptor.decrypt("") + zoneId, adFactory.getAdsOf(zoneId));
  }

  @Override
  public AdLoader[] findOrCreateLoaders(String strandId, @Nullable AdLoader nativeWraper, boolean blockOthers) {
    // Callback and listener are cleared, persistence is forced on, and blockOthers becomes the
    // async flag. The result is the registry's pair of loaders.
    AdRequest adRequest = AdRequest.BUILDER.newRequest(StringDecryptor.decrypt("") + strandId)
            .setCacheable(true)
            .setCallback(null)
            .setListener(null)
            .setLoader(nativeWraper)
            .setAsync(blockOthers)
            .setPersistent(true)
            .build();
    return pollTwoLoaders(adRequest);
  }

  @Override
  public String resolveKey(String channel) {
    String loadKey = StringDecryptor.decrypt("") + channel;
    // With no set under the key, the result is only this initial text.
    StringBuilder loaderIdsJoiner = new StringBuilder(StringDecryptor.decrypt(""));
    final NavigableSet<AdPriorityHelper> loaderSet = adSetMap.get(loadKey);
    if (null != loaderSet) {
      loaderIdsJoiner.append(StringDecryptor.decrypt(""));
      loaderIdsJoiner.append(loadKey).append(StringDecryptor.decrypt(""));
      // Position ids are appended in the NavigableSet's sorted order, each followed by a
      // separator.
      for (AdPriorityHelper entry1 : loaderSet) {
        loaderIdsJoiner.append(entry1.loader.getPositionId()).append(StringDecryptor.decrypt(""));
      }
    }
    return loaderIdsJoiner.toString();
  }

  @Override
  public Set<AdPriorityHelper> getSet(final String strandId, boolean usePartLoaderSize) {
    return getLoaderSet(StringDecryptor.decrypt("") + strandId, usePartLoaderSize);
  }

  @Override
  public Collection<? extends SortedSet<AdPriorityHelper>> getAllSets2() {
    return getAllSets();
  }

  @Override
  public void remove(String zoneTag) {
    // The key is prefixed the same way as in the other methods, so raw ids map to the same
    // registry entries.
    clearKey(StringDecryptor.decrypt("") + zoneTag);
  }

  @Override
  public boolean contains(String zoneTag) {
    return hasLoader(StringDecryptor.decrypt("") + zoneTag);
  }

  @Override
  public Set<AdPriorityHelper> getSetForKey(final String loadKey) {
    return getLoaders(StringDecryptor.decrypt("") + loadKey);
  }

}
