/*
 * A process-wide singleton, created through a nested holder class, routes requests to a
 * ResponseRequester. Callers may pass one explicitly. Otherwise the stored executor is used, and
 * it is built as a VolleyRequestEngine from the stored Application on first need. setApplication
 * must therefore come before the first default request or before setExecutor(null, ...).
 */
package unnamed;

import android.app.Application;

import com.telravik.tool.network.response.IResponse;

public class NetworkManager {

    private Application application;

    private ResponseRequester executor;

    public static NetworkManager getInstance() {

        return InstanceHolder.getInstance();
    }

    private ResponseRequester getDefaultExecutor() {
        // Lazy creation without synchronization; the engine is built from whatever application is
        // stored at that moment.
        if (executor == null) {
            executor = new VolleyRequestEngine(application);
        }
        return executor;
    }

    public <T> RequestHandle request(RequestConfig config, IResponse<T> response) {
        // Passing null selects the default executor.
        return request(null, config, response);
    }

    /**
     * A null executor is replaced by a new VolleyRequestEngine, and the listener is attached to
     * whichever engine ends up stored.
     */
    public void setExecutor(ResponseRequester executor, Request2 listener) {
        if (executor == null) {
            executor = new VolleyRequestEngine(application);
        }
        this.executor = executor;
        this.executor.setListener(listener);
    }

    public <T> RequestHandle request(ResponseRequester requester, RequestConfig config, IResponse<T> response) {
        if (requester == null) {
            requester = getDefaultExecutor();
        }

        return requester.sendRequest(config, response);
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    private NetworkManager() {
    }

    /**
     * The JVM loads this class on the first getInstance call, which creates the instance once and
     * thread-safely.
     */
    public static class InstanceHolder{
        private static final NetworkManager instance = new NetworkManager();

        private InstanceHolder(){}

        public static NetworkManager getInstance(){

            return instance;
        }
    }
}
