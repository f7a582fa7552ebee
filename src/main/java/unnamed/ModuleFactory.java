/*
 * Singleton factory that returns a new InMemoryStorage on each createService call and reports that
 * class's name.
 */
package unnamed;

public class ModuleFactory{
    public static final ModuleFactory INSTANCE = new ModuleFactory();

    private ModuleFactory(){
    }

    public static final ModuleFactory getInstance(){
        return INSTANCE;
    }

    public KeyValueStore2 createService() {
        return new InMemoryStorage();
    }

    public String getServiceName() {
        return InMemoryStorage.class.getName();
    }
}
