/*
 * Generic single-method callback that hands one value of type T to its receiver.
 */
package unnamed;

public interface Callback3<T> {

  void invoke(T info);
}
