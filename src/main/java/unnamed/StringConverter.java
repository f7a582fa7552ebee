package unnamed;

/**
 * Converts strings via {@link StringTable}.
 */
public class StringConverter {

    /**
     * Converts the target string.
     *
     * @param target target.
     * @return converted.
     */
    public static String convert(String target) {
        return StringTable.translate(target);
    }
}
