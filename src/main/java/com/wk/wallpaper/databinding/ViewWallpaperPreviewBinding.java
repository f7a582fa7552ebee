/*
 * Binds the wallpaper-preview layout, whose root doubles as its container field, together with one
 * settings child. Both inflate overloads end in bind, which casts the root, looks up the single
 * settings child and throws if it is absent. A built binding therefore has both fields non-null,
 * and container is the very object getRoot returns.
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

public final class ViewWallpaperPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BLLinearLayout settingLayout;

  private ViewWallpaperPreviewBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params; false makes it return the new root for
    // bind, and attachToParent true needs a non-null parent for the addView.
    View root = inflater.inflate(R.layout.view_wallpaper_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWallpaperPreviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The container is the root view itself, not a looked-up child, so it needs no null check
      // and cannot fail here; a root that is not a ConstraintLayout throws ClassCastException at
      // this cast.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ll_setting;
      // The found view is cast to BLLinearLayout on assignment, so a child with this id of another
      // class throws ClassCastException.
      BLLinearLayout settingLayout = rootView.findViewById(id);
      if (settingLayout == null) {
        break missingId;
      }

      return new ViewWallpaperPreviewBinding((ConstraintLayout) rootView, container, settingLayout);
    }
    // Only the settings lookup can break out, so id is R.id.ll_setting here and the message ends
    // with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
