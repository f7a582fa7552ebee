/*
 * Wraps an inflated item_wallpaper_detail_4d_lazy layout whose root is itself a
 * Lazy4dWallpaperView, so the binding exposes that one view under two names. Both inflate
 * overloads end in bind, which only null-checks and casts the root and searches no children.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;
import com.wk.wallpaper.realpage.wallpaper4d.view.Lazy4dWallpaperView;

import unnamed.StringDecryptor;

public final class ItemWallpaperDetail4dLazyBinding implements ViewBinding {
  @NonNull
  private final Lazy4dWallpaperView rootView;

  /**
   * Holds the same object as rootView, so getRoot and this field return one instance.
   */
  @NonNull
  public final Lazy4dWallpaperView lazyWallpaperView;

  private ItemWallpaperDetail4dLazyBinding(@NonNull Lazy4dWallpaperView rootView,
      @NonNull Lazy4dWallpaperView lazyWallpaperView) {
    this.rootView = rootView;
    this.lazyWallpaperView = lazyWallpaperView;
  }

  @Override
  @NonNull
  public Lazy4dWallpaperView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperDetail4dLazyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperDetail4dLazyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. attachToRoot
    // stays false and the view is added by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_wallpaper_detail_4d_lazy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperDetail4dLazyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }
    // The layout's root must be a Lazy4dWallpaperView; any other root type fails here with a
    // ClassCastException.
    Lazy4dWallpaperView lazyWallpaperView = (Lazy4dWallpaperView) rootView;

    return new ItemWallpaperDetail4dLazyBinding((Lazy4dWallpaperView) rootView, lazyWallpaperView);
  }
}
