/*
 * Stateless Function that casts its argument to DoubleStream, passes it to
 * IntStreamHelper.sanitize, and returns that same stream object; any other argument type throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.Function;
import java.util.stream.DoubleStream;

public final class DoubleStreamSanitizer implements Function {

    public static final DoubleStreamSanitizer INSTANCE = new DoubleStreamSanitizer();

    @Override
    public final Object apply(Object arg) {
        DoubleStream stream = (DoubleStream) arg;
        IntStreamHelper.sanitize(stream);
        return stream;
    }
}
