/*
 * Binds the activity_album_fake layout to typed fields. inflate builds the view tree, and bind
 * looks up each required child by id, stopping at the first one it cannot find. Objects are built
 * only through bind, which passes every found view to the private constructor. A returned binding
 * therefore holds non-null references for all eighteen children plus the root. The children are a
 * toolbar with a back image and title, an album RecyclerView, a loading ProgressBar, and two
 * preview containers, one for an image and one for a video with its own cover image and
 * ProgressBar.
 */
package com.syteza.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.syteza.server.ctseligib.a.R;
import unnamed.StringDecryptor;

public final class ActivityAlbumFakeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot. It is typed FrameLayout because
   * bind casts the root view it receives to that type.
   */
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ConstraintLayout clList;
  @NonNull
  public final RelativeLayout rlToolbar;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final TextView tvGroupName;
  @NonNull
  public final RecyclerView rvAlbum;
  @NonNull
  public final TextView tvPreview;
  @NonNull
  public final TextView tvSelect;
  @NonNull
  public final ProgressBar loadingView;
  @NonNull
  public final ConstraintLayout clPreview;
  @NonNull
  public final ImageView ivPreviewImage;
  @NonNull
  public final ConstraintLayout clVideo;
  @NonNull
  public final FrameLayout viewVideoItemVideoParent;
  @NonNull
  public final ImageView ivVideoCover;
  @NonNull
  public final ProgressBar videoLoading;
  @NonNull
  public final ImageView ivPreviewBack;
  @NonNull
  public final TextView tvPreviewTitle;
  @NonNull
  public final ImageView ivPreviewSelect;
  @NonNull
  public final TextView tvUpload;
  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so each field is
   * assigned once and none is null.
   */
  private ActivityAlbumFakeBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clList, @NonNull RelativeLayout rlToolbar, @NonNull ImageView ivBack, @NonNull TextView tvGroupName, @NonNull RecyclerView rvAlbum, @NonNull TextView tvPreview, @NonNull TextView tvSelect, @NonNull ProgressBar loadingView, @NonNull ConstraintLayout clPreview, @NonNull ImageView ivPreviewImage, @NonNull ConstraintLayout clVideo, @NonNull FrameLayout viewVideoItemVideoParent, @NonNull ImageView ivVideoCover, @NonNull ProgressBar videoLoading, @NonNull ImageView ivPreviewBack, @NonNull TextView tvPreviewTitle, @NonNull ImageView ivPreviewSelect, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.clList = clList;
    this.rlToolbar = rlToolbar;
    this.ivBack = ivBack;
    this.tvGroupName = tvGroupName;
    this.rvAlbum = rvAlbum;
    this.tvPreview = tvPreview;
    this.tvSelect = tvSelect;
    this.loadingView = loadingView;
    this.clPreview = clPreview;
    this.ivPreviewImage = ivPreviewImage;
    this.clVideo = clVideo;
    this.viewVideoItemVideoParent = viewVideoItemVideoParent;
    this.ivVideoCover = ivVideoCover;
    this.videoLoading = videoLoading;
    this.ivPreviewBack = ivPreviewBack;
    this.tvPreviewTitle = tvPreviewTitle;
    this.ivPreviewSelect = ivPreviewSelect;
    this.tvUpload = tvUpload;
  }

  /**
   * Returns the exact view bind received; on the inflate paths this is the freshly inflated layout
   * root, not the parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityAlbumFakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumFakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout params are built against it. attachToRoot is
    // false, so inflate returns the layout root itself rather than the parent, and bind searches
    // the right tree.
    View root = inflater.inflate(R.layout.activity_album_fake, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumFakeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a break leaves the block, it still names the
    // view that was not found.
    int id;
    // Lookups run in field order, and the block exits at the first null, so only the earliest
    // missing id is reported. For example, if both rl_toolbar and tv_upload were absent, id would
    // equal R.id.rl_toolbar at the break and tv_upload would never be checked.
    missingId: {
      id = R.id.cl_list;
      // findViewById searches rootView and all its descendants, so a child nested several levels
      // deep is still found.
      ConstraintLayout clList = rootView.findViewById(id);
      if (clList == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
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

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.cl_preview;
      ConstraintLayout clPreview = rootView.findViewById(id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.iv_preview_image;
      ImageView ivPreviewImage = rootView.findViewById(id);
      if (ivPreviewImage == null) {
        break missingId;
      }

      id = R.id.cl_video;
      ConstraintLayout clVideo = rootView.findViewById(id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.view_video_item_video_parent;
      FrameLayout viewVideoItemVideoParent = rootView.findViewById(id);
      if (viewVideoItemVideoParent == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.video_loading;
      ProgressBar videoLoading = rootView.findViewById(id);
      if (videoLoading == null) {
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

      id = R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // bind is handed a root that is not a FrameLayout.
      return new ActivityAlbumFakeBinding((FrameLayout) rootView, clList, rlToolbar, ivBack, tvGroupName, rvAlbum, tvPreview, tvSelect, loadingView, clPreview, ivPreviewImage, clVideo, viewVideoItemVideoParent, ivVideoCover, videoLoading, ivPreviewBack, tvPreviewTitle, ivPreviewSelect, tvUpload);
    }
    // Converts the numeric id into its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingName = rootView.getResources().getResourceName(id);
    // The message is the string returned by StringDecryptor.decrypt with the missing view's
    // resource name appended.
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingName));
  }
}
