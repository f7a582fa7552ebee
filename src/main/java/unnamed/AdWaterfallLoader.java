/*
 * Decides which ad loader a controller should display, and whether it should load at all. showAd
 * takes the controller's head loader. An expired or priority-flagged head is replaced by the best
 * pending loader, or by one the controller hands out, and showing is retried. Otherwise the code
 * looks for a better alternative, parks or releases the displaced head, and shows a copy of the
 * winner. With no head, the parent controller is used if there is one; if not, an error goes to
 * the dispatcher. shouldLoad swaps out a stale head in the same way before it answers.
 */
package unnamed;

import android.app.Activity;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.List;

public class AdWaterfallLoader extends AdController {

   public AdWaterfallLoader(AdLoadParams adLoadParams) {
      super(adLoadParams);
      // Prefix built from the ad type, label and type index, put in front of each log line written
      // in this class.
      this.logPrefix = StringDecryptor.decrypt("") + this.adType + StringDecryptor.decrypt("")
              + adLoadParams.getLabel() + StringDecryptor.decrypt("") + this.typeIndex + StringDecryptor.decrypt("");
   }

   // Picks the loader ranked highest by ecpm, then by priority, then by weight.
   private static AdLoader selectBestLoader2(List<AdLoader> loaders) {
      AdLoader bestLoader = null;
      for (AdLoader loader : loaders) {
         if (bestLoader == null) {
            bestLoader = loader;
         } else if (bestLoader.getEcpm() != loader.getEcpm() ? bestLoader.getEcpm() < loader.getEcpm() : bestLoader.getPriority() != loader.getPriority() ? bestLoader.getPriority() < loader.getPriority() : bestLoader.getWeight() < loader.getWeight()) {
            bestLoader = loader;
         }
      }
      // Null when the list is empty.
      return bestLoader;
   }

