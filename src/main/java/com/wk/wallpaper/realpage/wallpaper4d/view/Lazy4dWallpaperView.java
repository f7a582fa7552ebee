/*
 * Drives a list item that shows one 4D wallpaper record. onItemChanged binds the record to the
 * detail view, loads a blurred, enlarged thumbnail as the background and refreshes favorite state.
 * loadPreview reads preview data under a per-source directory, builds the themes and render
 * objects, and places a GL surface view filling the container. loadData later serializes those
 * same two objects and the source path into Pixel4DManager.applyWallpaper, so loadPreview must
 * have run first. refresh hides the container and stops GL rendering.
 */
package com.wk.wallpaper.realpage.wallpaper4d.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.transition.TransitionManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.wk.pixel4d.Pixel4DManager;
import com.wk.pixel4d.objects.RenderObject;
import com.wk.pixel4d.objects.ThemesListObject;
import com.wk.pixel4d.preview.GLSurfaceView4D;
import com.wk.wallpaper.R;
import com.wk.wallpaper.bean.Preview4dData;
import com.wk.wallpaper.bean.WallPaperSourceBean;
import com.wk.wallpaper.databinding.View4dWallpaperBinding;
import com.wk.wallpaper.realpage.wallpaper4d.Preview4dActivity;
import com.wk.wallpaper.view.BaseWallpaperView;

import java.io.File;

import org.json.JSONObject;

import unnamed.StringDecryptor;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.PreviewStateHelper;
import unnamed.ThemeRenderHelper;
import unnamed.BlurTransformation;
import unnamed.DownloadCallback;
import unnamed.BaseImageRequest;
import unnamed.PathProvider2;

public class Lazy4dWallpaperView extends BaseWallpaperView<View4dWallpaperBinding> {

    /**
     * Created in loadPreview and nulled by releaseGlView; it stays a child of flContainer until
     * the next loadPreview removes all views.
     */
    private GLSurfaceView4D glSurfaceView;
    private ThemesListObject themesObject;
    private RenderObject renderObject;
    private String sourcePath;

    public Lazy4dWallpaperView(@NonNull Context context) {
        super(context);
    }

    public Lazy4dWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Lazy4dWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getWallpaperType() {
        return 2;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void loadData(DownloadCallback callback, boolean force, int type) {
        // Guard before reaching the top activity and building parameters.
        if (getContext() == null) return;
        try {
            // Each object goes through fastjson to a string and is then parsed as an org.json
            // JSONObject. The request code 10010 is passed through unchanged. If loadPreview never
            // succeeded, building these objects can fail, and the exception is only printed.
            Pixel4DManager.applyWallpaper(ActivityUtils.getTopActivity(), 10010, new Pixel4DManager.Wallpaper4dParams(new JSONObject(JSON.toJSONString(themesObject)), new JSONObject(JSON.toJSONString(renderObject)), sourcePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public WallPaperSourceBean.RecordsBean getData() {
        return wallpaperData;
    }

    @Override
    public void setWallpaperType(int type) {
        // Only type 3 reaches applyMode; any other value leaves the detail view's mode as it was.
        if (type == 3) {
            binding.detailView.applyMode(type);
        }
    }

    @Override
    public void refresh() {
        binding.detailView.hideGuide();
        // INVISIBLE keeps the container's layout space while the GL view is released.
        binding.flContainer.setVisibility(INVISIBLE);
        releaseGlView();
    }

    @Override
    public void loadMore() {
        PreviewStateHelper.clear();
    }

    /**
     * A second call is a no-op because the reference is cleared after rendering stops.
     */
    public void releaseGlView() {
        if (glSurfaceView != null) {
            glSurfaceView.stopRendering();
            glSurfaceView = null;
        }
    }

    @Override
    public void inflateLayout(Context context) {
        // Runs from the base constructor, so this class's fields still hold their defaults at this
        // point.
        binding = View4dWallpaperBinding.bind(inflate(context, R.layout.view_4d_wallpaper, this));
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The user guide is shown only when a record is bound and its source URL starts with the
        // decoded prefix.
        if (getData() != null && getData().getSourceUrl().startsWith(StringDecryptor.decrypt(""))) {
            binding.detailView.showUserGuide(refreshing, true);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The loading flag is passed straight through as the favorite state.
        binding.detailView.setFavorite(loading);
    }

    public void loadPreview(Preview4dActivity previewActivity, Preview4dData data, boolean refreshFavorite) {
        binding.detailView.setLoadingVisibility(false);
        // Old surfaces are dropped first, so repeated previews never stack GL views.
        binding.flContainer.removeAllViews();
        // With a root of "/r" and source id "42", the path becomes "/r/42", which the themes
        // object and loadData both use.
        sourcePath = PathProvider2.instance.rootPath() + File.separator + data.getSourceId();
        try {
            themesObject = new ThemesListObject(sourcePath, new JSONObject(JSON.toJSONString(data.getThemesInfo())));
            renderObject = new RenderObject(new JSONObject(JSON.toJSONString(data.getItemInfo())));
            // This must come after both objects exist, because the render data is built from the
            // pair.
            glSurfaceView = new GLSurfaceView4D(previewActivity, themesObject, ThemeRenderHelper.ThemeRenderData.create(renderObject, themesObject));
            binding.flContainer.addView(glSurfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            binding.flContainer.setVisibility(VISIBLE);
        } catch (Exception e) {
            // On failure, any fields set before the throw keep their new values, and the container
            // keeps its previous visibility.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChanged(WallPaperSourceBean.RecordsBean originData, int type, String source) {
        // Set before refreshFavorite, which reads this field.
        wallpaperData = originData;
        // 刷新基础数据
        binding.detailView.bindData(originData, source);

        binding.detailView.setLoadingVisibility(true);
        // The same drawable serves as placeholder and error image. The blur radius is 20, and the
        // casts restore the builder type lost by each chained call.
        BaseImageRequest requestBuilder = ImageLoader.with(getContext()).load(originData.getSourceUrlSmall());
        ((ImageRequestBuilder) ((ImageRequestBuilder) ((ImageRequestBuilder) requestBuilder.placeholder(R.drawable.bg_detail_loading))
                .error(R.drawable.bg_detail_loading))
                .transform(new BlurTransformation(20)))
                .into(binding.ivBackground);

        // The transition starts before the scale change so the 1.2 enlargement is animated.
        TransitionManager.beginDelayedTransition(binding.getRoot());
        binding.ivBackground.setScaleX(1.2F);
        binding.ivBackground.setScaleY(1.2F);
        refreshFavorite(binding.detailView);
        setWallpaperType(type);
    }

    @Override
    public void showEmpty() {
        binding.detailView.restoreCallShowState();
    }

    @Override
    public void onDataLoaded(DownloadCallback callback, boolean favorite) {
    }
}
