/*
 * Callback contract for handling a received Intent together with its Context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public interface IntentHandler {
   void onReceive(Context context, Intent intent);
}
