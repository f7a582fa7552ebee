package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.wk.wallpapersdk.activity.StaticWallpaperSettingDelegateActivity;

import java.io.File;

/** Sets a picture file as static wallpaper, through the delegate activity or the system's "set as" pages. */
public class WallpaperSetter {

    /**
     * Sets the picture as wallpaper of the screens {@code screenTarget} names (WallpaperManager.FLAG_SYSTEM,
     * FLAG_LOCK, or any other value for both); the activity gets the result under {@code requestCode}.
     */
    public static void setWallpaper(String imagePath, int screenTarget, Activity activity, int requestCode) {
        Intent intent = new Intent(activity, StaticWallpaperSettingDelegateActivity.class);
        intent.putExtra(StringDecryptor.decrypt(""), imagePath);
        intent.putExtra(StringDecryptor.decrypt(""), screenTarget);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Hands the picture to the system's pages that can set it as wallpaper (the user picks one). */
    public static void pickImage(String imagePath, Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(FileUriHelper.getUri(activity, new File(imagePath)), "image/*");
        intent.putExtra("mimeType", "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }
}
