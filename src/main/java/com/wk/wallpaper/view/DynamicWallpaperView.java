/*
 * Displays one live-wallpaper item: a small thumbnail image stays visible while an attached
 * VideoPlayView buffers, and an overlay offers loop or normal playback before the wallpaper is
 * applied through WallpaperDownloader. onItemChanged and refresh load the thumbnail, and the
 * player's state listener hides it only for events whose position matches the one stored by
 * attachVideoPlayer. loadData must run before the overlay buttons act, because it installs their
 * listeners with the callback, flag and type to pass on. pause, resume and playFrom delegate to
 * the attached player.
 */
package com.wk.wallpaper.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wk.wallpaper.R;
import com.wk.wallpaper.bean.WallPaperSourceBean;
import com.wk.wallpaper.databinding.ViewDynamicWallpaperBinding;
import com.wk.wallpaper.realpage.details.view.VideoPlayView;

import unnamed.DownloadCallback;
import unnamed.ImageLoader;
import unnamed.LoadingDialogHelper;
import unnamed.Logger2;
import unnamed.PageLoader;
import unnamed.StringDecryptor;
import unnamed.ToastUtils2;
import unnamed.WallpaperDownloader;

/**
 * Binding type fixes the layout; inflateLayout assigns binding, which every other method then
 * dereferences.
 */
public class DynamicWallpaperView extends BaseWallpaperView<ViewDynamicWallpaperBinding> {

    /**
     * Set by attachVideoPlayer and compared with the position each player callback reports, so
     * events meant for another item are ignored.
     */
    private int position;
    /**
     * Stored by onItemChanged, which also passes the same value to setWallpaperType.
     */
    private int index;
    private VideoPlayView videoPlayView;

    public DynamicWallpaperView(@NonNull Context context) {
        super(context);
    }

    public DynamicWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inflateLayout(Context context) {
        // Inflates into this view as parent, then binds the resulting hierarchy so the overlay,
        // thumbnail and containers are reachable.
        binding = ViewDynamicWallpaperBinding.bind(ViewGroup.inflate(context, R.layout.view_dynamic_wallpaper, this));
        // Tapping the action bar only dismisses the playback-choice overlay; it never applies
        // anything.
        binding.actionBar.setOnClickListener(v -> onOverlayClick(v));
    }

    @SensorsDataInstrumented
    private void onOverlayClick(View v) {
        if (binding.overlay.container.getVisibility() == VISIBLE) {
            binding.overlay.container.setVisibility(GONE);
        }
        // Click is tracked whether or not the overlay was showing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getWallpaperType() {
        // Fixed type value reported by this view for dynamic wallpapers.
        return 1;
    }

