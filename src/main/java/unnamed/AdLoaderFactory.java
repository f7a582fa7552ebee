/*
 * Creates ad loaders: both methods return a new VideoPlayer for any flag or context, and AdTypes
 * holds the single-bit flag values 2, 4 and 8.
 */
package unnamed;

import android.content.Context;

public class AdLoaderFactory {

    public static AdLoader2 createAdLoader(Context context) {
        return new VideoPlayer();
    }

    public static AdLoader2 createAdLoaderForType(int flags, Context context) {
        switch (flags) {
            case AdTypes.FLAG_2:
                return new VideoPlayer();
            default:
                return new VideoPlayer();
        }
    }

    public interface AdTypes {
        int FLAG_2 = 1 << 1;
        int FLAG_4 = 1 << 2;
        int FLAG_8 = 1 << 3;
    }

}
