/*
 * Binds the views of the view_wallpaper_preview_nature layout to typed fields. Both inflate
 * overloads inflate the layout and pass the root to bind. bind casts the root, looks up its one
 * required child by id, and either builds the binding or throws naming the absent id.
 */
package com.syteza.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syteza.server.ctseligib.a.R;
import com.noober.background.view.BLLinearLayout;

public final class ViewWallpaperPreviewNatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BLLinearLayout llSetting;

  /**
   * Private, so instances come only from bind, which has already checked each child for null.
   */
  private ViewWallpaperPreviewNatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull BLLinearLayout llSetting) {
    this.rootView = rootView;
    this.container = container;
    this.llSetting = llSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWallpaperPreviewNatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWallpaperPreviewNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false here and adding the root below means a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_wallpaper_preview_nature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWallpaperPreviewNatureBinding bind(@NonNull View rootView) {
    // The root doubles as the container field, so container and getRoot return the same object.
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than the missing-view exception.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Breaks out with the id of the view that is missing.
    int id;
    missingId: {
      id = R.id.ll_setting;
      BLLinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      return new ViewWallpaperPreviewNatureBinding((ConstraintLayout) rootView, container,
          llSetting);
    }
    // getResourceName turns the failed id into its package:type/entry name; for example, a root
    // without ll_setting reports the ll_setting entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
