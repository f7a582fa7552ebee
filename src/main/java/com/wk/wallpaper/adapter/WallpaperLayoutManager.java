/*
 * Pages a RecyclerView one item at a time with a PagerSnapHelper and tracks the selected page from
 * child attach and detach callbacks. It reports changes to an OnWallpaperPageListener as
 * WallpaperListView items. The newest attached position is remembered. When a different position
 * detaches, that newest position becomes selected, the listener is told, and the detached
 * position's view is asked to refresh. Children are cast to WallpaperListView, so other item views
 * fail the cast.
 */
package com.wk.wallpaper.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.wk.wallpaper.realpage.wallpaper4d.view.Lazy4dWallpaperView;

import unnamed.StringDecryptor;
import unnamed.Logger2;
import unnamed.WallpaperListView;

public class WallpaperLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private OnWallpaperPageListener pageListener;
    /**
     * True until the first child attaches; that child's position then becomes selectedPosition
     * without any detach.
     */
    private boolean initialSelectPending = true;
    private int selectedPosition = -1;
    private final PagerSnapHelper snapHelper;
    private int lastAttachedPosition = -1;

    public WallpaperLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        snapHelper = new PagerSnapHelper();
    }

    public void setPageListener(OnWallpaperPageListener listener) {
        pageListener = listener;
    }

    public void setInitialSelectPending(boolean initialSelectPending) {
        this.initialSelectPending = initialSelectPending;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        int position = getPosition(view);
        Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + position + StringDecryptor.decrypt("") + initialSelectPending);
        if (initialSelectPending) {
            selectedPosition = position;
            initialSelectPending = false;
            if (pageListener != null) {
                // findViewByPosition can return null here, and null passes the cast, so the
                // listener may receive null.
                WallpaperListView listView = (WallpaperListView)findViewByPosition(position);
                pageListener.onPageDeselected(listView, selectedPosition);
            }
        }
        lastAttachedPosition = position;
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        int position = getPosition(view);

        // A detach at the newest attached position happens when the user goes back to the earlier
        // page, so the selection stays as it was. Example: 2 attaches while 1 is shown, then 2
        // detaches; 2 equals lastAttachedPosition, so nothing changes.
        if (lastAttachedPosition == position) {
            return;
        }

        selectedPosition = lastAttachedPosition;
        // Casting null succeeds, so lastAttachedView can be null when it is passed to
        // onPageDeselected.
        WallpaperListView lastAttachedView = (WallpaperListView)findViewByPosition(lastAttachedPosition);
        if (pageListener != null) {
            pageListener.onPageDeselected(lastAttachedView, selectedPosition);

            Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + position);
            Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + selectedPosition);
            View currentView = findViewByPosition(position);
            if (currentView != null) {
                pageListener.onPageSelected((WallpaperListView) currentView, position);
            }
        }
        // Any failure, including no view at the detached position or a view of another type, is
        // ignored without logging.
        try {
            ((WallpaperListView)findViewByPosition(position)).refresh();
        }catch (Exception e){

        }
    }

    public interface OnWallpaperPageListener {
        void onPageSelected(WallpaperListView view, int position);

        void onPageDeselected(WallpaperListView view, int position);
    }

    private int scrollOffset;

    public void startSelectedWallpaper() {
        try {
            // The view at selectedPosition must be a Lazy4dWallpaperView. Otherwise the
            // ClassCastException or null failure is caught and printed.
            Lazy4dWallpaperView wallpaperView = (Lazy4dWallpaperView) findViewByPosition(selectedPosition);
            wallpaperView.releaseGlView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollOffset = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollOffset = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

}
