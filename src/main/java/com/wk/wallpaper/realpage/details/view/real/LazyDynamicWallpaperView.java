/*
 * Shows one video wallpaper item inside the detail pager. onItemChanged stores the item, binds the
 * control view, shows the item's small cover image and prefetches the full source URL. Playback
 * comes from a VideoPlayView that is handed in later through attachVideoView. The player's
 * callbacks hide the cover and the loading indicator only for the index recorded at attach time,
 * and pause, resume and playAt all forward to that attached player. Applying the wallpaper is
 * delegated to WallpaperDownloader, using the Activity that hosts this view.
 */
package com.wk.wallpaper.realpage.details.view.real;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wk.wallpaper.R;
import com.wk.wallpaper.bean.WallPaperSourceBean;
import com.wk.wallpaper.databinding.ViewDynamicWallpaperLazyBinding;
import com.wk.wallpaper.realpage.details.view.VideoPlayView;
import com.wk.wallpaper.view.BaseWallpaperView;

import unnamed.DownloadCallback;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.PageNavigator;
import unnamed.StringDecryptor;
import unnamed.ToastUtil;
import unnamed.UrlPreloader;
import unnamed.WallpaperDownloader;

public class LazyDynamicWallpaperView extends BaseWallpaperView<ViewDynamicWallpaperLazyBinding>  {
    /**
     * Player supplied by attachVideoView. It stays null until then, which is why pause and resume
     * check it before use.
     */
    private VideoPlayView videoView;
    /**
     * Pager position of the bound item, recorded by onItemChanged.
     */
    private int position;
    /**
     * Index the attached player was bound for. Callbacks that report any other index leave the
     * cover and the loading indicator unchanged.
     */
    private int playIndex;

    public LazyDynamicWallpaperView(@NonNull Context context) {
        super(context);
    }

    public LazyDynamicWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LazyDynamicWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the current item's cover thumbnail again and restores the control view's call-show
     * state. Then it preloads the full-size source URL.
     */
    @Override
    public void showEmpty() {
        // With no context it returns early and leaves the view unchanged.
        if (getContext()==null){
            return;
        }
        binding.coverImage.setVisibility(VISIBLE);
        ImageLoader.with(getContext()).load(wallpaperData.getSourceUrlSmall()).into(binding.coverImage);
        binding.controlView.restoreCallShowState();
        UrlPreloader.preload(wallpaperData.getSourceUrl());
    }

    @Override
    public void inflateLayout(Context context) {
        // Every other method here dereferences binding, so this inflation must run before any of
        // them.
        binding = ViewDynamicWallpaperLazyBinding.bind(inflate(context, R.layout.view_dynamic_wallpaper_lazy, this));
        binding.controlView.setVisibility(VISIBLE);
    }

    /**
     * Navigates back instead of loading more items.
     */
    @Override
    public void loadMore() {
        PageNavigator.back();
    }

    /**
     * Binds the attached player to this view's data at the given index. videoView must already
     * have been set by attachVideoView.
     */
    public void playAt(int i){
        videoView.bindBean(getData(), i);
    }

    @Override
    public void setWallpaperType(int state) {
        // Only state 2 reaches applyMode. Any other value leaves the control view as it is.
        if (state== 2){
            binding.controlView.applyMode(state);
        }
    }

    @Override
    public void loadData(DownloadCallback callback, boolean isLive, int from) {
        // The hosting context is cast to Activity, so this view must live in an Activity. Without
        // a context nothing is applied.
        if (getContext()==null) return;
        WallpaperDownloader.getInstance().applyWallpaper((Activity) getContext(), wallpaperData, true, from, callback, isLive, 1);
    }

    @Override
    public void setLoading(boolean favorite) {
        // Forwards the flag to the control view's favorite marker.
        binding.controlView.setFavorite(favorite);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {

    }

    @Override
    public int getWallpaperType() {
        // Returns 1 for this video view; the static view returns 2.
        return 1;
    }

    @Override
    public void onItemChanged(WallPaperSourceBean.RecordsBean bean, int position, String channelId) {
        this.wallpaperData = bean;
        this.position = position;
        // The cover is shown again for each new item. It stays until a render-start or
        // buffering-end callback for playIndex hides it.
        binding.coverImage.setVisibility(VISIBLE);
        binding.controlView.bindData(bean, channelId);
        ImageLoader.with(getContext()).load(bean.getSourceUrlSmall()).into(binding.coverImage);
        // Runs after bindData, so the favorite refresh acts on a control view that is already
        // bound to the new item.
        refreshFavorite(binding.controlView);
        // The position is passed as the state, so applyMode runs only for the item at position 2.
        setWallpaperType(position);
        Logger2.logPairDebug(getClass().getSimpleName(), StringDecryptor.decrypt("") + bean.getTitle() + StringDecryptor.decrypt("")+ bean.getSourceUrl());
        UrlPreloader.prefetch(bean.getSourceUrl());
    }

    @Override
    public void refresh() {
        binding.controlView.hideGuide();
    }

    public VideoPlayView getVideoPlayView() {
        return videoView;
    }

    public void pause() {
        if (videoView!=null){
            videoView.pause();
        }
    }

    public void resume() {
        if (videoView!=null){
            videoView.play();
        }
    }

    /**
     * Takes over a player for this page. It records the index, shows the loading indicator,
     * schedules the charge check, installs the state callbacks and adds the player to videoParent.
     * Because the player is an Android View, it must not still have another parent when addView
     * runs, or addView throws.
     */
    public void attachVideoView(VideoPlayView videoView, int i) {
        this.playIndex = i;
        this.videoView = videoView;
        binding.controlView.setLoadingVisibility(true);
        binding.controlView.scheduleChargeCheck();
        videoView.setOnVideoStateListener(new VideoPlayView.VideoStateListener() {
            @Override
            public void onPaused() {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }

            @Override
            public void onResumed() {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }

            @Override
            public void onRenderStart(int index) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                // Example: after attaching with i = 3, onRenderStart(2) leaves the cover visible,
                // while onRenderStart(3) hides it.
                if (index == playIndex) {
                    binding.coverImage.setVisibility(GONE);
                }
            }

            @Override
            public void onBufferingStart(int index) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                // Clears the loading indicator when buffering starts, but only for the matching
                // index.
                if (index == playIndex) {
                    binding.controlView.setLoadingVisibility(false);
                }
            }

            @Override
            public void onBufferingEnd(int index) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                Logger2.logPairInfo(StringDecryptor.decrypt(""),  StringDecryptor.decrypt("") + index  + StringDecryptor.decrypt("")  + playIndex);
                // Buffering end is the one callback that clears both the cover and the loading
                // indicator for the matching index.
                if (index== playIndex){
                    binding.coverImage.setVisibility(GONE);
                    binding.controlView.setLoadingVisibility(false);
                }
            }

            @Override
            public void onInfoChange(int index) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                if (index == playIndex) {
                    binding.controlView.setLoadingVisibility(false);
                }
            }

            @Override
            public void onInfoUpdate(int index) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                if (index == playIndex) {
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors are not filtered by index. Any failure shows a toast with the message and
                // code, and clears the loading indicator.
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") +code);
                ToastUtil.show(msg + StringDecryptor.decrypt("")+ code);
                binding.controlView.setLoadingVisibility(false);
            }
        });
        binding.videoParent.addView(videoView);
        // When the player reports load complete, playback restarts through resumeFromButton.
        videoView.setLoadCompleteListener(new Runnable() {
            @Override
            public void run() {
                videoView.resumeFromButton();
            }
        });
    }
}
