/*
 * Glide ModelLoader that turns a UrlKey into an InputStream load backed by HttpFetcher. An
 * optional ModelCache makes equal keys resolve to one shared instance. The fetch timeout is read
 * from the TIMEOUT option.
 */
package unnamed;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

/**
 * 加载普通网络图片
 */
public class UrlStreamLoader implements ModelLoader<UrlKey, InputStream> {

  /**
   * Uses Glide's own HttpGlideUrlLoader timeout key, so options set under that key apply here; the
   * default is 2500.
   */
  public static final Option<Integer> TIMEOUT =
      Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

  @Nullable
  private final ModelCache<UrlKey, UrlKey> modelCache;

  public UrlStreamLoader() {
    this(null);
  }

  public UrlStreamLoader(@Nullable ModelCache<UrlKey, UrlKey> modelCache) {
    this.modelCache = modelCache;
  }

  //图片加载的实际处理逻辑
  @Override
  public LoadData<InputStream> buildLoadData(
      @NonNull UrlKey model, int width, int height, @NonNull Options options) {
    UrlKey modelUrlKey = model;
    if (modelCache != null) {
      // Width and height are ignored, and the cache is keyed with 0, 0 so sizes don't split
      // entries. On a miss the model itself is stored and used.
      modelUrlKey = modelCache.get(model, 0, 0);
      if (modelUrlKey == null) {
        modelCache.put(model, 0, 0, model);
        modelUrlKey = model;
      }
    }
    //注意TIMEOUT是一个Option
    int timeout = options.get(TIMEOUT);
    //返回LoadData：一个模型键和一个网络获取器
    return new LoadData<>(modelUrlKey, new HttpFetcher(modelUrlKey, timeout));
  }

  @Override
  public boolean handles(@NonNull UrlKey model) {
    // Accepts every UrlKey.
    return true;
  }

  /**
   * The default factory for {@link UrlStreamLoader}s.
   */
  public static class ModelFactory implements ModelLoaderFactory<UrlKey, InputStream> {
    /**
     * Holds up to 500 entries and is shared by every loader this factory builds.
     */
    private final ModelCache<UrlKey, UrlKey> modelCache = new ModelCache<>(500L);

    @NonNull
    @Override
    public ModelLoader<UrlKey, InputStream> build(
        MultiModelLoaderFactory multiFactory) {
      return new UrlStreamLoader(modelCache);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
