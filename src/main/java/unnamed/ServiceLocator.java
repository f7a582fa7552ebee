/*
 * Static entry point. init hands the Application to the NetworkManager singleton and returns a new
 * Request2.Builder. The lookups by position id or by url each build a fresh RequestBuilder2
 * registry on every call, so nothing is kept between lookups.
 */
package unnamed;

import android.app.Application;

public class ServiceLocator {

    private ServiceLocator() {}

    public static Request2.Builder init(Application baseContext) {
        NetworkManager.getInstance().setApplication(baseContext);
        return new Request2.Builder();
    }

    public static RequestBuilder get2(String positionId) {
        return createRegistry().get(positionId);
    }

    private static RouteServiceLookup createRegistry() {
        return new  RequestBuilder2();
    }


    public static RequestBuilder resolve(String url) {
        RouteServiceLookup registry = createRegistry();
        return registry.requireService(url);
    }
}
