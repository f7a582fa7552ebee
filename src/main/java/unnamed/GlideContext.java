/*
 * Carries the shared image-loading components (array pool, registry, engine, target factory,
 * default listeners and options) behind an Android ContextWrapper, so request code can reach them
 * from one object. Transcoder lookup and default-option construction hold the only logic. The
 * other methods return what the constructor stored.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTargetFactory;
import com.bumptech.glide.request.target.ViewTarget;

import java.util.List;
import java.util.Map;

public class GlideContext extends ContextWrapper
{
	// Fallback returned when no registered entry matches the requested class.
	@SuppressWarnings({"rawtypes", "unchecked"}) @VisibleForTesting public static final TransitionOptions<?, ?> DEFAULT_TRANSCODER = new TransitionBuilder();
	private final ArrayPool arrayPool;
	private final Registry registry;
	private final ImageViewTargetFactory imageViewTargetFactory;
	private final Glide.RequestOptionsFactory defaultRequestOptionsFactory;
	private final List<RequestListener<Object>> defaultRequestListeners;
	/**
	 * Keyed by the class a request transcodes to; read only by getTranscoder.
	 */
	private final Map<Class<?>, TransitionOptions<?, ?>> transcoders;
	private final Engine engine;
	private final boolean loggingRequestOriginsEnabled;
	private final int logLevel;
	/**
	 * Built on first use by getDefaultRequestManager and reused afterwards; guarded by this
	 * object's monitor.
	 */
	@GuardedBy("this") @Nullable private RequestOptions defaultRequestManager;

	public GlideContext(@NonNull Context context, @NonNull ArrayPool arrayPool, @NonNull Registry registry, @NonNull ImageViewTargetFactory imageViewTargetFactory,
						@NonNull Glide.RequestOptionsFactory defaultRequestOptionsFactory,
						@NonNull Map<Class<?>, TransitionOptions<?, ?>> transcoders, @NonNull List<RequestListener<Object>> defaultRequestListeners,
						@NonNull Engine engine, boolean loggingRequestOriginsEnabled, int logLevel)
	{
		// Wrapping the application context instead of the given one keeps this long-lived object
		// from holding on to an Activity or another short-lived context.
		super(context.getApplicationContext());
		this.arrayPool = arrayPool;
		this.registry = registry;
		this.imageViewTargetFactory = imageViewTargetFactory;
		this.defaultRequestOptionsFactory = defaultRequestOptionsFactory;
		// The list and map are stored as given, not copied, so later changes by the caller show up
		// here.
		this.defaultRequestListeners = defaultRequestListeners;
		this.transcoders = transcoders;
		this.engine = engine;
		this.loggingRequestOriginsEnabled = loggingRequestOriginsEnabled;
		this.logLevel = logLevel;
	}

	public List<RequestListener<Object>> getDefaultRequestListeners()
	{
		return defaultRequestListeners;
	}

	/**
	 * Looks up the entry for the exact class first; otherwise the last entry whose key is
	 * assignable from it wins, falling back to {@link #DEFAULT_TRANSCODER}.
	 */
	@SuppressWarnings("unchecked")
	@NonNull
	public <T> TransitionOptions<?, T> getTranscoder(@NonNull Class<T> transcodeClass)
	{
		// Example: if only Drawable is registered, a request for BitmapDrawable misses this
		// lookup, then matches in the loop because Drawable is assignable from BitmapDrawable.
		// When several keys match, the one that wins depends on the map's iteration order.
		TransitionOptions<?, T> result =
			(TransitionOptions<?, T>) transcoders.get(transcodeClass);
		if (result == null)
		{
			for (Map.Entry<Class<?>, TransitionOptions<?, ?>> transcoderEntry :
				transcoders.entrySet())
			{
				if (transcoderEntry.getKey().isAssignableFrom(transcodeClass))
				{
					result = (TransitionOptions<?, T>) transcoderEntry.getValue();
				}
			}
		}
		return result == null ? (TransitionOptions<?, T>) DEFAULT_TRANSCODER : result;
	}

	@NonNull
	public <X> ViewTarget<ImageView, X> buildImageViewTarget(@NonNull ImageView imageView, @NonNull Class<X> transcodeClass)
	{
		// The Glide factory builds a target for Bitmap or Drawable results and rejects other
		// classes.
		return imageViewTargetFactory.buildTarget(imageView, transcodeClass);
	}

	public boolean isLoggingRequestOriginsEnabled()
	{
		return loggingRequestOriginsEnabled;
	}

	@NonNull
	public ArrayPool getArrayPool()
	{
		return arrayPool;
	}

	@NonNull
	public Engine getEngine()
	{
		return engine;
	}

	@NonNull
	public Registry getRegistry()
	{
		return registry;
	}

	/**
	 * Lazily builds the default {@link RequestOptions} from the factory and caches it.
	 */
	public synchronized RequestOptions getDefaultRequestManager()
	{
		if (defaultRequestManager == null)
		{
			// lock() makes the shared instance refuse further changes, so callers must copy it
			// before adding their own options. Being synchronized means concurrent first calls
			// build it only once.
			defaultRequestManager = defaultRequestOptionsFactory.build().lock();
		}
		return defaultRequestManager;
	}

	public int getLogLevel()
	{
		return logLevel;
	}
}
