/*
 * External-storage path constants, fixed when the nested interface is first initialized.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public interface PathConstants {

    interface StoragePaths {
        String EXTERNAL_ROOT = Environment.getExternalStorageDirectory().getPath();
        /**
         * App folder directly under the storage root, joined with the platform separator.
         */
        String APP_DIR = EXTERNAL_ROOT + File.separator + StringDecryptor.decrypt("");
    }
}
