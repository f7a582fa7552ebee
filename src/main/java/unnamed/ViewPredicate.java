/*
 * Two separate tests, primary and secondary, that a View can be checked against.
 */
package unnamed;

import android.view.View;

public interface ViewPredicate {
    boolean matchesPrimary(View view);

    boolean matchesSecondary(View view);
}
