/*
 * Shows one wallpaper record either as a still picture or as a video with a cover image, and
 * carries the video player assigned to it. setData picks the layout by the record's type: type 1
 * shows the video area and a small cover image, and any other type loads the full source into the
 * picture view. bindVideoPlayView attaches a shared VideoPlayView, records its position, and uses
 * player callbacks to hide the cover and loading indicator once that position buffers or renders.
 * release, pause, resume and setIsMute forward to the bound player.
 */
package com.wk.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wk.wallpaper.R;
import com.wk.wallpaper.bean.WallPaperSourceBean.RecordsBean;
import com.wk.wallpaper.databinding.ViewDisplayWallpaperBinding;
import com.wk.wallpaper.realpage.details.view.VideoPlayView;

import org.jetbrains.annotations.NotNull;

import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.StringDecryptor;
import unnamed.ToastUtil;
import unnamed.WallpaperVideoController;

public class LazyWallpaperDisplayView extends ConstraintLayout implements WallpaperVideoController {

    private ViewDisplayWallpaperBinding binding;
    private VideoPlayView playView;
    private RecordsBean recordData;
    /**
     * Position given to bindVideoPlayView; player callbacks only change this view's overlays when
     * their int argument equals this value.
     */
    private int playIndex;

    public LazyWallpaperDisplayView(@NonNull @NotNull Context context) {
        super(context);
        initView(context);
    }

    public LazyWallpaperDisplayView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LazyWallpaperDisplayView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the parent attaches the inflated layout directly to this view, so bind
        // receives this view as the root.
        View root = inflate(context, R.layout.view_display_wallpaper, this);
        binding = ViewDisplayWallpaperBinding.bind(root);
    }

    @Override
    public RecordsBean getData() {
        return recordData;
    }


    @Override
    public VideoPlayView getVideoPlayView() {
        return playView;
    }

    @Override
    public int getWallpaperType() {
        // Reads recordData without a check, so setData must run before this and before any method
        // that calls it.
        return recordData.getType();
    }

    @Override
    public void release() {
        if (getContext() != null) {
            // Only type 1 has a player to stop: the cover is shown and reloaded first so a still
            // frame covers the paused video.
            if (getWallpaperType() == 1) {
                binding.coverView.setVisibility(VISIBLE);
                ImageLoader.with(getContext())
                        .load(recordData.getSourceUrlSmall())
                        .into(binding.coverView);
                pause();
            }
        }
    }

    @Override
    public void setWallpaperType(int wallpaperType) {
        // The type is not stored here; it is passed with the current record to the player, so
        // bindVideoPlayView and setData must both have run.
        playView.bindBean(getData(), wallpaperType);
    }

    //绑定播放库
    @Override
    public void bindVideoPlayView(VideoPlayView videoPlayView, int pos) {
        playIndex = pos;
        playView = videoPlayView;
        // The indicator stays up from binding until buffering ends, an info change arrives for
        // this position, or an error occurs.
        binding.loadingIndicator.setVisibility(VISIBLE);

        videoPlayView.setOnVideoStateListener(new VideoPlayView.VideoStateListener() {
            @Override
            public void onInfoChange(int wha) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                if (wha == playIndex) {
                    binding.loadingIndicator.setVisibility(GONE);
                }
            }

            @Override
            public void onInfoUpdate(int wha) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                if (wha == playIndex) {
                    binding.loadingIndicator.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onBufferingStart(int wha) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                if (wha == playIndex) {
                    binding.loadingIndicator.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onBufferingEnd(int wha) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + wha + StringDecryptor.decrypt("") + playIndex);
                // Buffering end is the one event that clears both overlays; render start only
                // hides the cover, and info updates or buffering start bring the indicator back.
                if (wha == playIndex) {
                    binding.coverView.setVisibility(GONE);
                    binding.loadingIndicator.setVisibility(GONE);
                }
            }

            @Override
            public void onRenderStart(int wha) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                if (wha == playIndex) {
                    binding.coverView.setVisibility(GONE);
                }
            }

            @Override
            public void onPaused() {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }

            @Override
            public void onResumed() {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }

            @Override
            public void onError(int what, String msg) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + what);
                ToastUtil.show(msg + StringDecryptor.decrypt("") + what);
                // Unlike the other callbacks, this one does not compare against playIndex, so an
                // error hides the indicator whatever position it is for.
                binding.loadingIndicator.setVisibility(GONE);
            }
        });

        // ViewGroup.addView rejects a child that already has a parent, so the player must be
        // detached from its previous holder before it is bound here.
        binding.videoHolder.addView(videoPlayView);
        // When loading completes, playback starts through the player's own resumeFromButton.
        videoPlayView.setLoadCompleteListener(videoPlayView::resumeFromButton);
    }


    // 绑定播放数据 支持视频和壁纸封面图
    @Override
    public void setData(RecordsBean data) {
        recordData = data;
        if (getWallpaperType() == 1) {
            binding.videoLayout.setVisibility(VISIBLE);
            binding.pictureView.setVisibility(GONE);
            // The small cover stays visible over the video area until the player reports render
            // start or buffering end.
            binding.coverView.setVisibility(VISIBLE);
            ImageLoader.with(getContext())
                    .load(data.getSourceUrlSmall())
                    .placeholder(R.drawable.bg_detail_loading)
                    .error(R.drawable.bg_detail_loading)
                    .into(binding.coverView);
        } else {
            // Non-video records load the full-size source, not the small one, and never show the
            // cover.
            binding.pictureView.setVisibility(VISIBLE);
            binding.videoLayout.setVisibility(GONE);
            ImageLoader.with(getContext())
                    .load(data.getSourceUrl())
                    .placeholder(R.drawable.bg_detail_loading)
                    .error(R.drawable.bg_detail_loading)
                    .into(binding.pictureView);
        }
    }

    @Override
    public void pause() {
        // Player controls are null-guarded, so they do nothing until bindVideoPlayView has run.
        if (playView != null) {
            playView.pause();
        }
    }

    @Override
    public void resume() {
        if (playView != null) {
            playView.play();
        }
    }

    public void setIsMute(boolean isMute) {
        if (playView != null) {
            playView.setIsMute(isMute);
        }
    }

}
