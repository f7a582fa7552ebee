package unnamed;

public class ProviderHolder implements AdSourceProvider {

    public static String VERSION = "1.6.99";

    private final AdSourceConfig provider;

    private static  final   String PROVIDER_CLASS_NAME =    AndroidLoggerFactory.class.getName();

    private ProviderHolder() {
        provider = new AndroidLoggerFactory();
    }

    private static final ProviderHolder INSTANCE = new ProviderHolder();

    public static ProviderHolder getInstance() {
        return INSTANCE;
    }

    @Override
    public AdSourceConfig getSourceConfig() {
        return provider;
    }

    @Override
    public String getAdUnitId() {
        return PROVIDER_CLASS_NAME;
    }
}
