/*
 * Implements WallpaperControl for a LazyDynamicWallpaperView and ties its video to the host
 * lifecycle. The constructor registers the instance as an observer, so ON_PAUSE, ON_RESUME and
 * ON_DESTROY arrive at pause, resume and release. playAt stores the player it is given before
 * starting it. The three lifecycle methods act only on that last-bound view, and only when its
 * data reports type 1. onItemBound and onPageChanged do nothing.
 */
package com.wk.wallpaper.realpage.details.control.impl;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.wk.wallpaper.bean.WallPaperSourceBean;
import com.wk.wallpaper.realpage.details.view.VideoPlayView;
import com.wk.wallpaper.realpage.details.view.real.LazyDynamicWallpaperView;
import com.wk.wallpaper.view.DynamicWallpaperView;
import com.wk.wallpaper.view.LazyWallpaperDisplayView;

import java.lang.ref.WeakReference;

import unnamed.Logger2;
import unnamed.StringDecryptor;
import unnamed.ToastUtil;
import unnamed.WallpaperControl;
import unnamed.WallpaperListView;

public class LazyControlImpl implements WallpaperControl, LifecycleObserver {

    /**
     * Held weakly so this observer, which the lifecycle keeps alive, does not also keep a detached
     * view alive. It is null until the first playAt and is cleared by release once the video has
     * been freed.
     */
    private WeakReference<LazyDynamicWallpaperView> viewRef;

    public LazyControlImpl(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    /**
     * Makes a new reference when none exists, when the old view has been collected, or when a
     * different view (by equals) arrives. Binding the same view again keeps the existing
     * reference.
     */
    private void bindView(LazyDynamicWallpaperView view) {
        if(viewRef == null) {
            viewRef = new WeakReference<>(view);
        }else {
            if(viewRef.get() != null){
                if(!viewRef.get().equals(view)) {
                    viewRef.clear();
                    viewRef = new WeakReference<>(view);
                }
            }else viewRef = new WeakReference<>(view);
        }
    }

    @Override
    public void onItemBound(WallPaperSourceBean.RecordsBean data, WallpaperListView parentView) {

    }

    @Override
    public void playAt(LazyDynamicWallpaperView player, int index) {
        // Binding comes first so that later lifecycle callbacks reach this player.
        bindView(player);
        player.playAt(index);
    }

    @Override
    public void onPageChanged(LazyWallpaperDisplayView parent, int position) {

    }

    @Override
    public void showError(DynamicWallpaperView parent, int position) {
        ToastUtil.show(StringDecryptor.decrypt(""));
    }

    @Override
    public void releaseVideo(VideoPlayView videoPlayView) {
        // Null input is ignored. The player is released before the view is removed from its
        // parent. A parent that is not a ViewGroup leaves the view attached.
        if(videoPlayView != null) {
            videoPlayView.release();
            ViewParent viewParent = videoPlayView.getParent();
            if(viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(videoPlayView);
            }
            Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Override
    public void pause() {
        // Nothing happens before any playAt, after the view has been collected, when its data is
        // null, or for any type other than 1.
        if(viewRef != null && viewRef.get() != null) {
            if(viewRef.get().getData() != null) {
                if(viewRef.get().getData().getType() == 1) viewRef.get().pause();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void release() {
        if(viewRef != null && viewRef.get() != null) {
            if(viewRef.get().getData() != null) {
                // The reference is cleared only after a type 1 view that has a video view is
                // released; in every other case it stays bound.
                if(viewRef.get().getData().getType() == 1 && viewRef.get().getVideoPlayView() != null) {
                    releaseVideo(viewRef.get().getVideoPlayView());
                    viewRef.clear();
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void resume() {
        if(viewRef != null && viewRef.get() != null) {
            if(viewRef.get().getData() != null) {
                if(viewRef.get().getData().getType() == 1) viewRef.get().resume();
            }
        }
    }
}
