/*
 * A RecyclerView adapter for wallpaper detail pages that maps each record's type to a static,
 * dynamic or 4D item layout. Binding passes the record, mode and category to the item's
 * WallpaperListView, and also remembers that view and its type in currentView and viewType.
 * startCurrentPlayback uses those two fields to start loading a static view or resume a dynamic
 * one. The adapter keeps its own list: setWallpapers replaces it with a full refresh, and
 * appendWallpapers replaces it while notifying only the new tail when the list has grown.
 */
package com.wk.wallpaper.realpage.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wk.wallpaper.R;
import com.wk.wallpaper.bean.WallPaperSourceBean.RecordsBean;
import com.wk.wallpaper.realpage.details.view.real.LazyDynamicWallpaperView;
import com.wk.wallpaper.realpage.details.view.real.LazyStaticWallpaperView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.Logger2;
import unnamed.StringDecryptor;
import unnamed.WallpaperListView;

public class LazyWallpaperAdapter extends RecyclerView.Adapter<LazyWallpaperAdapter.WallpaperHolder> {

    private static final int VIEW_TYPE_STATIC = 1;
    private static final int VIEW_TYPE_DYNAMIC = 2;
    /**
     * Record type 1 maps to dynamic, type 2 to static, and any other value to 4D.
     */
    private static final int VIEW_TYPE_4D = 3;

    private final Context context;
    private List<RecordsBean> wallpapers = new ArrayList<>();
    private int viewType;
    /**
     * The view of the most recently bound holder. RecyclerView can bind items before they are on
     * screen, so this is not necessarily the visible one.
     */
    private WallpaperListView currentView = null;
    private String category = "";
    private boolean hasPendingUpdate;


    private int mode;
    /**
     * Hash codes of holders that have been bound. It is used only to log its size, and since
     * holders are reused it grows at most to the number of holders created.
     */
    private Set<Integer> attachedViewHashes = new HashSet<>();

    public LazyWallpaperAdapter(Context context, int mode, String category) {
        this.context = context;
        this.mode = mode;
        this.category = category;
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    @Override
    public int getItemViewType(int position) {
        final RecordsBean bean = wallpapers.get(position);
        if (bean.getType() == 1) {
            return VIEW_TYPE_DYNAMIC;
        } else if (bean.getType() == 2) {
            return VIEW_TYPE_STATIC;
        }
        return VIEW_TYPE_4D;
    }

    //开始播放
    public void startCurrentPlayback() {
        // Holders of the 4D type get neither call.
        if (null != currentView) {
            if (viewType == VIEW_TYPE_STATIC) {
                LazyStaticWallpaperView staticWallpaperView = (LazyStaticWallpaperView) currentView;
                staticWallpaperView.startLoading();
            } else if (viewType == VIEW_TYPE_DYNAMIC) {
                LazyDynamicWallpaperView dynamicWallpaperView = (LazyDynamicWallpaperView) currentView;
                dynamicWallpaperView.resume();
            }
        }
    }




    public void appendWallpapers(List<RecordsBean> wallpapers) {
        // This assumes the new list starts with the items already shown. For example, going from
        // 20 to 30 items notifies an insert of 10 at position 20, while a new list of 15 or 20
        // items causes a full refresh.
        int old_size = this.wallpapers.size();
        this.wallpapers.clear();
        // The records are copied into the adapter's own list, so adding or removing items in the
        // caller's list later does not change what the adapter holds.
        this.wallpapers.addAll(wallpapers);
        if(wallpapers.size()>old_size){//插入新一页带来的壁纸
            notifyItemRangeInserted(old_size,wallpapers.size()-old_size);
        }else {
            notifyDataSetChanged();
        }
    }

    public void setWallpapers(List<RecordsBean> wallpapers) {
        this.wallpapers.clear();
        this.wallpapers.addAll(wallpapers);
        //重置了一组数据，通知 RecyclerView 刷新整个显示
        notifyDataSetChanged();
    }




    /**
     * 当RecyclerView的项视图即将附加到窗口时被调用
     */
    @Override
    public void onViewAttachedToWindow(@NonNull WallpaperHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @NonNull
    @Override
    public WallpaperHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建一个输出调试日志
        Logger2.logPairDebug(getClass().getSimpleName(), StringDecryptor.decrypt(""));
        final View inflate;
        if (viewType == VIEW_TYPE_4D) {
            inflate = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_detail_4d_lazy, parent, false);
        } else if (viewType == VIEW_TYPE_DYNAMIC) {
            inflate = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_detail_dynamic_lazy, parent, false);
        } else {
            inflate = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_detail_static_lazy, parent, false);
        }
        return new WallpaperHolder(inflate, viewType);
    }

    /**
     * 将数据绑定到ViewHolder中
     */
    @Override
    public void onBindViewHolder(@NonNull WallpaperHolder holder, int position) {
        Logger2.logPairDebug(getClass().getSimpleName(), StringDecryptor.decrypt("") + position);
        attachedViewHashes.add(holder.hashCode());
        Logger2.logPairDebug(getClass().getSimpleName(), StringDecryptor.decrypt("") + attachedViewHashes.size());
        // If the layout has no view with the expected id, the bind returns before currentView,
        // viewType or the item are updated.
        if (WallpaperHolder.getWallpaperView(holder) == null)
            return;
        currentView = WallpaperHolder.getWallpaperView(holder);
        viewType = holder.getItemViewType();
        RecordsBean bean = wallpapers.get(position);
        WallpaperHolder.getWallpaperView(holder).onItemChanged(bean, mode, category);
    }

    public static class WallpaperHolder extends RecyclerView.ViewHolder {
        private final WallpaperListView wallpaperView;

        public WallpaperHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // The view id must match the layout that onCreateViewHolder inflated for the same
            // type, or wallpaperView stays null.
            if (viewType == VIEW_TYPE_STATIC) {
                wallpaperView = itemView.findViewById(R.id.staticWallpaperView);
            } else if (viewType == VIEW_TYPE_DYNAMIC) {
                wallpaperView = itemView.findViewById(R.id.dynamicWallpaperView);
            } else {
                wallpaperView = itemView.findViewById(R.id.preview4dWallpaperView);
            }
        }

        public static WallpaperListView getWallpaperView(WallpaperHolder holder) {
            return holder.wallpaperView;
        }
    }



}
