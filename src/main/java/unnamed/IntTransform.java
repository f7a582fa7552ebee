/*
 * An int-to-int function without boxing. The nested holder supplies an identity instance that
 * returns its argument unchanged.
 */
package unnamed;

public interface IntTransform {
    int transform(int value);

    // Function<Integer, Integer>
    class Identity {
        private Identity() {}

        public static IntTransform identity() {
            return new IntTransform() {
                @Override
                public int transform(int value) {
                    return value;
                }
            };
        }
    }
}
