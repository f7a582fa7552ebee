/*
 * Binds the item_wallpaper_detail_static_lazy layout, whose single root view is a
 * LazyStaticWallpaperView. The inflate overloads build the view, optionally attach it to a parent,
 * and pass it to bind, which null-checks and casts the root and stores it as both rootView and
 * staticWallpaperView.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;
import com.wk.wallpaper.realpage.details.view.real.LazyStaticWallpaperView;

import unnamed.StringDecryptor;

public final class ItemWallpaperDetailStaticLazyBinding implements ViewBinding {
  @NonNull
  private final LazyStaticWallpaperView rootView;

  /**
   * Holds the same instance as rootView.
   */
  @NonNull
  public final LazyStaticWallpaperView staticWallpaperView;

  private ItemWallpaperDetailStaticLazyBinding(@NonNull LazyStaticWallpaperView rootView,
      @NonNull LazyStaticWallpaperView staticWallpaperView) {
    this.rootView = rootView;
    this.staticWallpaperView = staticWallpaperView;
  }

  @Override
  @NonNull
  public LazyStaticWallpaperView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperDetailStaticLazyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperDetailStaticLazyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_wallpaper_detail_static_lazy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperDetailStaticLazyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }
    // A root of any other class throws ClassCastException here.
    LazyStaticWallpaperView staticWallpaperView = (LazyStaticWallpaperView) rootView;

    return new ItemWallpaperDetailStaticLazyBinding((LazyStaticWallpaperView) rootView, staticWallpaperView);
  }
}
