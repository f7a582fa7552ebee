/*
 * Loads a Typeface from a file path, caching it by path in a shared WeakValueMap. A null or empty
 * path gives Typeface.DEFAULT, and so does any exception while loading.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

public final class TypefaceLoader {

  public static final TypefaceLoader INSTANCE = new TypefaceLoader();

  private TypefaceLoader() {
  }

  private static final WeakValueMap<String, Typeface> cache = new WeakValueMap<>();

  public final Typeface loadTypeface(Context context, String font) {
    if (TextUtils.isEmpty(font)) {
      Typeface typeface = Typeface.DEFAULT;
      Logger2.logPairDebug("XMWidgetLog", "Typeface default");
      return typeface;
    }

    try {
      WeakValueMap<String, Typeface> cached = cache;
      Typeface cf = cached.get(font);
      if (cf == null) {
        // Failures are not cached, so a path that failed before is read again on each call.
        cf = Typeface.createFromFile(font);
        if (cf != null) {
          cached.put(font, cf);
        }
      }
      return cf;
    } catch (Exception e) {
      return Typeface.DEFAULT;
    }
  }
}
