/*
 * Abstract compiled-pattern type whose static factory and PCRE check are forwarded to
 * RegexPlatform; subclasses supply the flags, matcher, source pattern and string form.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public abstract class RegexPattern {
    public static RegexPattern compile(String str) {
        return RegexPlatform.compilePattern(str);
    }

    public static boolean isPcreLike() {
        return RegexPlatform.isPcreLike();
    }

    public abstract int flags();

    public abstract RegexMatcher matcher(CharSequence charSequence);

    public abstract String pattern();

    @Override
    public abstract String toString();
}
