/*
 * Singleton that maps a font name to a Typeface. Null or empty names give Typeface.DEFAULT, and
 * other names are resolved through FontResource and loaded by TypefaceLoader.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

public final class TypefaceLoader2 {
	
	public static final TypefaceLoader2 instance = new TypefaceLoader2();
	
	private TypefaceLoader2() {
	}
	
	public final Typeface loadTypeface(Context context, String fontName) {
		if (fontName != null && !TextUtils.isEmpty(fontName)) {
			TypefaceLoader typefaceLoader = TypefaceLoader.INSTANCE;
			FontResource ctfontres = new FontResource(fontName);
			return typefaceLoader.loadTypeface(context, ctfontres.resolve(context));
		} else {
			return Typeface.DEFAULT;
		}
	}
}
