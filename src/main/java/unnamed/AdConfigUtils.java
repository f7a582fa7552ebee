/*
 * Static shortcuts that look up the ConfigChangeListener instance for the given Context and
 * forward a single call to it. Callers can read its four values and its enabled flag without
 * holding that instance, and every method repeats the lookup on each call.
 */
package unnamed;

import android.content.Context;

public class AdConfigUtils {
	
	public static String getFirstValue(Context app) {
		final ConfigChangeListener adConfig = ConfigChangeListener.getInstance(app);
		return adConfig.getFirstValue();
	}

	public static String getSecondValue(Context app) {
		final ConfigChangeListener adConfig = ConfigChangeListener.getInstance(app);
		return adConfig.getSecondValue();
	}

	public static String getThirdValue(Context app, String key) {
		final ConfigChangeListener adConfig = ConfigChangeListener.getInstance(app);
		return adConfig.getThirdValue(key);
	}

	public static String getFourthValue(Context app, String key) {
		final ConfigChangeListener adConfig = ConfigChangeListener.getInstance(app);
		return adConfig.getFourthValue(key);
	}

	public static boolean isEnabled(Context app) {
		final ConfigChangeListener adConfig = ConfigChangeListener.getInstance(app);
		return adConfig.isEnabled();
	}
}
