/*
 * Binds the cf_wallpaper_common_widget_bitmap_container layout: inflate builds it, and bind looks
 * up the iv_widget ImageView under the FrameLayout root. The root serves as both rootView and
 * container, and a missing iv_widget makes bind throw rather than return.
 */
package com.wk.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.theme.R;

import unnamed.StringDecryptor;

public final class CfWallpaperCommonWidgetBitmapContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivWidget;

  /**
   * The image comes before the container here, unlike the field order, and bind passes its
   * arguments in this order.
   */
  private CfWallpaperCommonWidgetBitmapContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivWidget, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.ivWidget = ivWidget;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CfWallpaperCommonWidgetBitmapContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CfWallpaperCommonWidgetBitmapContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate hands back this layout's root for bind. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.cf_wallpaper_common_widget_bitmap_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CfWallpaperCommonWidgetBitmapContainerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.iv_widget;
      ImageView ivWidget = rootView.findViewById(id);
      if (ivWidget == null) {
        break missingId;
      }

      // The cast follows the lookup, so a missing iv_widget is reported before the root's type is
      // checked; a root that is not a FrameLayout then throws ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      return new CfWallpaperCommonWidgetBitmapContainerBinding((FrameLayout) rootView, ivWidget,
          container);
    }
    // Reached only through the break, with id still R.id.iv_widget; its resource name is appended
    // to the text from StringDecryptor.decrypt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
