/*
 * Holds the views of the cf_wallpaper_shortcut_small_type2 layout: a shared background, frame and
 * widget selection border, plus two shortcut slots with an item layout, background, app icon and
 * selection border each. The inflate overloads inflate that layout and delegate to bind, which can
 * also wrap a root inflated elsewhere. bind resolves all eleven child views by id before calling
 * the private constructor, so a returned binding has every field set, and a layout lacking any of
 * them makes bind throw.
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

public final class CfWallpaperShortcutSmallType2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView shortcut1AppIcon;

  @NonNull
  public final ImageView shortcut1Bg;

  @NonNull
  public final RelativeLayout shortcut1Item;

  @NonNull
  public final ImageView shortcut1SelectBorder;

  @NonNull
  public final ImageView shortcut2AppIcon;

  @NonNull
  public final ImageView shortcut2Bg;

  @NonNull
  public final RelativeLayout shortcut2Item;

  @NonNull
  public final ImageView shortcut2SelectBorder;

  /**
   * Filled by bind with the root itself, so it is the same RelativeLayout as getRoot(), not a
   * separate child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView widgetSelectBorder;

  /**
   * Reached only from bind, once each argument has passed its null check.
   */
  private CfWallpaperShortcutSmallType2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivFrame, @NonNull ImageView shortcut1AppIcon,
      @NonNull ImageView shortcut1Bg, @NonNull RelativeLayout shortcut1Item,
      @NonNull ImageView shortcut1SelectBorder, @NonNull ImageView shortcut2AppIcon,
      @NonNull ImageView shortcut2Bg, @NonNull RelativeLayout shortcut2Item,
      @NonNull ImageView shortcut2SelectBorder, @NonNull RelativeLayout container,
      @NonNull ImageView widgetSelectBorder) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivFrame = ivFrame;
    this.shortcut1AppIcon = shortcut1AppIcon;
    this.shortcut1Bg = shortcut1Bg;
    this.shortcut1Item = shortcut1Item;
    this.shortcut1SelectBorder = shortcut1SelectBorder;
    this.shortcut2AppIcon = shortcut2AppIcon;
    this.shortcut2Bg = shortcut2Bg;
    this.shortcut2Item = shortcut2Item;
    this.shortcut2SelectBorder = shortcut2SelectBorder;
    this.container = container;
    this.widgetSelectBorder = widgetSelectBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root view comes back detached and without parent-derived layout
   * params.
   */
  @NonNull
  public static CfWallpaperShortcutSmallType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CfWallpaperShortcutSmallType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cf_wallpaper_shortcut_small_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null, so their order decides which id is reported: with
   * shortcut1_item and shortcut2_item both absent, the exception names shortcut1_item. The root
   * must be a RelativeLayout, as it is cast without a check.
   */
  @NonNull
  public static CfWallpaperShortcutSmallType2Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView ivFrame = rootView.findViewById(id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.shortcut1_app_icon;
      ImageView shortcut1AppIcon = rootView.findViewById(id);
      if (shortcut1AppIcon == null) {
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

      id = R.id.shortcut1_select_border;
      ImageView shortcut1SelectBorder = rootView.findViewById(id);
      if (shortcut1SelectBorder == null) {
        break missingId;
      }

      id = R.id.shortcut2_app_icon;
      ImageView shortcut2AppIcon = rootView.findViewById(id);
      if (shortcut2AppIcon == null) {
        break missingId;
      }

      id = R.id.shortcut2_bg;
      ImageView shortcut2Bg = rootView.findViewById(id);
      if (shortcut2Bg == null) {
        break missingId;
      }

      id = R.id.shortcut2_item;
      RelativeLayout shortcut2Item = rootView.findViewById(id);
      if (shortcut2Item == null) {
        break missingId;
      }

      id = R.id.shortcut2_select_border;
      ImageView shortcut2SelectBorder = rootView.findViewById(id);
      if (shortcut2SelectBorder == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, before widget_select_border is
      // checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.widget_select_border;
      ImageView widgetSelectBorder = rootView.findViewById(id);
      if (widgetSelectBorder == null) {
        break missingId;
      }

      return new CfWallpaperShortcutSmallType2Binding((RelativeLayout) rootView, ivBg, ivFrame,
          shortcut1AppIcon, shortcut1Bg, shortcut1Item, shortcut1SelectBorder, shortcut2AppIcon,
          shortcut2Bg, shortcut2Item, shortcut2SelectBorder, container, widgetSelectBorder);
    }
    // Only reached through a break; the id of the failed lookup is turned into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
