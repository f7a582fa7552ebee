/*
 * Base class for wallpaper list item views: a ConstraintLayout holding a view binding and the
 * current record. Each constructor calls inflateLayout, so a subclass must assign binding there;
 * this runs before the subclass constructor body. refreshFavorite and onDataLoaded both read
 * wallpaperData. The first checks the local database for a favorite row and asks the server for a
 * favorite count. The second hands the record to the downloader in save mode.
 */
package com.wk.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.fastjson.JSONObject;
import com.telravik.tool.network.response.IResponse;
import com.kylin.room.Db;
import com.kylin.room.data.FavoriteInfo;
import com.wk.wallpaper.bean.WallPaperSourceBean;
import com.wk.wallpaper.model.WallpaperOperateModel;

import unnamed.StringDecryptor;
import unnamed.SettingDao;
import unnamed.WallpaperDownloader;
import unnamed.AccountHelper;
import unnamed.FavoriteView;
import unnamed.DownloadCallback;
import unnamed.WallpaperListView;

public abstract class BaseWallpaperView<VB extends ViewBinding> extends ConstraintLayout implements WallpaperListView {

    /**
     * Public and assigned by subclasses when an item is bound.
     */
    public WallPaperSourceBean.RecordsBean wallpaperData;
    public VB binding;

    public BaseWallpaperView(@NonNull Context context) {
        super(context);
        inflateLayout(context);
    }

    public BaseWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflateLayout(context);
    }

    public BaseWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout(context);
    }

    public abstract void inflateLayout(Context context);

    /**
     * Used as the database query callback; it looks up the favorite row by the current record's
     * id.
     */
    private FavoriteInfo findFavorite(SettingDao dao) {
        return dao.queryFavorite(wallpaperData.getId());
    }

    @Override
    public WallPaperSourceBean.RecordsBean getData() {
        return wallpaperData;
    }

    public void refreshFavorite(FavoriteView favoriteView) {
        if (wallpaperData != null) {
            // Db.instance supplies the SettingDao. A non-null row means the record is marked as
            // favorite.
            FavoriteInfo favoriteWallpaper = Db.instance.query(this::findFavorite);
            favoriteView.setFavorite(favoriteWallpaper != null);
        }
        // Sends the record id, type and account id. The response may carry the favorite count
        // shown on the same view.
        WallpaperOperateModel.INSTANCE.reportOperate(wallpaperData.getId(), wallpaperData.getType(), AccountHelper.getAccountId(), new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // The count is applied only when the response holds the decoded key; otherwise the
                // displayed number stays as it was.
                if (data != null && data.containsKey(StringDecryptor.decrypt(""))) {
                    favoriteView.setFavoriteNum(data.getIntValue(StringDecryptor.decrypt("")));
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    @Override
    public void onDataLoaded(DownloadCallback callback, boolean favorite) {
        // The favorite flag and callback pass through unchanged, with save mode fixed.
        WallpaperDownloader.getInstance().downloadWithPermission(wallpaperData, callback, favorite, WallpaperDownloader.MODE_SAVE);
    }
}
