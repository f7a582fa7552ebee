/*
 * Immutable key built from a bitmap's width, height, config and an optional tag, for use in
 * hash-based collections; two keys match only when all four parts match.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Objects;

public final class BitmapCreatorKey {
    private final Bitmap.Config config;
    private final int height;
    private final Object tag;
    private final int width;

    public BitmapCreatorKey(int width, int height, Bitmap.Config config, Object obj) {
        this.width = width;
        this.height = height;
        this.config = config;
        this.tag = obj;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitmapCreatorKey)) {
            return false;
        }
        BitmapCreatorKey bitmapCreatorKey = (BitmapCreatorKey) obj;
        // Config is compared by identity, which is enough for enum constants; the tag goes through
        // Objects.equals, so two null tags match.
        return this.width == bitmapCreatorKey.width && this.height == bitmapCreatorKey.height && this.config == bitmapCreatorKey.config && Objects.equals(this.tag, bitmapCreatorKey.tag);
    }

    @Override
    public int hashCode() {
        // Config must be non-null here. Example: width 2 and height 3 give (2*31+3)*31 = 2015; the
        // config's hash is added and the sum is multiplied by 31. A null tag then adds 0.
        int hashCode = (this.config.hashCode() + (((this.width * 31) + this.height) * 31)) * 31;
        Object obj = this.tag;
        return hashCode + (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "BitmapCreatorKey(width=" + this.width + ", height=" + this.height + ", config=" + this.config + ", tag=" + this.tag + ')';
    }

    // Bit 4 of the mask selects the default config, bit 8 a null tag.
    public BitmapCreatorKey(int width, int height, Bitmap.Config config, Object obj, int mask) {
        // Mask 12 sets both bits, so the key gets ARGB_8888 and a null tag whatever config and obj
        // were passed.
        this(width, height, (mask & 4) != 0 ? Bitmap.Config.ARGB_8888 : config, (mask & 8) != 0 ? null : obj);
    }
}
