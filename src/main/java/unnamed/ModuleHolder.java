package unnamed;

public class ModuleHolder implements MarkerFactoryProvider {
    
    public static final ModuleHolder INSTANCE = new ModuleHolder();
    public final MarkerFactory store;
    
    private ModuleHolder() {
        store = new NopMarkerFactory();
    }
    
    public static ModuleHolder getInstance()  {
        return INSTANCE;
    }
    
    @Override
    public MarkerFactory getStore() {
        return store;
    }
    
    @Override
    public String getClassName() {
        return NopMarkerFactory.class.getName();
    }
    
}
