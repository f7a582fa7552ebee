/*
 * Tries each decode path in list order against one data loader and returns the first non-null
 * result. load borrows a throwable list from the pool and hands it back in a finally block, so it
 * is returned even when decoding throws. decodeWithPaths records each GlideException a path throws
 * and, if no path yields a result, throws one GlideException with those causes. The constructor
 * builds the failure message once, for example "Failed LoadPath{InputStream->Bitmap->Drawable}".
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadPath<Data, ResourceType, Transcode> {
    private final String failureMessage;
    private final List<? extends DecodePath<Data, ResourceType, Transcode>> decodePaths;
    private final Pools.Pool<List<Throwable>> listPool;
    private final Class<Data> dataClass;

    public LoadPath(Class<Data> dataClass, Class<ResourceType> resourceClass, Class<Transcode> transcodeClass,
                    List<DecodePath<Data, ResourceType, Transcode>> decodePaths, Pools.Pool<List<Throwable>> listPool) {
        this.dataClass = dataClass;
        this.listPool = listPool;
        // The path list must be non-empty; otherwise the loop would never run and every load would
        // fail.
        this.decodePaths = Checks2.checkNotEmpty(decodePaths);
        failureMessage = "Failed LoadPath{"+ dataClass.getSimpleName() + "->"
                + resourceClass.getSimpleName() + "->" + transcodeClass.getSimpleName() + "}";
    }
    public Class<Data> getDataClass() {
        return dataClass;
    }
    public Resource<Transcode> load(DataLoader<Data> dataLoader, @NonNull Options options, int width, int height,
                                    DecodePath.DecodeCallback<ResourceType> decodeCallback) throws GlideException {

        List<Throwable> throwables = Checks2.checkNotNull(listPool.acquire());
        try {
            return decodeWithPaths(dataLoader, options, width, height, decodeCallback, throwables);
        } finally {
            listPool.release(throwables);
        }
    }
    private Resource<Transcode> decodeWithPaths(DataLoader<Data> dataLoader, @NonNull Options options, int width, int height,
            DecodePath.DecodeCallback<ResourceType> decodeCallback, final List<Throwable> throwables) throws GlideException {
        Resource<Transcode> result = null;
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = decodePaths.size(); i < size; i++) {
            DecodePath<Data, ResourceType, Transcode> path = decodePaths.get(i);
            try {
                // A path that returns null without throwing adds no cause, so the final exception
                // can hold fewer causes than there are paths.
                result = path.decode(dataLoader, width, height, options, decodeCallback);
            } catch (GlideException e) {
                throwables.add(e);
            }
            if (result != null) {
                break;
            }
        }

        if (result == null) {
            // The causes are copied because the pooled list is released and reused once load
            // returns.
            throw new GlideException(failureMessage, new ArrayList<>(throwables));
        }

        return result;
    }

    @Override
    public String toString() {
        return "LoadPath{"
                + "decodePaths=" + Arrays.toString(decodePaths.toArray())
                + '}';
    }
}
