package unnamed;

import java.util.regex.Pattern;

/** Compiles {@link RegexPattern}s with {@code java.util.regex}. */
final class RegexPlatform {

    private RegexPlatform() {
    }

    static RegexPattern compilePattern(String pattern) {
        return new JdkPattern(Pattern.compile(Checks.checkNotNull(pattern)));
    }

    /** {@code java.util.regex} patterns follow the PCRE syntax. */
    static boolean isPcreLike() {
        return true;
    }
}
