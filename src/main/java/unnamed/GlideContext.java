package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Registry;

import java.util.List;
import java.util.Map;

public class GlideContext extends ContextWrapper
{
	// Fallback returned when no registered entry matches the requested class.
	@SuppressWarnings({"rawtypes", "unchecked"}) @VisibleForTesting public static final BaseRequestBuilder<?, ?> DEFAULT_TRANSCODER = new TransitionBuilder();
	private final ArrayPool arrayPool;
	private final Registry registry;
	private final ViewTargetFactory imageViewTargetFactory;
	private final ImageLoader.RequestOptionsFactory defaultRequestOptionsFactory;
	private final List<RequestListener<Object>> defaultRequestListeners;
	private final Map<Class<?>, BaseRequestBuilder<?, ?>> transcoders;
	private final Engine engine;
	private final boolean loggingRequestOriginsEnabled;
	private final int logLevel;
	@GuardedBy("this") @Nullable private TransformHelper defaultRequestManager;

	public GlideContext(@NonNull Context context, @NonNull ArrayPool arrayPool, @NonNull Registry registry, @NonNull ViewTargetFactory imageViewTargetFactory,
						@NonNull ImageLoader.RequestOptionsFactory defaultRequestOptionsFactory,
						@NonNull Map<Class<?>, BaseRequestBuilder<?, ?>> transcoders, @NonNull List<RequestListener<Object>> defaultRequestListeners,
						@NonNull Engine engine, boolean loggingRequestOriginsEnabled, int logLevel)
	{
		super(context.getApplicationContext());
		this.arrayPool = arrayPool;
		this.registry = registry;
		this.imageViewTargetFactory = imageViewTargetFactory;
		this.defaultRequestOptionsFactory = defaultRequestOptionsFactory;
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
	public <T> BaseRequestBuilder<?, T> getTranscoder(@NonNull Class<T> transcodeClass)
	{
		BaseRequestBuilder<?, T> result =
			(BaseRequestBuilder<?, T>) transcoders.get(transcodeClass);
		if (result == null)
		{
			for (Map.Entry<Class<?>, BaseRequestBuilder<?, ?>> transcoderEntry :
				transcoders.entrySet())
			{
				if (transcoderEntry.getKey().isAssignableFrom(transcodeClass))
				{
					result = (BaseRequestBuilder<?, T>) transcoderEntry.getValue();
				}
			}
		}
		return result == null ? (BaseRequestBuilder<?, T>) DEFAULT_TRANSCODER : result;
	}

	@NonNull
	public <X> Target<ImageView, X> buildImageViewTarget(@NonNull ImageView imageView, @NonNull Class<X> transcodeClass)
	{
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
	 * Lazily builds the default {@link TransformHelper} from the factory and caches it.
	 */
	public synchronized TransformHelper getDefaultRequestManager()
	{
		if (defaultRequestManager == null)
		{
			defaultRequestManager = defaultRequestOptionsFactory.build().build();
		}
		return defaultRequestManager;
	}

	public int getLogLevel()
	{
		return logLevel;
	}
}
