/*
 * Marker interface with no members; its annotations make parameters non-null by default and flag
 * ignored return values.
 */
package unnamed;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
public interface NonNullByDefault {
}
