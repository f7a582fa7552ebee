/*
 * Binds SLF4J to an Android logger factory: one eagerly created instance owns a single
 * AndroidLoggerFactory and reports that class's name.
 */
package unnamed;

import org.slf4j.ILoggerFactory;
import org.slf4j.spi.LoggerFactoryBinder;

public class ProviderHolder implements LoggerFactoryBinder {

    public static String VERSION = "1.6.99";

    private final ILoggerFactory provider;

    private static  final   String PROVIDER_CLASS_NAME =    AndroidLoggerFactory.class.getName();

    private ProviderHolder() {
        provider = new AndroidLoggerFactory();
    }

    /**
     * Static fields are initialized in textual order, so PROVIDER_CLASS_NAME is already set when
     * this instance is built.
     */
    private static final ProviderHolder INSTANCE = new ProviderHolder();

    public static ProviderHolder getInstance() {
        return INSTANCE;
    }

    @Override
    public ILoggerFactory getLoggerFactory() {
        return provider;
    }

    @Override
    public String getLoggerFactoryClassStr() {
        return PROVIDER_CLASS_NAME;
    }
}
