/*
 * Binds the local wallpaper screen: a FrameLayout root holding an inner ConstraintLayout, an image
 * preview, a video area with its container, cover and progress bar, a back icon and three action
 * texts. inflate builds the tree and bind resolves ten children in a fixed order into an immutable
 * holder. A missing child ends bind with a NullPointerException that names its id.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class ActivityLocalWallpaperBinding implements ViewBinding {
  /**
   * The outer FrameLayout returned by getRoot; it is a different view from layoutRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child bound from layout_root, found by id under rootView rather than being the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView ivPreview;

  /**
   * The video area; flVideoContainer, ivCover and loadingView are looked up separately from
   * rootView, not through this field.
   */
  @NonNull
  public final FrameLayout layoutVideo;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final ImageView ivCover;

  /**
   * Bound from loading_view and typed as ProgressBar.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvApply;

  /**
   * Bound from tv_apply_overlay, separate from tvApply, which comes from tv_apply.
   */
  @NonNull
  public final TextView tvApplyOverlay;

  /**
   * Private; bind is the only caller, and it has checked all ten children.
   */
  private ActivityLocalWallpaperBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout layoutRoot, @NonNull ImageView ivPreview, @NonNull FrameLayout layoutVideo, @NonNull FrameLayout flVideoContainer, @NonNull ImageView ivCover, @NonNull ProgressBar loadingView, @NonNull ImageView ivBack, @NonNull TextView tvSet, @NonNull TextView tvApply, @NonNull TextView tvApplyOverlay) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.ivPreview = ivPreview;
    this.layoutVideo = layoutVideo;
    this.flVideoContainer = flVideoContainer;
    this.ivCover = ivCover;
    this.loadingView = loadingView;
    this.ivBack = ivBack;
    this.tvSet = tvSet;
    this.tvApply = tvApply;
    this.tvApplyOverlay = tvApplyOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_local_wallpaper, parent, false);
    // Attaching by hand needs a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalWallpaperBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // Example: if layout_root, iv_preview and layout_video resolve but fl_video_container does
    // not, the fourth lookup breaks with id set to it, the remaining six are skipped, and the
    // error names fl_video_container.
    missingId: {
      id = R.id.layout_root;
      ConstraintLayout layoutRoot = rootView.findViewById(id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_video;
      FrameLayout layoutVideo = rootView.findViewById(id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.fl_video_container;
      FrameLayout flVideoContainer = rootView.findViewById(id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The back icon is looked up after the video views, so a missing video child is reported
      // even when iv_back is also absent.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_set;
      TextView tvSet = rootView.findViewById(id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_apply_overlay;
      TextView tvApplyOverlay = rootView.findViewById(id);
      if (tvApplyOverlay == null) {
        break missingId;
      }

      // The outer root must be a FrameLayout; any other type throws ClassCastException here.
      return new ActivityLocalWallpaperBinding((FrameLayout) rootView, layoutRoot, ivPreview, layoutVideo, flVideoContainer, ivCover, loadingView, ivBack, tvSet, tvApply, tvApplyOverlay);
    }
    // Only a break reaches here; the id from the last lookup attempt becomes the resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
