/*
 * Holds the three views the cf_wallpaper_shortcut_small_type0 layout must provide, a frame image
 * and one shortcut's background and item layout, together with its RelativeLayout root. Each
 * inflate overload inflates that layout and hands the root to bind, which finds the views by id
 * and builds the binding through the private constructor. If any id is absent, bind throws a
 * NullPointerException naming it.
 */
package com.wk.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.theme.R;

import unnamed.StringDecryptor;

public final class CfWallpaperShortcutSmallType0Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView shortcut1Bg;

  @NonNull
  public final RelativeLayout shortcut1Item;

  /**
   * Assigned the root view itself by bind rather than looked up, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout container;

  private CfWallpaperShortcutSmallType0Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFrame, @NonNull ImageView shortcut1Bg,
      @NonNull RelativeLayout shortcut1Item, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.ivFrame = ivFrame;
    this.shortcut1Bg = shortcut1Bg;
    this.shortcut1Item = shortcut1Item;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CfWallpaperShortcutSmallType0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CfWallpaperShortcutSmallType0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attaching, when asked, happens through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cf_wallpaper_shortcut_small_type0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CfWallpaperShortcutSmallType0Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.iv_frame;
      ImageView ivFrame = rootView.findViewById(id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.shortcut1_bg;
      ImageView shortcut1Bg = rootView.findViewById(id);
      if (shortcut1Bg == null) {
        break missingId;
      }

      id = R.id.shortcut1_item;
      RelativeLayout shortcut1Item = rootView.findViewById(id);
      if (shortcut1Item == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      return new CfWallpaperShortcutSmallType0Binding((RelativeLayout) rootView, ivFrame,
          shortcut1Bg, shortcut1Item, container);
    }
    // Only reached through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
