/*
 * Binds the view_wallpaper_preview_nature layout to typed fields. inflate builds the view tree
 * without attaching it, adds it to the parent only on request, then hands the root to bind. bind
 * casts the root and looks up the one child by id, or throws a NullPointerException whose message
 * ends with the missing view's resource name.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class ViewWallpaperPreviewNatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not looked up by id: bind passes the root view itself, so container and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BLLinearLayout settingLayout;

  private ViewWallpaperPreviewNatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull BLLinearLayout settingLayout) {
    this.rootView = rootView;
    this.container = container;
    this.settingLayout = settingLayout;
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
    // With attachToRoot false, parent only supplies layout parameters, and attaching happens just
    // below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_wallpaper_preview_nature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWallpaperPreviewNatureBinding bind(@NonNull View rootView) {
    // Leaving the block means a view was missing; id then holds its resource id.
    int id;
    missingId: {
      // The cast throws ClassCastException before any id is checked if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ll_setting;
      BLLinearLayout settingLayout = rootView.findViewById(id);
      if (settingLayout == null) {
        break missingId;
      }

      return new ViewWallpaperPreviewNatureBinding((ConstraintLayout) rootView, container,
          settingLayout);
    }
    // getResourceName turns the numeric id into its full package:type/name form, ending in
    // id/ll_setting here, and that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
