/*
 * Binds the cf_wallpaper_gallery_small layout, with an image, background, frame and text view
 * under a RelativeLayout root. inflate builds the tree and hands the root to bind, which fetches
 * the four children by id in order. bind builds the binding only when all four exist; the first
 * absent view stops the lookups and is named in the thrown exception.
 */
package com.wk.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.theme.R;

import unnamed.StringDecryptor;

public final class CfWallpaperGallerySmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, cast in bind, so it is the same view as getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final TextView textView;

  private CfWallpaperGallerySmallBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView imageView, @NonNull ImageView ivBg,
      @NonNull ImageView ivFrame, @NonNull TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.ivBg = ivBg;
    this.ivFrame = ivFrame;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CfWallpaperGallerySmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CfWallpaperGallerySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Since attachToRoot is false, inflate returns this layout's root rather than parent. When
    // attachToParent is true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.cf_wallpaper_gallery_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CfWallpaperGallerySmallBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Cast before the first lookup, so a root of the wrong type throws ClassCastException before
      // any child is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // For example, if iv_frame is absent, imageView and ivBg are found, id is left as
      // R.id.iv_frame, and textView is not looked up.
      id = R.id.iv_frame;
      ImageView ivFrame = rootView.findViewById(id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new CfWallpaperGallerySmallBinding((RelativeLayout) rootView, container, imageView, ivBg,
          ivFrame, textView);
    }
    // The break leaves id on the absent view; getResourceName turns it into a full name, which is
    // appended to the text from StringDecryptor.decrypt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
