/*
 * Shows one still-image wallpaper item in the detail pager. onItemChanged stores the item, binds
 * the control view and loads the full source URL straight into staticImage. There is no cover or
 * player here. The charge check is scheduled only when a caller invokes startLoading. Applying the
 * wallpaper goes through WallpaperDownloader's direct path, using the hosting Activity.
 */
package com.wk.wallpaper.realpage.details.view.real;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.wk.wallpaper.R;
import com.wk.wallpaper.bean.WallPaperSourceBean;
import com.wk.wallpaper.databinding.ViewStaticWallpaperLazyBinding;
import com.wk.wallpaper.view.BaseWallpaperView;

import unnamed.DownloadCallback;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.Logger2;
import unnamed.PageNavigator;
import unnamed.StringDecryptor;
import unnamed.Transformations;
import unnamed.TransitionFactory;
import unnamed.WallpaperDownloader;

public class LazyStaticWallpaperView extends BaseWallpaperView<ViewStaticWallpaperLazyBinding> {

    /**
     * Pager position of the bound item, set in onItemChanged.
     */
    private int position;


    public LazyStaticWallpaperView(@NonNull Context context) {
        super(context);
    }

    public LazyStaticWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LazyStaticWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs,  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void showEmpty() {
        // Only restores the control view's call-show state; no image is reloaded.
        binding.controlView.restoreCallShowState();
    }

    @Override
    public void inflateLayout(Context context) {
        binding = ViewStaticWallpaperLazyBinding.bind(inflate(context, R.layout.view_static_wallpaper_lazy, this));
    }

    @Override
    public void loadMore() {
        PageNavigator.back();
    }




    @Override
    public void setLoading(boolean favorite) {
        binding.controlView.setFavorite(favorite);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
    }

    /**
     * Schedules the control view's charge check. onItemChanged does not do this, so callers must
     * trigger it separately.
     */
    public void startLoading() {
        binding.controlView.scheduleChargeCheck();
    }

    @Override
    public void onItemChanged(WallPaperSourceBean.RecordsBean bean, int position, String channelId) {
        this.wallpaperData = bean;
        this.position = position;
        binding.controlView.bindData(bean, channelId);
        Logger2.logPairDebug(getClass().getSimpleName(),StringDecryptor.decrypt("")+bean.getSourceUrl());
        ImageRequestBuilder loadBuilder = ImageLoader.with(getContext()).load(bean.getSourceUrl());
        // The placeholder and the error image use the same loading drawable, so a failed load
        // keeps showing that drawable.
        ImageRequestBuilder imageLoadBuilder = ((ImageRequestBuilder) ((ImageRequestBuilder) loadBuilder.placeholder(R.drawable.bg_detail_loading)).error(R.drawable.bg_detail_loading)).transition(TransitionFactory.defaultFactory());
        ((ImageRequestBuilder) imageLoadBuilder.transform(Transformations.create())).into(binding.staticImage);
        refreshFavorite(binding.controlView);
        // The position is passed as the state, so applyMode runs only at position 2.
        setWallpaperType(position);
    }

    @Override
    public void refresh() {
        binding.controlView.hideGuide();
    }

    @Override
    public void setWallpaperType(int state) {
        if (state== 2){
            binding.controlView.applyMode(state);
        }
    }

    /**
     * Annotated for API 24 and up. The context is cast to Activity, and without a context nothing
     * happens.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void loadData(DownloadCallback callback, boolean isLive, int from) {
        if (getContext()==null) return;
        WallpaperDownloader.getInstance().applyWallpaperDirect((Activity) getContext(), wallpaperData, from, callback,isLive, 3);
    }

    @Override
    public int getWallpaperType() {
        // Returns 2 for this static view; the video view returns 1.
        return 2;
    }
}
