/*
 * Gives typed access to the two child views of the adapter_hot_wallpaper layout: a rounded item
 * image and a BLLinearLayout, under a ConstraintLayout root. inflate always finishes in bind. bind
 * resolves both children by id and returns the holder only when both exist; otherwise it throws
 * naming the missing id.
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
import com.xiang.yun.component.views.RoundImageView;

import unnamed.StringDecryptor;

public final class AdapterHotWallpaperBinding implements ViewBinding {
  /**
   * Exposed by getRoot. It is cast only after both lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view under iv_item_img is not a RoundImageView, the cast implied by findViewById throws
   * a ClassCastException.
   */
  @NonNull
  public final RoundImageView itemImage;

  @NonNull
  public final BLLinearLayout addLayout;

  private AdapterHotWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView itemImage, @NonNull BLLinearLayout addLayout) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.addLayout = addLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHotWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHotWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; addView below attaches it and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_hot_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHotWallpaperBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // iv_item_img is checked before ll_add, so if both are absent only iv_item_img is named.
      id = R.id.iv_item_img;
      RoundImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.ll_add;
      BLLinearLayout addLayout = rootView.findViewById(id);
      if (addLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException.
      return new AdapterHotWallpaperBinding((ConstraintLayout) rootView, itemImage, addLayout);
    }
    // id holds the lookup that failed. Its full resource name is appended to the decrypted prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
