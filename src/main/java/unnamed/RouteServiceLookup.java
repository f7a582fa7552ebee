/*
 * Resolves route paths to RequestBuilder instances through two lookups.
 */
package unnamed;

public interface RouteServiceLookup {
  RequestBuilder get(String path);

  RequestBuilder requireService(String path);
}