    @Override
    public void setWallpaperType(int wallpaperType) {
        // Only 2 changes the action bar; any other value leaves it unchanged, and nothing here
        // hides the texture option again.
        if (wallpaperType == 2) {
            binding.actionBar.showTexture();
        }
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {

    }

    @Override
    public void setLoading(boolean loading) {
        // The loading flag is forwarded directly as the action bar's favorite state.
        binding.actionBar.setFavorite(loading);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void refresh() {

        if (getContext() == null) return;
        // Re-shown so the still image covers the player until buffering ends or rendering starts
        // again for this position.
        binding.thumbnail.setVisibility(VISIBLE);
        ImageLoader.with(getContext()).
                load(wallpaperData.getSourceUrlSmall())
                .into(binding.thumbnail);
        binding.actionBar.refresh();
    }

    public void playFrom(int type) {

        // Requires attachVideoPlayer to have run first; otherwise videoPlayView is still null.
        videoPlayView.bindBean(getData(), type);
    }

    @Override
    public void onItemChanged(WallPaperSourceBean.RecordsBean data, int index, String title) {
        wallpaperData = data;
        this.index = index;

        binding.thumbnail.setVisibility(VISIBLE);
        ImageLoader.with(getContext()).
                load(data.getSourceUrlSmall())
                .into(binding.thumbnail);
        // Base-class helper updates the favorite state on the action bar for the new data.
        refreshFavorite(binding.actionBar);
        // The item index doubles as the type, so index 2 shows the texture option and every other
        // index leaves it unchanged.
        setWallpaperType(index);

        Logger2.logPairDebug(getClass().getSimpleName(), StringDecryptor.decrypt("") + data.getTitle() + StringDecryptor.decrypt("") + data.getSourceUrl());
    }

    @Override
    public void loadData(DownloadCallback callback, boolean isMe, int type) {
        if (getContext() == null) {
            return;
        }

        // The overlay stays visible until a play button or the action bar hides it.
        binding.overlay.container.setVisibility(VISIBLE);


        // Listeners capture this call's callback, flag and type; a later loadData replaces them
        // with its own arguments.
        binding.overlay.loopPlayButton.setOnClickListener(v -> onLoopPlayClick(type, callback, isMe, v));
        binding.overlay.normalPlayButton.setOnClickListener(v -> onNormalPlayClick(type, callback, isMe, v));
    }

    @SensorsDataInstrumented
    private void onNormalPlayClick(int type, DownloadCallback callback, boolean isMe, View v) {
        // Casts the context to Activity, so this view must live in an Activity; false selects
        // non-looping playback.
        WallpaperDownloader.getInstance().applyWallpaper((Activity) getContext(), wallpaperData, false, type, callback, isMe, 1);
        binding.overlay.container.setVisibility(GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLoopPlayClick(int type, DownloadCallback callback, boolean isMe, View v) {
        // Same as normal play except true requests looping.
        WallpaperDownloader.getInstance().applyWallpaper((Activity) getContext(), wallpaperData, true, type, callback, isMe, 1);
        binding.overlay.container.setVisibility(GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void loadMore() {
        PageLoader.startPaging();
    }

    public void attachVideoPlayer(VideoPlayView player, int position) {
        this.position = position;
        this.videoPlayView = player;

        // Loading dialog opens at once; buffering start or end for this position, or any error,
        // dismisses it.
        LoadingDialogHelper.show(getContext(),
                StringDecryptor.decrypt(
                        ""));

        player.setOnVideoStateListener(new VideoPlayView.VideoStateListener() {
            @Override
            public void onInfoChange(int position2) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                );
                getPosition(DynamicWallpaperView.this);
            }

            @Override
            public void onBufferingStart(int position2) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                );
                // Buffering start dismisses the dialog but leaves the thumbnail showing.
                if (position2 == getPosition(DynamicWallpaperView.this))
                    LoadingDialogHelper.dismiss();
            }

            @Override
            public void onBufferingEnd(int position2) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                );
                Logger2.logPairInfo(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                                + position2 + StringDecryptor.decrypt("") + getPosition(DynamicWallpaperView.this)
                );
                // Example: attached at position 3, an event for 3 hides the thumbnail and dialog,
                // while an event for 4 changes nothing.
                if (position2 == getPosition(DynamicWallpaperView.this)) {
                    binding.thumbnail.setVisibility(GONE);
                    LoadingDialogHelper.dismiss();
                }
            }

            @Override
            public void onRenderStart(int position2) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                );
                // Render start hides the thumbnail but does not dismiss the dialog.
                if (position2 == getPosition(DynamicWallpaperView.this)) {
                    binding.thumbnail.setVisibility(GONE);

                }
            }

            @Override
            public void onPaused() {

                Logger2.logPairInfo(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
);
            }

            @Override
            public void onResumed() {
                Logger2.logPairInfo(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));

            }

            @Override
            public void onError(int position, String info) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + position);
                // Errors are not filtered by position: a toast shows the message and position, and
                // the dialog closes.
                ToastUtils2.showToast(getContext(), info + StringDecryptor.decrypt("") + position);
                LoadingDialogHelper.dismiss();
            }

            @Override
            public void onInfoUpdate(int position2) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
                getPosition(DynamicWallpaperView.this);
            }
        });

        // Player is added only after its listener is set, so early state events are not missed.
        binding.videoContainer.addView(player);
        // When loading completes, playback resumes as if started by the play button.
        player.setLoadCompleteListener(new Runnable() {
            @Override
            public void run() {
                player.resumeFromButton();
            }
        });

    }

    /**
     * Static reader used by the listener callbacks to get the position stored at attach time.
     */
    public static int getPosition(DynamicWallpaperView view) {
        return view.position;
    }

    public VideoPlayView getVideoPlayView() {
        return videoPlayView;
    }

    /**
     * Safe to call before attachVideoPlayer; with no player it does nothing.
     */
    public void pause() {
        if (null != videoPlayView)
            videoPlayView.pause();
    }

    public void resume() {
        if (null != videoPlayView)
            videoPlayView.play();


    }
}
