/*
 * Binds the fragment_video_player layout, which is inflated directly into a caller-supplied parent
 * rather than as a standalone tree. The parent itself then becomes the binding's root. bind looks
 * up six views: a play button, a guideline, a loading view, a texture view for video, and two
 * plain mask views. It throws on the first id it cannot find. No cast is applied to the root, so
 * any view type can serve as the container.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;
import com.wk.wallpaper.realpage.details.view.CallTextureView;
import com.wk.wallpaper.view.LoadingView;

import unnamed.StringDecryptor;

public final class FragmentVideoPlayerBinding implements ViewBinding {
  /**
   * Plain View because it is whichever view bind received, normally the parent passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView playButton;

  /**
   * A ConstraintLayout guideline, resolved and required like the visible views.
   */
  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final CallTextureView videoTextureView;

  @NonNull
  public final View bottomMaskView;

  @NonNull
  public final View topMaskView;

  private FragmentVideoPlayerBinding(@NonNull View rootView, @NonNull ImageView playButton,
      @NonNull Guideline centerLine, @NonNull LoadingView loadingView,
      @NonNull CallTextureView videoTextureView, @NonNull View bottomMaskView,
      @NonNull View topMaskView) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.centerLine = centerLine;
    this.loadingView = loadingView;
    this.videoTextureView = videoTextureView;
    this.bottomMaskView = bottomMaskView;
    this.topMaskView = topMaskView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null but is also checked, so a null parent fails here before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }
    // The two-argument inflate attaches the layout's contents to parent, so parent, not a new
    // view, is the tree that bind searches and keeps as root.
    inflater.inflate(R.layout.fragment_video_player, parent);
    return bind(parent);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When a lookup fails, id still holds that view's identifier; for example, if loading_view is
    // missing after btn_play and center_horizontal_line were found, the error names loading_view.
    missingId: {
      id = R.id.btn_play;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.center_horizontal_line;
      Guideline centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.video_player_textureview;
      CallTextureView videoTextureView = rootView.findViewById(id);
      if (videoTextureView == null) {
        break missingId;
      }

      // The two mask views are bound as generic Views, so no particular widget class is required
      // for them.
      id = R.id.view_mask_bottom;
      View bottomMaskView = rootView.findViewById(id);
      if (bottomMaskView == null) {
        break missingId;
      }

      id = R.id.view_mask_top;
      View topMaskView = rootView.findViewById(id);
      if (topMaskView == null) {
        break missingId;
      }

      // rootView is stored as given; unlike the list bindings, no type check or cast occurs.
      return new FragmentVideoPlayerBinding(rootView, playButton, centerLine, loadingView,
          videoTextureView, bottomMaskView, topMaskView);
    }
    // Appends the missing view's resource name to the exception message.
    String missingId = StringDecryptor.decrypt("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
