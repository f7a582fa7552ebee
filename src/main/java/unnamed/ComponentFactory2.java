/*
 * Factory for the LoadMoreFooter shown in a RefreshLayout; the arguments and the result are all
 * non-null.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import android.content.Context;

import androidx.annotation.NonNull;

public interface ComponentFactory2 {

    @NonNull
    LoadMoreFooter create(@NonNull Context context, @NonNull RefreshLayout layout);
}
