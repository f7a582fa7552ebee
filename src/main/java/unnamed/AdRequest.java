/*
 * Immutable ad request made through a mutable Builder: BUILDER's factory methods start a Builder
 * with the pool key, the setters fill it, and build copies the values into a new AdRequest whose
 * getters read them back. Several setters write the same field, so for each of the three switches
 * the last call wins, whatever name it used. Strings and the loader stay null and the switches
 * false unless a setter is called.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * A request to one of AdPoolRegistry's pools for a loaded ad: the pool key of the position, the placement and source
 * the ad must match, the loader the caller holds now, and the three switches of the pool's search (each builder form
 * names them in its own words: preload / cacheable / cache, reuse / async, auto-load / persistent / silent).
 */
public final class AdRequest {
    /**
     * Shared factory; each call on it returns a new Builder, so no builder state is shared between
     * callers.
     */
    public static final Factory BUILDER = new Factory();

    /**
     * Given when the Builder is created and never changed afterwards.
     */
    private final String key;
    private final String placementId;
    private final String sourceId;
    private final AdLoader preferredLoader;
    /**
     * Set by setPreload, setCacheable and setCache alike.
     */
    private final boolean verbose;
    /**
     * Set by setReuse and setAsync alike.
     */
    private final boolean skipCacheValid;
    /**
     * Set by setAutoLoad, setPersistent and setSilent alike.
     */
    private final boolean bypassCheck;

    /**
     * Copies the builder's values at build time, so later setter calls on the same Builder don't
     * change a request already built.
     */
    private AdRequest(Builder builder) {
        this.key = builder.key;
        this.placementId = builder.placementId;
        this.sourceId = builder.sourceId;
        this.preferredLoader = builder.preferredLoader;
        this.verbose = builder.verbose;
        this.skipCacheValid = builder.skipCacheValid;
        this.bypassCheck = builder.bypassCheck;
    }

    public String getKey() {
        return key;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public AdLoader getPreferredLoader() {
        return preferredLoader;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public boolean isSkipCacheValid() {
        return skipCacheValid;
    }

    public boolean isBypassCheck() {
        return bypassCheck;
    }

    public static final class Factory {
        public Builder newRequest(String key) {
            return new Builder(key);
        }

        /**
         * Same as newRequest: both return a new Builder for the given key.
         */
        public Builder newBuilder(String key) {
            return new Builder(key);
        }
    }

    public static final class Builder {
        private final String key;
        private String placementId;
        private String sourceId;
        private AdLoader preferredLoader;
        private Object callback;
        private Object listener;
        private boolean verbose;
        private boolean skipCacheValid;
        private boolean bypassCheck;

        /**
         * Package-private, so outside code can start a Builder only through Factory.
         */
        Builder(String key) {
            this.key = key;
        }

        public Builder setLoader(@Nullable AdLoader loader) {
            this.preferredLoader = loader;
            return this;
        }

        /**
         * Stores the placement id that getPlacementId returns.
         */
        public Builder setSourceTag(@Nullable String placementId) {
            this.placementId = placementId;
            return this;
        }

        /**
         * Stores the source id that getSourceId returns.
         */
        public Builder setExtra(@Nullable String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder setCallback(@Nullable Object callback) {
            this.callback = callback;
            return this;
        }

        public Builder setListener(@Nullable Object listener) {
            this.listener = listener;
            return this;
        }

        /**
         * setPreload(true) followed by setCache(false) leaves verbose false, because these three
         * setters write one field.
         */
        public Builder setPreload(boolean preload) {
            this.verbose = preload;
            return this;
        }

        public Builder setCacheable(boolean cacheable) {
            this.verbose = cacheable;
            return this;
        }

        public Builder setCache(boolean cache) {
            this.verbose = cache;
            return this;
        }

        public Builder setReuse(boolean reuse) {
            this.skipCacheValid = reuse;
            return this;
        }

        public Builder setAsync(boolean async) {
            this.skipCacheValid = async;
            return this;
        }

        public Builder setAutoLoad(boolean autoLoad) {
            this.bypassCheck = autoLoad;
            return this;
        }

        public Builder setPersistent(boolean persistent) {
            this.bypassCheck = persistent;
            return this;
        }

        public Builder setSilent(boolean silent) {
            this.bypassCheck = silent;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new request from the current values.
         */
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
