/*
 * Reads wallpaper display arguments from a Bundle once, in the constructor, and exposes them
 * through getters.
 */
package unnamed;

import android.os.Bundle;

public class WallpaperArgs {
    private int index;
    private String imagePath;
    private int count;
    private String title;
    private float scale;

    public WallpaperArgs(Bundle args) {
        // A missing key yields the Bundle default: 0 for ints, null for strings and 0.0f for the
        // float.
        this.index = args.getInt(StringDecryptor.decrypt(""));
        this.title = args.getString(StringDecryptor.decrypt(""));
        this.imagePath = args.getString(StringDecryptor.decrypt(""));
        this.count = args.getInt(StringDecryptor.decrypt(""));
        this.scale = args.getFloat(StringDecryptor.decrypt(""));
    }

    public float getScale() {
        return this.scale;
    }

    public String getTitle() {
        return this.title;
    }

    public int getIndex() {
        return this.count;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public int getCount() {
        return this.index;
    }
}
