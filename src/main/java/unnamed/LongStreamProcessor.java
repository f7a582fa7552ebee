/*
 * Casts its argument to LongStream, passes it to FragmentBindingHandler.handleLongStream and
 * returns that same stream, using one shared INSTANCE.
 */
package unnamed;

import java.util.function.Function;
import java.util.stream.LongStream;

public final class LongStreamProcessor implements Function {
    public static final LongStreamProcessor INSTANCE = new LongStreamProcessor();

    @Override
    public final Object apply(Object obj) {
        LongStream longStream = (LongStream) obj;
        FragmentBindingHandler.handleLongStream(longStream);
        return longStream;
    }
}
