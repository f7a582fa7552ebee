/*
 * Listener that receives a single untyped value through accept.
 */
package unnamed;

public interface ValueCallback3 extends AdListener {
    void accept(Object value);
}
