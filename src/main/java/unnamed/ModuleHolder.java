/*
 * Gives slf4j's binder one shared BasicMarkerFactory. It is created once by the eager singleton
 * and returned on every getMarkerFactory call, and the reported class name matches that factory's
 * class.
 */
package unnamed;

import org.slf4j.IMarkerFactory;
import org.slf4j.helpers.BasicMarkerFactory;
import org.slf4j.spi.MarkerFactoryBinder;

public class ModuleHolder implements MarkerFactoryBinder {
    
    public static final ModuleHolder INSTANCE = new ModuleHolder();
    public final IMarkerFactory store;
    
    private ModuleHolder() {
        store = new BasicMarkerFactory();
    }
    
    public static ModuleHolder getInstance()  {
        return INSTANCE;
    }
    
    @Override
    public IMarkerFactory getMarkerFactory() {
        return store;
    }
    
    @Override
    public String getMarkerFactoryClassStr() {
        return BasicMarkerFactory.class.getName();
    }
    
}
