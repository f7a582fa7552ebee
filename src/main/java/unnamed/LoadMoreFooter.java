/*
 * Refresh-library footer contract that adds a call to turn the footer's no-more-data state on or
 * off.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import androidx.annotation.RestrictTo;

public interface LoadMoreFooter extends RefreshInternal {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);
}
