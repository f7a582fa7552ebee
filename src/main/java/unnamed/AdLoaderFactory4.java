/*
 * Creates ad sources and ad loader factories by reflection from class names built out of a source
 * string, so each source type needs a class with a public no-argument constructor at the derived
 * name. createAdLoader reads the type from the given source, loads the matching factory and hands
 * all its arguments to that factory's createLoader. Any failure to find, instantiate or cast a
 * class yields null instead of an exception.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class AdLoaderFactory4 {

    public static BaseAdSource createSource(String source) {
        return instantiateSource(buildClassName(source));
    }

    public static AdLoader createAdLoader(Context context, BaseAdSource adSource,
                                          PositionConfigBean.PositionConfigItem positionConfig,
                                          AdListener listener, AdContainer2 container, String logTag) {
        // A null source gives an empty type, which still produces a class name to try.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        String factoryClassName = buildFactoryClassName(sourceType);
        String tag = StringDecryptor.decrypt("") + logTag + StringDecryptor.decrypt("");
        AdLogger.logPlain(tag, StringDecryptor.decrypt("") + factoryClassName);
        AdLoaderFactory2 factory = createFactory(factoryClassName);

        // positionConfig is read here only for logging, and only once a factory was found.
        if (factory != null) {
            if (AdLogger.isLoggingEnabled()) {
                AdLogger.logPlain(tag, StringDecryptor.decrypt("") + factoryClassName + StringDecryptor.decrypt("") + factory.getClass().getSimpleName());
                AdLogger.logPlain(tag, StringDecryptor.decrypt("") + positionConfig.getAdId());
            }
            return factory.createLoader(context, adSource, positionConfig, listener, container, logTag);
        }
        return null;
    }

    private static AdLoaderFactory2 createFactory(String factoryClassName) {
        try {
            // Catching Exception also turns a ClassCastException from a class of the wrong type
            // into null.
            return (AdLoaderFactory2) Class.forName(factoryClassName).newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    private static BaseAdSource instantiateSource(String className) {
        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + className);
        try {
            return (BaseAdSource) Class.forName(className).newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The name joins the lowercased source from normalizeName with the source as given, so case
     * matters only in the second part; a null source fails in toLowerCase.
     */
    private static String buildClassName(String source) {
        return normalizeName(source) + StringDecryptor.decrypt("")
                + source + StringDecryptor.decrypt("");
    }

    private static String buildFactoryClassName(String source) {
        return normalizeName(source) + StringDecryptor.decrypt("")
                + source + StringDecryptor.decrypt("");
    }

    private static String normalizeName(String source) {
        return StringDecryptor.decrypt("") + source.toLowerCase()
                + StringDecryptor.decrypt("");
    }
}
