/*
 * Contract for a pool of reusable bitmaps: sizing, storing, describing, looking up by dimensions
 * and config, and removing entries.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapPool {
    int getBitmapSize(Bitmap bitmap);

    void put(Bitmap bitmap);

    String describeBitmap(Bitmap bitmap);

    String get(int width, int height, Bitmap.Config config);

    @Nullable
    Bitmap removeLast();

    @Nullable
    Bitmap getDirty(int width, int height, Bitmap.Config config);
}
