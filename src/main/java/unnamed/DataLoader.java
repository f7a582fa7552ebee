/*
 * Loader contract: loadData returns a non-null T or throws IOException, and a factory builds one
 * loader per model.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface DataLoader<T> {
    interface DataFetcherFactory<T2> {
        @NonNull Class<T2> getDataClass();

        @NonNull DataLoader<T2> buildFetcher(@NonNull T2 model);
    }

    @NonNull T loadData() throws IOException;

    void cleanup();
}