   /**
    * Static so that it can drive any AdController; i is passed through unchanged to whichever show
    * call runs in the end.
    */
   public static void showAd(AdController adController, Activity activity, int i) {
      AdLogger.logPlain(adController.tag, adController.logPrefix + StringDecryptor.decrypt(""));
      AdLoader headLoader = adController.getHeadLoader(true);
      // Chosen from the pending list as it stands before any branch removes entries from it.
      AdLoader selectBestLoader2 = selectBestLoader2(adController.pendingLoaders);

      // Whenever loaders are pending, the handler's cache entry for cacheKey is dropped, whichever
      // branch follows.
      if (adController.pendingLoaders.size() > 0) {
         adController.getAdHandler().removeCache(adController.cacheKey);
      }

      if (headLoader != null) {
         headLoader.setController(adController);

         AdLogger.logPlain(adController.tag, adController.logPrefix + StringDecryptor.decrypt(""));
         boolean expired = headLoader.isExpired();
         boolean hasPriority = AdPriorityHelper.hasPriority(headLoader);

         // A head that is expired or has priority is never shown directly; a replacement is looked
         // for first.
         if (expired || hasPriority) {
            // The reason text is picked by whether the head expired; it is reused in the failure
            // record and in the 503 error below.
            String decrypt = StringDecryptor.decrypt(expired ? "" : "");
            AdLogger.logPlain(adController.tag, adController.logPrefix + decrypt + StringDecryptor.decrypt("") + headLoader.getLogInfo());

            if (selectBestLoader2 != null) {
               // Removed from the pending list so it cannot be selected a second time.
               adController.pendingLoaders.remove(selectBestLoader2);
               AdLogger.logToFileChunked(adController.tag, adController.logPrefix + StringDecryptor.decrypt("") + selectBestLoader2.getLogInfo(), adController.enabled);
            } else {
               adController.detachLoader(headLoader);
               // The fallback comes from the controller and matches the head's bidding flag;
               // getting the head itself back counts as finding nothing.
               selectBestLoader2 = adController.takeLoader(headLoader.isBidding(), true);
               if (selectBestLoader2 == headLoader) {
                  selectBestLoader2 = null;
               }
               if (selectBestLoader2 != null) {
                  AdLogger.logToFileChunked(adController.tag, adController.logPrefix + StringDecryptor.decrypt("") + selectBestLoader2.getLogInfo(), adController.enabled);
               }
            }

            if (selectBestLoader2 != null) {
               AdLogger.logPlain(adController.tag, adController.logPrefix + StringDecryptor.decrypt("") + selectBestLoader2.getLogInfo());
               adController.debugLog.append(StringDecryptor.decrypt(""));

               // The head is swapped for the replacement, then the controller's showAd runs the
               // selection again.
               adController.removeLoader(headLoader, false);
               adController.insertLoader(selectBestLoader2);
               adController.showAd(activity, i);
            } else {
               AdLogger.logPlain(adController.tag, adController.logPrefix + StringDecryptor.decrypt(""));
               // No replacement exists, so nothing is shown: the failure is recorded on the head
               // and the dispatcher gets code 503.
               headLoader.recordShowFailure(StringDecryptor.decrypt("") + decrypt);

               AdErrorListener adErrorListener = adController.dispatcher;
               if (adErrorListener != null) {
                  AdError2 adError2 = new AdError2(503, decrypt);
                  adErrorListener.onError(adError2);
               }
            }
         } else {
            AdLogger.logChunkedWarning(adController.tag, adController.logPrefix + StringDecryptor.decrypt("") + headLoader.getLogInfo());
            // Passed to findLoader or findLoaders to guide the search for an alternative.
            boolean hasConfig = AdCacheChecker.hasConfig(headLoader);
            AdLoader adLoader2;

            // With caching disabled, one alternative is searched for; with it enabled, findLoaders
            // returns a pair.
            if (!adController.cacheEnabled) {
               adLoader2 = adController.findLoader(headLoader, hasConfig);
               if (adLoader2 != null) {
                  adController.debugLog.append(StringDecryptor.decrypt(""));

                  adController.detachLoader(headLoader);
                  adController.insertLoader(adLoader2);

                  // A head that was never shown is parked in the controller cache under cacheKey,
                  // then the handler's entry for that key is cleared.
                  if (!headLoader.isShown()) {
                     adController.cacheLoader(adController.cacheKey, headLoader);
                     adController.getAdHandler().removeCache(adController.cacheKey);
                  }

                  AdLogger.logChunkedWarning(adController.tag, adController.logPrefix + StringDecryptor.decrypt("") + adLoader2.getEcpm() + StringDecryptor.decrypt("") + headLoader.getEcpm() + StringDecryptor.decrypt(""));
               } else {
                  // No alternative, but the head's cache is valid: the event is reported, the head
                  // is parked or released, fromCache is cleared, -500 goes to the dispatcher, and
                  // the method returns without showing anything.
                  if (AdCacheChecker.isCacheValid(headLoader)) {
                     StringDecryptor.decrypt("");
                     AdLogger.logInfo(adController.tag, adController.logPrefix + StringDecryptor.decrypt(""));
                     EventTracker3.reportIndexedEvent(headLoader.getStatisticsAdBean(), 1);
                     if (!headLoader.isShown()) {
                        adController.debugLog.append(StringDecryptor.decrypt(""));

                        adController.detachLoader(headLoader);
                        adController.cacheLoader(adController.cacheKey, headLoader);
                        adController.getAdHandler().removeCache(adController.cacheKey);
                     } else {
                        AdLogger.logChunkedWarning(adController.tag, adController.logPrefix + StringDecryptor.decrypt(""));
                        headLoader.release();
                     }
                     adController.fromCache = false;

                     AdErrorListener adErrorListener2 = adController.dispatcher;
                     if (adErrorListener2 != null) {
                        AdError2 adError22 = new AdError2(-500, StringDecryptor.decrypt(""));
                        adErrorListener2.onError(adError22);
                     }
                     return;
                  }

                  AdLogger.logChunkedWarning(adController.tag, adController.logPrefix + StringDecryptor.decrypt(""));
                  // With no alternative and no valid cache, the head itself is shown.
                  adLoader2 = headLoader;
               }
            } else {
               // Index 0 is the replacement candidate; index 1 is only passed to AdSwapper.swap.
               AdLoader[] findLoaders = adController.findLoaders(headLoader, hasConfig);
               adLoader2 = findLoaders[0];
               AdLoader adLoader = findLoaders[1];

               if (adLoader2 != null) {
                  // Unlike the non-cache branch, a shown head is released here before it is
                  // detached.
                  if (headLoader.isShown()) {
                     headLoader.release();
                  }
                  adController.debugLog.append(StringDecryptor.decrypt(""));

                  adController.detachLoader(headLoader);
                  adController.insertLoader(adLoader2);
                  if (!headLoader.isShown()) {
                     adController.cacheLoader(adController.cacheKey, headLoader);
                     adController.getAdHandler().removeCache(adController.cacheKey);
                  }
                  // The event is reported only when the displaced head's cache is valid.
                  if (AdCacheChecker.isCacheValid(headLoader)) {
                     EventTracker3.reportIndexedEvent(headLoader.getStatisticsAdBean(), 1);
                  }
                  AdLogger.logChunkedWarning(adController.tag, adController.logPrefix + StringDecryptor.decrypt("") + adLoader2.getEcpm() + StringDecryptor.decrypt("") + headLoader.getEcpm() + StringDecryptor.decrypt(""));
               } else {
                  if (AdCacheChecker.isCacheValid(headLoader)) {
                     StringDecryptor.decrypt("");
                     AdLogger.logInfo(adController.tag, adController.logPrefix + StringDecryptor.decrypt(""));
                     EventTracker3.reportIndexedEvent(headLoader.getStatisticsAdBean(), 1);

                     if (!headLoader.isShown()) {
                        adController.debugLog.append(StringDecryptor.decrypt(""));

                        adController.detachLoader(headLoader);
                        adController.cacheLoader(adController.cacheKey, headLoader);
                        adController.getAdHandler().removeCache(adController.cacheKey);
                     } else {
                        AdLogger.logChunkedWarning(adController.tag, adController.logPrefix + StringDecryptor.decrypt(""));
                        headLoader.release();
                     }
                     adController.fromCache = false;

                     AdErrorListener adErrorListener3 = adController.dispatcher;
                     if (adErrorListener3 != null) {
                        AdError2 adError23 = new AdError2(-500, StringDecryptor.decrypt(""));
                        adErrorListener3.onError(adError23);
                     }
                     return;
                  }

                  AdLogger.logChunkedWarning(adController.tag, adController.logPrefix + StringDecryptor.decrypt(""));
                  adLoader2 = headLoader;
               }
               // Runs whether adLoader2 is a found alternative or the head itself.
               AdSwapper.swap(adLoader2, headLoader, adLoader);
            }
            // A copy is shown rather than the chosen loader, built from the controller's context,
            // handler, request config, slot id and dispatcher.
            AdLoader showLoader = adLoader2.copy(adController.context, adController.getAdHandler(), adController.requestConfig, adController.slotId, adController.dispatcher);
            showLoader.setController(adController);
            showLoader.show(activity, i);
         }
      } else if (adController.parent != null) {
         // No head, so showing is handed to the parent controller.
         AdLogger.logPlain(adController.tag, adController.logPrefix + StringDecryptor.decrypt(""));
         adController.parent.showAd(activity, i);
      } else {
         AdLogger.logPlain(adController.tag, adController.logPrefix + StringDecryptor.decrypt(""));
         String decrypt2 = StringDecryptor.decrypt("");
         // With no head and no parent the error is 500, or 509 when the handler reports the slot
         // as blocked.
         int i2 = 500;
         adController.fromCache = false;

         if (adController.getAdHandler().isBlocked(adController.slotId)) {
            i2 = 509;
            decrypt2 = StringDecryptor.decrypt("");
         }

         AdErrorListener adErrorListener4 = adController.dispatcher;
         if (adErrorListener4 != null) {
            AdError2 adError24 = new AdError2(i2, decrypt2);
            adErrorListener4.onError(adError24);
         }
      }
   }


