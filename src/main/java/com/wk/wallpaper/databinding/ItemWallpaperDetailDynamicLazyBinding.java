/*
 * Binds the item_wallpaper_detail_dynamic_lazy layout, whose root view is the
 * LazyDynamicWallpaperView itself. The one-argument inflate passes no parent and no attach; the
 * three-argument one inflates and optionally attaches. Both hand the result to bind, which does no
 * child lookup.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;
import com.wk.wallpaper.realpage.details.view.real.LazyDynamicWallpaperView;

import unnamed.StringDecryptor;

public final class ItemWallpaperDetailDynamicLazyBinding implements ViewBinding {
  @NonNull
  private final LazyDynamicWallpaperView rootView;

  /**
   * Holds the same object as rootView; no child view is looked up for it.
   */
  @NonNull
  public final LazyDynamicWallpaperView dynamicWallpaperView;

  private ItemWallpaperDetailDynamicLazyBinding(@NonNull LazyDynamicWallpaperView rootView,
      @NonNull LazyDynamicWallpaperView dynamicWallpaperView) {
    this.rootView = rootView;
    this.dynamicWallpaperView = dynamicWallpaperView;
  }

  @Override
  @NonNull
  public LazyDynamicWallpaperView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperDetailDynamicLazyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperDetailDynamicLazyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the view layout params from that
    // parent without adding it; the addView step does the adding only when asked.
    View root = inflater.inflate(R.layout.item_wallpaper_detail_dynamic_lazy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperDetailDynamicLazyBinding bind(@NonNull View rootView) {
    // The NonNull annotation does not stop a null at runtime, so a null from an unchecked caller
    // ends here instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }
    // The layout's root must be a LazyDynamicWallpaperView, or this cast throws
    // ClassCastException.
    LazyDynamicWallpaperView dynamicWallpaperView = (LazyDynamicWallpaperView) rootView;

    return new ItemWallpaperDetailDynamicLazyBinding((LazyDynamicWallpaperView) rootView, dynamicWallpaperView);
  }
}
