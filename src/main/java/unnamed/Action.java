/*
 * Declares a single callback with no arguments and no result, marked as unavailable under GWT.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

@GwtIncompatible
public interface Action {

   void run();
}
