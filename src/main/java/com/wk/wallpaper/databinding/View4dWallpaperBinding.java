/*
 * Binds the view_4d_wallpaper layout: a ConstraintLayout root holding a LazyControlView, a
 * FrameLayout and an ImageView. inflate creates the views, optionally adds them to a parent, and
 * hands the root to bind. bind finds the three children by id in order and returns the binding
 * only when all exist. Otherwise it throws a NullPointerException that names the first missing
 * id's resource.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.wk.wallpaper.R;
import com.wk.wallpaper.realpage.details.view.real.LazyControlView;
import unnamed.StringDecryptor;

public final class View4dWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LazyControlView detailView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBackground;

  private View4dWallpaperBinding(@NonNull ConstraintLayout rootView, @NonNull LazyControlView detailView, @NonNull FrameLayout flContainer, @NonNull ImageView ivBackground) {
    this.rootView = rootView;
    this.detailView = detailView;
    this.flContainer = flContainer;
    this.ivBackground = ivBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View4dWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View4dWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. The view is added later, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_4d_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View4dWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // control_view fills the field named detailView. The assignment checks the view's class, so
      // a control_view that is not a LazyControlView throws ClassCastException instead of breaking
      // out.
      id = R.id.control_view;
      LazyControlView detailView = rootView.findViewById(id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      // bind needs a ConstraintLayout root, because this cast throws ClassCastException for any
      // other type.
      return new View4dWallpaperBinding((ConstraintLayout) rootView, detailView, flContainer, ivBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