   @Override
   public void showAd(Activity activity, int i) {
      // Delegates to the static form with this controller.
      showAd(this, activity, i);
   }

   @Override
   public boolean shouldLoad() {
      // With a head present, the answer is true unless a swap and re-check below returns false.
      boolean z = true;

      AdLoader headLoader = getHeadLoader(true);
      if (headLoader != null) {
         // A replacement is tried only for an expired head that has also been shown, failed or is
         // bidding.
         if ((headLoader.isShown() || headLoader.isFailed() || headLoader.isBidding()) && headLoader.isExpired()) {
            AdLoader pollLoader = pollLoader(headLoader.isBidding());
            if (pollLoader != null) {
               AdLogger.logToFileChunked(this.tag, this.logPrefix + StringDecryptor.decrypt("") + pollLoader.getLogInfo(), this.enabled);
               this.debugLog.append(StringDecryptor.decrypt(""));
               detachLoader(headLoader);
               insertLoader(pollLoader);
               // Re-evaluates after the swap; if no loader can be polled, the stale head stays and
               // true is returned.
               z = shouldLoad();
            }
         }
         return z;
      } else if (this.parent != null) {
         // No head of its own, so the parent decides.
         return this.parent.shouldLoad();
      }
      // No head and no parent means nothing to load from.
      return false;
   }
}
