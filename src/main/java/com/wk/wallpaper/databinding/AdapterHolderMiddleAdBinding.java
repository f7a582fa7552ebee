/*
 * Holds typed references to the eleven child views of the adapter_holder_middle_ad layout, which
 * groups content views and ad containers under one FrameLayout root. inflate builds the tree, and
 * bind resolves each id in a fixed order. It fails on the first absent id with a
 * NullPointerException that names its resource. When all ids are found it returns an instance
 * whose fields are final.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class AdapterHolderMiddleAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RelativeLayout wallpaperLayout;

  @NonNull
  public final ImageView wallpaperImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView payBadge;

  /**
   * Bound to R.id.iv_small_icon_4d, not to an id matching this field's name.
   */
  @NonNull
  public final ImageView type10Badge;

  /**
   * Bound to R.id.iv_small_icon.
   */
  @NonNull
  public final ImageView type20Badge;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * Looked up by R.id.fl_ad_container, a separate view from adLayout, which uses
   * R.id.fl_ad_layout. Both must exist for binding to succeed.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView placeholderImage;

  private AdapterHolderMiddleAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout, @NonNull RelativeLayout wallpaperLayout, @NonNull ImageView wallpaperImage, @NonNull TextView titleText, @NonNull ImageView payBadge, @NonNull ImageView type10Badge, @NonNull ImageView type20Badge, @NonNull TextView positionText, @NonNull FrameLayout adLayout, @NonNull FrameLayout adContainer, @NonNull ImageView placeholderImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.wallpaperLayout = wallpaperLayout;
    this.wallpaperImage = wallpaperImage;
    this.titleText = titleText;
    this.payBadge = payBadge;
    this.type10Badge = type10Badge;
    this.type20Badge = type20Badge;
    this.positionText = positionText;
    this.adLayout = adLayout;
    this.adContainer = adContainer;
    this.placeholderImage = placeholderImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHolderMiddleAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHolderMiddleAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout parameters here. Any attaching happens in the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_holder_middle_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHolderMiddleAdBinding bind(@NonNull View rootView) {
    int id;
    // All eleven lookups share one exit. A break leaves id at the failing lookup, so a layout
    // without iv_ad_placeholder passes ten checks and then reports R.id.iv_ad_placeholder.
    missingId: {
      id = R.id.fl_content;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rl_wallpaper;
      RelativeLayout wallpaperLayout = rootView.findViewById(id);
      if (wallpaperLayout == null) {
        break missingId;
      }

      id = R.id.iv_item_img;
      ImageView wallpaperImage = rootView.findViewById(id);
      if (wallpaperImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iv_pay;
      ImageView payBadge = rootView.findViewById(id);
      if (payBadge == null) {
        break missingId;
      }

      id = R.id.iv_small_icon_4d;
      ImageView type10Badge = rootView.findViewById(id);
      if (type10Badge == null) {
        break missingId;
      }

      id = R.id.iv_small_icon;
      ImageView type20Badge = rootView.findViewById(id);
      if (type20Badge == null) {
        break missingId;
      }

      id = R.id.tv_position_name;
      TextView positionText = rootView.findViewById(id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.fl_ad_layout;
      FrameLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_ad_placeholder;
      ImageView placeholderImage = rootView.findViewById(id);
      if (placeholderImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups, so a wrong root type
      // surfaces as ClassCastException.
      return new AdapterHolderMiddleAdBinding((FrameLayout) rootView, contentLayout, wallpaperLayout, wallpaperImage, titleText, payBadge, type10Badge, type20Badge, positionText, adLayout, adContainer, placeholderImage);
    }
    // Converts the int id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
