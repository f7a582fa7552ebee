/*
 * Callback contract with separate hooks for a loaded AliAuthResult item and for loaded text.
 */
package unnamed;

public interface LoadCallback2<T> {
    void onItemLoaded(AliAuthResult item);

    void onTextLoaded(String text);
}
