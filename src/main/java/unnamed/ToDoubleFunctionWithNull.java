/*
 * Functional interface mapping a value of type T to a primitive double.
 */
package unnamed;

public interface ToDoubleFunctionWithNull<T> {
    double applyAsDouble(T t);
}
