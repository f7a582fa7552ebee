/*
 * Binds the view_dynamic_wallpaper layout into a caller's ViewGroup and uses that parent as the
 * root. bind finds a ControlView, an overlay view, an ImageView and a FrameLayout by id in order.
 * The overlay is not kept as a raw view: it is passed to LayoutPlayModeOverlayBinding.bind, and
 * the nested binding is stored. A missing child at either level raises a NullPointerException
 * naming that child's resource.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.wk.wallpaper.R;
import com.wk.wallpaper.view.ControlView;
import unnamed.StringDecryptor;

public final class ViewDynamicWallpaperBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ControlView actionBar;

  /**
   * Holds a nested binding rather than a view; its getRoot gives the overlay FrameLayout and its
   * fields give the overlay's buttons.
   */
  @NonNull
  public final LayoutPlayModeOverlayBinding overlay;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final FrameLayout videoContainer;

  private ViewDynamicWallpaperBinding(@NonNull View rootView, @NonNull ControlView actionBar, @NonNull LayoutPlayModeOverlayBinding overlay, @NonNull ImageView thumbnail, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.overlay = overlay;
    this.thumbnail = thumbnail;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicWallpaperBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }
    // Inflating with parent as the root adds the views to it, so parent is what bind then
    // searches.
    inflater.inflate(R.layout.view_dynamic_wallpaper, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDynamicWallpaperBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.action_bar;
      ControlView actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }
      // Binding the overlay runs its own lookups inside the overlay view. A child missing there
      // throws from the nested bind before iv_thumbnail and video_container are checked, and an
      // overlay that is not a FrameLayout fails the nested cast.
      LayoutPlayModeOverlayBinding binding_overlay = LayoutPlayModeOverlayBinding.bind(overlay);

      id = R.id.iv_thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root is passed uncast, so any ViewGroup that received the inflated views can serve as
      // the root.
      return new ViewDynamicWallpaperBinding(rootView, actionBar, binding_overlay, thumbnail, videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
