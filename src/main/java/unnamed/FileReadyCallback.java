/*
 * Receives a finished file with its source URL and an integer MIME type code.
 */
package unnamed;

import java.io.File;

public interface FileReadyCallback {

    void onFileReady(File file, String url, int mimeType);

}
