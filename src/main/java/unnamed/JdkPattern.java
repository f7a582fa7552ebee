package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A {@link RegexPattern} backed by a {@code java.util.regex.Pattern}. */
final class JdkPattern extends RegexPattern {
    private final Pattern pattern;

    JdkPattern(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public int flags() {
        return pattern.flags();
    }

    @Override
    public RegexMatcher matcher(CharSequence charSequence) {
        final Matcher matcher = pattern.matcher(charSequence);
        return new RegexMatcher() {
            @Override
            public boolean matches() {
                return matcher.matches();
            }

            @Override
            public boolean find(int index) {
                return matcher.find(index);
            }

            @Override
            public int start() {
                return matcher.start();
            }

            @Override
            public int end() {
                return matcher.end();
            }
        };
    }

    @Override
    public String pattern() {
        return pattern.pattern();
    }

    @Override
    public String toString() {
        return pattern.toString();
    }
}
