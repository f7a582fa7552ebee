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
import unnamed.RequestBuilder;
import unnamed.StringDecryptor;
import unnamed.Transformations;
import unnamed.WallpaperDownloader;

public class LazyStaticWallpaperView extends BaseWallpaperView<ViewStaticWallpaperLazyBinding> {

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
    public void showPreview() {
        binding.controlView.showPreview();
    }

    @Override
    public void inflateLayout(Context context) {
        binding = ViewStaticWallpaperLazyBinding.bind(inflate(context, R.layout.view_static_wallpaper_lazy, this));
    }

    @Override
    public void onBack() {
        PageNavigator.back();
    }




    @Override
    public void setFavorite(boolean favorite) {
        binding.controlView.setFavorite(favorite);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
    }

    public void startLoading() {
        binding.controlView.startLoading();
    }

    @Override
    public void bindWallpaper(WallPaperSourceBean.RecordsBean bean, int position, String channelId) {
        this.wallpaperData = bean;
        this.position = position;
        binding.controlView.bindData(bean, channelId);
        Logger2.logPairDebug(getClass().getSimpleName(),StringDecryptor.decrypt("")+bean.getSourceUrl());
        RequestBuilder loadBuilder = ImageLoader.with(getContext()).load(bean.getSourceUrl());
        ImageRequestBuilder imageLoadBuilder = (ImageRequestBuilder) loadBuilder.placeholder(R.drawable.bg_detail_loading).error(R.drawable.bg_detail_loading).crossFade();
        imageLoadBuilder.transform(Transformations.create()).into(binding.ivPreview);
        refreshFavorite(binding.controlView);
        onStateChanged(position);
    }

    @Override
    public void onStop() {
        binding.controlView.onStop();
    }

    @Override
    public void onStateChanged(int state) {
        if (state== 2){
            binding.controlView.updateState(state);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void applyWallpaper(DownloadCallback callback, boolean isLive, int from) {
        if (getContext()==null) return;
        WallpaperDownloader.getInstance().applyWallpaperDirect((Activity) getContext(), wallpaperData, from, callback,isLive, 3);
    }

    @Override
    public int getWallpaperType() {
        return 2;
    }
}
