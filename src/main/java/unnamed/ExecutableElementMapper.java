/*
 * Raw Function that casts its argument to ExecutableElement, runs ExecutableValidator.validate on
 * it and returns the same element; any other argument throws ClassCastException.
 */
package unnamed;

import java.util.function.Function;

import javax.lang.model.element.ExecutableElement;

public final class ExecutableElementMapper implements Function {
    public static final ExecutableElementMapper INSTANCE = new ExecutableElementMapper();

    @Override
    public final Object apply(Object element) {
        ExecutableValidator.validate((ExecutableElement) element);
        return (ExecutableElement) element;
    }
}
