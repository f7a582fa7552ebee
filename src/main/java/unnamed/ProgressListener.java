/*
 * Callback that receives a data item along with the running count of bytes processed so far.
 */
package unnamed;

public interface ProgressListener<T> {

    void onProgress(T data, long bytesProcessed);
}
