/*
 * Binds the four children of the dynamic-wallpaper lazy layout to final fields so callers reach
 * them without their own lookups. Either inflate overload creates the layout and passes its root
 * to bind, which looks up each child by id in a fixed order and runs the private constructor only
 * once all four are found. A binding therefore never holds a null view. getRoot hands back the
 * same ConstraintLayout that bind received.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;
import com.wk.wallpaper.realpage.details.view.real.LazyControlView;

import unnamed.StringDecryptor;

public final class ViewDynamicWallpaperLazyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LazyControlView controlView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final FrameLayout videoParent;

  private ViewDynamicWallpaperLazyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LazyControlView controlView, @NonNull ImageView coverImage,
      @NonNull ImageView loadingView, @NonNull FrameLayout videoParent) {
    this.rootView = rootView;
    this.controlView = controlView;
    this.coverImage = coverImage;
    this.loadingView = loadingView;
    this.videoParent = videoParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicWallpaperLazyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDynamicWallpaperLazyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; with false
    // the call returns the inflated root itself, which bind must cast, whereas true would return
    // the parent. Attaching is done by hand just after, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_dynamic_wallpaper_lazy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicWallpaperLazyBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.control_view;
      // findViewById also matches the root view itself, and its generic result is cast to
      // LazyControlView on assignment, so a view with this id of another type throws
      // ClassCastException rather than breaking out.
      LazyControlView controlView = rootView.findViewById(id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.iv_cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ImageView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.view_video_item_video_parent;
      FrameLayout videoParent = rootView.findViewById(id);
      if (videoParent == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewDynamicWallpaperLazyBinding((ConstraintLayout) rootView, controlView,
          coverImage, loadingView, videoParent);
    }
    // Reached only through a break, so id holds the first lookup that failed; a missing cover
    // image leaves id at R.id.iv_cover_image, later lookups never run, and the message ends with
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
