/*
 * Callback contract for building a SmartRefreshLayout header: given a context and the layout that
 * will host it, an implementation must return a non-null RefreshHeader.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import android.content.Context;

import androidx.annotation.NonNull;

public interface ComponentFactory {
    @NonNull
    RefreshHeader create(
            @NonNull Context context,
            @NonNull RefreshLayout refreshLayout);
}
