/*
 * Binds the cf_wallpaper_gallery_small_type10 layout: four ImageViews under a RelativeLayout root,
 * namely a left and a right image plus a background and a frame, with no text view. inflate builds
 * the tree and bind fetches the four by id in a fixed order. Only when all four are present does
 * the private constructor receive them with the root, which also fills container.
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

public final class CfWallpaperGallerySmallType10Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, assigned in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageViewLeft;

  @NonNull
  public final ImageView imageViewRight;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFrame;

  private CfWallpaperGallerySmallType10Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView imageViewLeft,
      @NonNull ImageView imageViewRight, @NonNull ImageView ivBg, @NonNull ImageView ivFrame) {
    this.rootView = rootView;
    this.container = container;
    this.imageViewLeft = imageViewLeft;
    this.imageViewRight = imageViewRight;
    this.ivBg = ivBg;
    this.ivFrame = ivFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CfWallpaperGallerySmallType10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CfWallpaperGallerySmallType10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root for bind. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.cf_wallpaper_gallery_small_type10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CfWallpaperGallerySmallType10Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any child
      // lookup.
      RelativeLayout container = (RelativeLayout) rootView;

      // For example, if imageViewRight is absent, imageViewLeft is found, id is left as
      // R.id.imageViewRight, and iv_bg and iv_frame are never searched.
      id = R.id.imageViewLeft;
      ImageView imageViewLeft = rootView.findViewById(id);
      if (imageViewLeft == null) {
        break missingId;
      }

      id = R.id.imageViewRight;
      ImageView imageViewRight = rootView.findViewById(id);
      if (imageViewRight == null) {
        break missingId;
      }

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

      return new CfWallpaperGallerySmallType10Binding((RelativeLayout) rootView, container,
          imageViewLeft, imageViewRight, ivBg, ivFrame);
    }
    // Reached only by a break; the resource name of the id that was not found is appended to the
    // text from StringDecryptor.decrypt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
