/*
 * Declares the operations a refresh layout offers to its own components: animation, header and
 * footer access, load-more and no-more-data control, drag rate, header height, content and
 * RefreshState updates.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

//内部使用的RefreshLayout API
public interface RefreshLayoutApi {
    ValueAnimator animateSpring(int i);

    @NonNull
    RefreshLayoutHandler getRefreshHeader();

    @NonNull
    RefreshLayout getRefreshFooter();

    /**
     * From here on every method returns RefreshLayoutApi, so calls can be chained.
     */
    RefreshLayoutApi resetNoMoreData();

    RefreshLayoutApi finishLoadMore(int i, boolean b);

    RefreshLayoutApi setDragRate(int i);

    RefreshLayoutApi setFooterView(@NonNull RefreshInternal loadMoreComponent, boolean b);

    RefreshLayoutApi setFooterNoMoreData(@NonNull RefreshInternal loadMoreComponent, boolean b);

    RefreshLayoutApi setEnableRefresh(boolean b);

    RefreshLayoutApi setHeaderHeight(@NonNull RefreshInternal loadMoreComponent, int i);

    RefreshLayoutApi setRefreshContent(@NonNull RefreshInternal loadMoreComponent);

    RefreshLayoutApi setState(@NonNull RefreshState state);

}
