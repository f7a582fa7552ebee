/*
 * Binds the view_display_wallpaper layout, inflating its views directly into a caller's ViewGroup
 * and using that parent as the root. bind looks up five children by id in order: two ImageViews, a
 * ProgressBar and two FrameLayouts. It returns the binding only when all five exist; otherwise the
 * first missing one raises a NullPointerException naming its resource.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class ViewDisplayWallpaperBinding implements ViewBinding {
  /**
   * Refers to the view passed to bind, which through inflate is the caller's container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageView pictureView;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final FrameLayout videoHolder;

  private ViewDisplayWallpaperBinding(@NonNull View rootView, @NonNull ImageView coverView, @NonNull ProgressBar loadingIndicator, @NonNull ImageView pictureView, @NonNull FrameLayout videoLayout, @NonNull FrameLayout videoHolder) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.loadingIndicator = loadingIndicator;
    this.pictureView = pictureView;
    this.videoLayout = videoLayout;
    this.videoHolder = videoHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDisplayWallpaperBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This throws at once for a null parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }
    // Attaching to parent during inflation is what lets bind search parent for the children.
    inflater.inflate(R.layout.view_display_wallpaper, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDisplayWallpaperBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Each lookup assigns into a typed local, so a view with the right id but the wrong class
      // throws ClassCastException rather than breaking to the missing-id error.
      id = R.id.iv_cover;
      ImageView coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView pictureView = rootView.findViewById(id);
      if (pictureView == null) {
        break missingId;
      }

      id = R.id.video_layout;
      FrameLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_holder;
      FrameLayout videoHolder = rootView.findViewById(id);
      if (videoHolder == null) {
        break missingId;
      }

      // The root is stored without a cast, so the container may be any ViewGroup type.
      return new ViewDisplayWallpaperBinding(rootView, coverView, loadingIndicator, pictureView, videoLayout, videoHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
