/*
 * Maps a variable name to a RegexPattern, with isReady telling callers whether lookups can be
 * made.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

@GwtIncompatible
public interface Resolver {

    boolean isReady();

    RegexPattern resolve(String variableName);

}
