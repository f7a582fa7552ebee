/*
 * Reports a DataRequest's failure or its LoadResult, keyed by a Digestible.
 */
package unnamed;

public interface LoadCallback {
    void onLoadFailed(DataRequest<?> request, Digestible vendorSpecificId);

    void onLoadSucceeded(
            DataRequest<?> request, Digestible vendorSpecificId, LoadResult<?> successData);
}
