/*
 * Resolves the AdSourceType of an AdLoader through a two-level table. The outer key is the
 * loader's ad source type string, and the inner key is its numeric ad type id. The static
 * initializer fills the table once, when the class loads, with one inner map per block, and
 * resolveSourceType only reads it. Every path that finds no entry returns AdSourceType.OTHER, so
 * callers never get null.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

public class AdSourceMapping {
  /**
   * The map is public and mutable, so anything added or removed after class loading changes what
   * resolveSourceType returns on every later call.
   */
  public static final Map<String, Map<Integer, AdSourceType>> sourceTypeMap = new HashMap<>();

  /**
   * Example: if the inner map found for the loader's source holds 3 -> FEED, a loader with type id
   * 3 resolves to FEED, and one with type id 4, which is absent from that map, resolves to OTHER.
   */
  public static AdSourceType resolveSourceType(AdLoader loader) {
    AdSourceType sourceType = null;
    BaseAdSource adSource = loader.getAdSource();
    // A missing source and a StubVideoAdSource both skip the lookup and end as OTHER.
    if (adSource != null && !(adSource instanceof StubVideoAdSource)) {
      Map<Integer, AdSourceType> subMap =
          sourceTypeMap.get(loader.getAdSource().getSourceType());
      // A source type with no registered inner map gives a null subMap here, and the method falls
      // through to OTHER.
      if (subMap != null) {
        // A type id absent from the inner map also yields null, which the return turns into OTHER.
        sourceType = subMap.get(loader.getAdTypeId());
      }
    }

    return (sourceType == null ? AdSourceType.OTHER : sourceType);
  }
  static {
    // One local variable is reused for every block. In each block a new HashMap is created,
    // registered in the outer map, then filled. Filling after registration works because the outer
    // map holds the same map object that the later puts modify.
    HashMap<Integer, AdSourceType> types;

    types = new HashMap<>();
    // If a later block's key equals this one, that later put replaces this inner map, so only the
    // last map stored under a given key is ever consulted.
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    // Several ids can share one category; here 3, 5 and 7 all map to FEED.
    types.put(3, AdSourceType.FEED);
    types.put(5, AdSourceType.FEED);
    types.put(6, AdSourceType.REWARD_VIDEO);
    types.put(7, AdSourceType.FEED);
    types.put(8, AdSourceType.SPLASH);
    types.put(9, AdSourceType.INTERACTION);
    types.put(10, AdSourceType.BANNER);
    types.put(11, AdSourceType.INTERACTION);
    types.put(12, AdSourceType.FULL_VIDEO);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.INTERACTION);
    types.put(2, AdSourceType.REWARD_VIDEO);
    types.put(4, AdSourceType.FEED);
    types.put(5, AdSourceType.FULL_VIDEO);
    types.put(6, AdSourceType.INTERACTION);
    types.put(7, AdSourceType.SPLASH);
    types.put(8, AdSourceType.FEED);
    types.put(12, AdSourceType.INTERACTION);
    types.put(15, AdSourceType.INTERACTION);
    types.put(16, AdSourceType.FEED);
    types.put(17, AdSourceType.FEED);
    types.put(20, AdSourceType.BANNER);
    types.put(21, AdSourceType.BANNER);
    types.put(23, AdSourceType.BANNER);

    // Insertion order within a block does not matter: 9 is put before 4 here, and a HashMap lookup
    // depends only on the key.
    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(2, AdSourceType.SPLASH);
    types.put(3, AdSourceType.FEED);
    types.put(9, AdSourceType.FEED);
    types.put(4, AdSourceType.FEED);
    types.put(5, AdSourceType.FEED);
    types.put(6, AdSourceType.REWARD_VIDEO);
    types.put(7, AdSourceType.BANNER);
    types.put(8, AdSourceType.INTERACTION);
    types.put(10, AdSourceType.INTERACTION);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.REWARD_VIDEO);
    types.put(2, AdSourceType.FEED);
    types.put(3, AdSourceType.INTERACTION);
    types.put(4, AdSourceType.BANNER);
    types.put(5, AdSourceType.FULL_VIDEO);
    types.put(6, AdSourceType.SPLASH);
    types.put(7, AdSourceType.INTERACTION);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.FEED);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.SPLASH);
    types.put(2, AdSourceType.FEED);
    types.put(3, AdSourceType.INTERACTION);
    types.put(4, AdSourceType.REWARD_VIDEO);
    types.put(5, AdSourceType.FULL_VIDEO);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.BANNER);
    types.put(2, AdSourceType.FEED);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.REWARD_VIDEO);
    // Ids mapped explicitly to OTHER resolve the same way as ids missing from the map.
    types.put(2, AdSourceType.OTHER);
    types.put(3, AdSourceType.FEED);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.REWARD_VIDEO);
    types.put(2, AdSourceType.OTHER);
    types.put(3, AdSourceType.FEED);
    types.put(4, AdSourceType.INTERACTION);
    types.put(5, AdSourceType.OTHER);
    types.put(6, AdSourceType.REWARD_VIDEO);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.FEED);
    types.put(2, AdSourceType.INTERACTION);
    types.put(3, AdSourceType.FEED);
    types.put(4, AdSourceType.SPLASH);
    types.put(5, AdSourceType.REWARD_VIDEO);
    types.put(6, AdSourceType.FULL_VIDEO);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.REWARD_VIDEO);
    types.put(2, AdSourceType.FEED);
    types.put(3, AdSourceType.INTERACTION);
    types.put(4, AdSourceType.REWARD_VIDEO);
    types.put(5, AdSourceType.FEED);
    types.put(7, AdSourceType.BANNER);
    types.put(6, AdSourceType.SPLASH);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.REWARD_VIDEO);
    types.put(2, AdSourceType.FULL_VIDEO);
    types.put(3, AdSourceType.FEED);
    types.put(4, AdSourceType.FEED);
    types.put(5, AdSourceType.FEED);
    types.put(6, AdSourceType.OTHER);
    types.put(7, AdSourceType.SPLASH);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.REWARD_VIDEO);
    types.put(2, AdSourceType.INTERACTION);
    types.put(3, AdSourceType.FEED);
    types.put(4, AdSourceType.INTERACTION);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.BANNER);
    types.put(2, AdSourceType.SPLASH);
    types.put(3, AdSourceType.INTERACTION);
    types.put(4, AdSourceType.FEED);
    types.put(5, AdSourceType.REWARD_VIDEO);
    types.put(6, AdSourceType.FULL_VIDEO);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.SPLASH);
    types.put(2, AdSourceType.REWARD_VIDEO);
    types.put(4, AdSourceType.INTERACTION);
    types.put(3, AdSourceType.FEED);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.SPLASH);
    types.put(2, AdSourceType.REWARD_VIDEO);
    types.put(3, AdSourceType.FULL_VIDEO);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.FEED);
    types.put(2, AdSourceType.REWARD_VIDEO);
    types.put(3, AdSourceType.INTERACTION);
    types.put(4, AdSourceType.SPLASH);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.REWARD_VIDEO);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.SPLASH);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.SPLASH);
    types.put(2, AdSourceType.REWARD_VIDEO);
    types.put(3, AdSourceType.FULL_VIDEO);
    types.put(4, AdSourceType.INTERACTION);
    types.put(5, AdSourceType.BANNER);
    types.put(6, AdSourceType.FEED);
    types.put(7, AdSourceType.INTERACTION);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.REWARD_VIDEO);
    types.put(8, AdSourceType.FEED);
    types.put(6, AdSourceType.FEED);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.SPLASH);
    types.put(2, AdSourceType.REWARD_VIDEO);
    types.put(4, AdSourceType.INTERACTION);
    types.put(5, AdSourceType.BANNER);
    types.put(8, AdSourceType.FEED);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(1, AdSourceType.SPLASH);
    types.put(2, AdSourceType.REWARD_VIDEO);
    types.put(4, AdSourceType.INTERACTION);
    types.put(8, AdSourceType.FEED);
    types.put(9, AdSourceType.FEED);
    types.put(12, AdSourceType.INTERACTION);

    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
    types.put(2, AdSourceType.REWARD_VIDEO);
    types.put(4, AdSourceType.INTERACTION);
    types.put(1, AdSourceType.SPLASH);

    // This block registers an inner map and puts nothing in it, so every type id looked up under
    // its key resolves to OTHER.
    types = new HashMap<>();
    sourceTypeMap.put(StringDecryptor.decrypt(""), types);
  }
}
