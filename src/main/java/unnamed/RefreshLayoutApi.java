package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

//内部使用的RefreshLayout API
public interface RefreshLayoutApi {
    ValueAnimator animateSpring(int i);

    @NonNull
    RefreshLayoutHandler getRefreshHeader();

    @NonNull
    RefreshLayout getRefreshFooter();

    RefreshLayoutApi resetNoMoreData();

    RefreshLayoutApi finishLoadMore(int i, boolean b);

    RefreshLayoutApi setDragRate(int i);

    RefreshLayoutApi setFooterView(@NonNull LoadMoreComponent loadMoreComponent, boolean b);

    RefreshLayoutApi setFooterNoMoreData(@NonNull LoadMoreComponent loadMoreComponent, boolean b);

    RefreshLayoutApi setEnableRefresh(boolean b);

    RefreshLayoutApi setHeaderHeight(@NonNull LoadMoreComponent loadMoreComponent, int i);

    RefreshLayoutApi setRefreshContent(@NonNull LoadMoreComponent loadMoreComponent);

    RefreshLayoutApi setState(@NonNull RefreshState state);

}
