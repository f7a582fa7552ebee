/*
 * Bottom action bar for a wallpaper screen, with favorite, download and set-wallpaper buttons
 * inflated into a container. Each click forwards to a static WallpaperActions call; download first
 * checks a runtime permission and requests it through PermissionHelper when it is missing. The
 * favorite state arrives through the FavoriteView interface and is cached in a field, which is
 * read both to draw the heart and to pick the toggled value on the next click.
 */
package com.wk.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wk.wallpaper.R;
import com.wk.wallpaper.databinding.ViewControlBinding;

import java.util.List;

import unnamed.StringDecryptor;
import unnamed.ThreadUtils2;
import unnamed.WallpaperActions;
import unnamed.ToastUtils2;
import unnamed.FavoriteView;
import unnamed.PermissionHelper;

public class ControlView extends ConstraintLayout implements FavoriteView {

    private ImageView favoriteIcon;
    private ImageView downloadIcon;
    private ImageView setWallpaperIcon;

    private TextView favoriteText;
    private TextView downloadText;
    private TextView setWallpaperText;

    public ControlView(@NonNull Context context) {
        super(context);
        init();
    }

    public ControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private ViewControlBinding binding;

    /**
     * Callback of the permission request: a grant carries straight on to the download, a denial
     * only shows a toast.
     */
    private void onPermissionResult(boolean granted, List grantedList, List deniedList) {
        if (granted) {
            WallpaperActions.download();
        } else {
            ToastUtils2.showToast(getContext(), StringDecryptor.decrypt(""));
        }
    }

    private void init() {
        // Inflating with this view as root attaches the layout, so the binding can bind to it
        // directly.
        View view = ViewGroup.inflate(getContext(), R.layout.view_control, this);
        // Inflated with no parent, then added to the container by hand, so the button lookups
        // below search this subtree.
        View settingButtons = ViewGroup.inflate(getContext(), R.layout.layout_setting_buttons, null);
        binding = ViewControlBinding.bind(view);
        binding.buttonContainer.addView(settingButtons);
        binding.placeholderView.setVisibility(GONE);

        favoriteIcon = settingButtons.findViewById(R.id.iv_favorite);
        downloadIcon = settingButtons.findViewById(R.id.iv_download);
        setWallpaperIcon = settingButtons.findViewById(R.id.iv_set_wallpaper);
        favoriteText = settingButtons.findViewById(R.id.tv_favorite);
        downloadText = settingButtons.findViewById(R.id.tv_download);
        setWallpaperText = settingButtons.findViewById(R.id.tv_set_wallpaper);

        //监听点击
        binding.actionView.setOnClickListener(v -> {
            WallpaperActions.onActionViewClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        favoriteIcon.setOnClickListener(this::onFavoriteClicked);
        downloadIcon.setOnClickListener(this::onDownloadClicked);
        setWallpaperIcon.setOnClickListener(v -> {
            // The 2 is passed through to WallpaperActions unchanged.
            WallpaperActions.setWallpaper(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @SensorsDataInstrumented
    private void onFavoriteClicked(View v) {
        // 收藏
        WallpaperActions.setFavorite(!favorite);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDownloadClicked(View v) {
        // Without a context neither the permission check nor the request can run, so the click is
        // just tracked.
        if (getContext() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // 下载
        //  1.判断是否有权限
        if (PermissionHelper.hasPermission(getContext(), StringDecryptor.decrypt(""))) {
            WallpaperActions.download();
        } else {
            //  2.没有权限则先申请
            PermissionHelper.requestPermissions((FragmentActivity) getContext())
                    .permissions(StringDecryptor.decrypt(""))
                    .request((granted, grantedList, deniedList) -> onPermissionResult(granted, grantedList, deniedList));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean favorite;

    @Override
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        // 显示红心状态
        ThreadUtils2.runOnUiThread(() -> setFavoriteSelected(favorite));
    }

    @Override
    public void setFavoriteNum(int favoriteNum) {
        // Stored only; no view shows the count.
        this.favoriteNum = favoriteNum;
        // 红心数量，不用展示
    }

    private int favoriteNum;

    private void setFavoriteSelected(boolean selected) {
        favoriteIcon.setSelected(selected);
    }

    public void setUserGuide(boolean enable) {
    }

    public void hideUserGuide() {
    }

    public void showTexture() {
        setWallpaperIcon.setVisibility(VISIBLE);
        setWallpaperText.setVisibility(VISIBLE);
    }

    public void refresh() {
        // Redraws the heart from the cached state, e.g. after the views are shown again.
        setFavoriteSelected(favorite);
    }

    public void hideActions() {
        // Hides favorite and download buttons and labels; set-wallpaper visibility is left alone.
        favoriteIcon.setVisibility(GONE);
        favoriteText.setVisibility(GONE);
        downloadIcon.setVisibility(GONE);
        downloadText.setVisibility(GONE);
    }
}
