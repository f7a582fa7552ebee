/*
 * Gives typed access to the control view and static image inside the static-wallpaper layout.
 * Inflating and binding are split so a view tree inflated elsewhere can still be bound with bind
 * alone. bind resolves both children before constructing the binding and throws
 * NullPointerException instead of returning a partial one; getRoot returns the ConstraintLayout
 * root.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;
import com.wk.wallpaper.view.ControlView;

import unnamed.StringDecryptor;

public final class ViewStaticWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ControlView controlView;

  @NonNull
  public final ImageView staticImage;

  private ViewStaticWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ControlView controlView, @NonNull ImageView staticImage) {
    this.rootView = rootView;
    this.controlView = controlView;
    this.staticImage = staticImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStaticWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStaticWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the new root rather than the parent, while still using the
    // parent to create layout params; the manual addView keeps that root as the value handed to
    // bind.
    View root = inflater.inflate(R.layout.view_static_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStaticWallpaperBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.controlView;
      // The assignment casts the result to ControlView, so a child with this id of a different
      // view class fails with ClassCastException.
      ControlView controlView = rootView.findViewById(id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.iv_static;
      ImageView staticImage = rootView.findViewById(id);
      if (staticImage == null) {
        break missingId;
      }

      return new ViewStaticWallpaperBinding((ConstraintLayout) rootView, controlView, staticImage);
    }
    // Only a failed lookup gets here, with id naming it: if the control view is found but
    // iv_static is not, id equals R.id.iv_static and the exception message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
