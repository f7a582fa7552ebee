package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/** A uri other apps may read for a file of the app (through the app's file provider from Android N on). */
public class FileUriHelper {

    public static Uri getUri(Context context, File file) {
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + StringDecryptor.decrypt(""), file);
        }
        return Uri.fromFile(file);
    }
}
