/*
 * Static guards that throw IllegalArgumentException, IllegalStateException, NullPointerException
 * or IndexOutOfBoundsException when a condition fails, and otherwise return the checked value or
 * nothing. Messages are built by format, which fills %s placeholders in order.
 */
package unnamed;

/** Argument and state checks that throw the usual exceptions, with messages formatted from {@code %s}. */
public final class Checks {

    private Checks() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, String template, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(format(template, args));
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static <T> T checkNotNullWithMessage(T reference, String template, Object... args) {
        if (reference == null) {
            throw new NullPointerException(format(template, args));
        }
        return reference;
    }

    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }

    /**
     * A position may equal size: for size 3 the values 0 to 3 pass and 4 throws.
     */
    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(format("index (%s) must be in [0, %s]", index, size));
        }
        return index;
    }

    public static void checkRange(int start, int end, int size) {
        // Checks a half-open range: for size 5, [2, 5) and the empty [3, 3) pass, while [3, 2) or
        // [0, 6) throw.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(format("[%s, %s) is not within [0, %s]", start, end, size));
        }
    }

    /** Puts each argument in place of the next {@code %s}; arguments left over are appended in brackets. */
    static String format(String template, Object... args) {
        // A null template becomes the text "null" instead of throwing.
        template = String.valueOf(template);
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        // Stops when the arguments run out or no %s remains; "a %s b %s" with the single argument
        // 1 gives "a 1 b %s".
        while (i < args.length) {
            int at = template.indexOf("%s", start);
            if (at == -1) {
                break;
            }
            builder.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        builder.append(template, start, template.length());
        // Arguments beyond the placeholders are appended in brackets: "x=%s" with 1 and 2 gives
        // "x=1 [2]".
        if (i < args.length) {
            builder.append(" [").append(args[i++]);
            while (i < args.length) {
                builder.append(", ").append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
