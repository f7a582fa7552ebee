/*
 * Binds the activity_album layout under a FrameLayout root. The layout has album views
 * (layout_album, title bar, back button, album name, RecyclerView, two texts) and preview views
 * (image, video layout, container and cover, a loading ProgressBar, preview back, title, select
 * and action). inflate produces the tree and passes it to bind, which resolves seventeen children
 * in declared order. When all exist it returns a binding exposing them. Otherwise it throws a
 * NullPointerException whose message ends with the first missing child's resource name.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutAlbum;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final FrameLayout layoutPreview;

  @NonNull
  public final ImageView ivImagePreview;

  @NonNull
  public final FrameLayout layoutVideo;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ProgressBar viewLoading;

  @NonNull
  public final ImageView ivPreviewBack;

  @NonNull
  public final TextView tvPreviewTitle;

  @NonNull
  public final ImageView ivPreviewSelect;

  @NonNull
  public final TextView tvPreviewAction;

  /**
   * Private constructor. Instances come from bind, which passes the root and the seventeen
   * children in field order.
   */
  private ActivityAlbumBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutAlbum, @NonNull RelativeLayout rlTitleBar, @NonNull ImageView ivBack, @NonNull TextView tvAlbumName, @NonNull RecyclerView rvAlbum, @NonNull TextView tvPreview, @NonNull TextView tvAction, @NonNull FrameLayout layoutPreview, @NonNull ImageView ivImagePreview, @NonNull FrameLayout layoutVideo, @NonNull FrameLayout flVideoContainer, @NonNull ImageView ivVideoCover, @NonNull ProgressBar viewLoading, @NonNull ImageView ivPreviewBack, @NonNull TextView tvPreviewTitle, @NonNull ImageView ivPreviewSelect, @NonNull TextView tvPreviewAction) {
    this.rootView = rootView;
    this.layoutAlbum = layoutAlbum;
    this.rlTitleBar = rlTitleBar;
    this.ivBack = ivBack;
    this.tvAlbumName = tvAlbumName;
    this.rvAlbum = rvAlbum;
    this.tvPreview = tvPreview;
    this.tvAction = tvAction;
    this.layoutPreview = layoutPreview;
    this.ivImagePreview = ivImagePreview;
    this.layoutVideo = layoutVideo;
    this.flVideoContainer = flVideoContainer;
    this.ivVideoCover = ivVideoCover;
    this.viewLoading = viewLoading;
    this.ivPreviewBack = ivPreviewBack;
    this.tvPreviewTitle = tvPreviewTitle;
    this.ivPreviewSelect = ivPreviewSelect;
    this.tvPreviewAction = tvPreviewAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the XML root's own layout params are
    // not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. The addView below is the only
    // attaching step and needs parent non-null.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so on a missing child the root may already be in parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // Lookups follow field order. If both iv_back and view_loading are absent, the block exits at
    // iv_back, the message names it, and later children are not searched.
    missingId: {
      id = R.id.layout_album;
      // findViewById is generic, so each assignment casts its result. A view with the right id but
      // the wrong class throws ClassCastException here rather than breaking out.
      LinearLayout layoutAlbum = rootView.findViewById(id);
      if (layoutAlbum == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = rootView.findViewById(id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.rv_album;
      RecyclerView rvAlbum = rootView.findViewById(id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      FrameLayout layoutPreview = rootView.findViewById(id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.iv_image_preview;
      ImageView ivImagePreview = rootView.findViewById(id);
      if (ivImagePreview == null) {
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

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.view_loading;
      ProgressBar viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.iv_preview_back;
      ImageView ivPreviewBack = rootView.findViewById(id);
      if (ivPreviewBack == null) {
        break missingId;
      }

      id = R.id.tv_preview_title;
      TextView tvPreviewTitle = rootView.findViewById(id);
      if (tvPreviewTitle == null) {
        break missingId;
      }

      id = R.id.iv_preview_select;
      ImageView ivPreviewSelect = rootView.findViewById(id);
      if (ivPreviewSelect == null) {
        break missingId;
      }

      id = R.id.tv_preview_action;
      TextView tvPreviewAction = rootView.findViewById(id);
      if (tvPreviewAction == null) {
        break missingId;
      }

      // All seventeen children were found. The root is cast to FrameLayout, which throws
      // ClassCastException for any other root class.
      return new ActivityAlbumBinding((FrameLayout) rootView, layoutAlbum, rlTitleBar, ivBack, tvAlbumName, rvAlbum, tvPreview, tvAction, layoutPreview, ivImagePreview, layoutVideo, flVideoContainer, ivVideoCover, viewLoading, ivPreviewBack, tvPreviewTitle, ivPreviewSelect, tvPreviewAction);
    }
    // getResourceName maps the failed numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
