/*
 * Gives typed access to the views of the adapter_holder_middle_daily_wallpaper layout: one image
 * and two text views under a BLConstraintLayout root. Both inflate overloads end in bind. bind
 * looks up each child by id and builds the holder only when every lookup succeeds; otherwise it
 * throws, naming the first id it could not find. The root is kept twice, privately for getRoot and
 * publicly as layout.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;
import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class AdapterHolderMiddleDailyWallpaperBinding implements ViewBinding {
  /**
   * Same object as the public layout field; getRoot returns it to meet the ViewBinding contract.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * This is the root itself, cast rather than looked up, so it can never be the missing view.
   */
  @NonNull
  public final BLConstraintLayout layout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  private AdapterHolderMiddleDailyWallpaperBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull BLConstraintLayout layout, @NonNull TextView tvDate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout = layout;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHolderMiddleDailyWallpaperBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHolderMiddleDailyWallpaperBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params. Attaching
    // happens separately below, so with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_holder_middle_daily_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHolderMiddleDailyWallpaperBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in the fixed order imageView4, tv_date, tv_title, and the first one not found
      // sets the id reported.
      id = R.id.imageView4;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a BLConstraintLayout fails here with a ClassCastException, not the
      // NullPointerException below. This check is reached only after imageView4 is found.
      BLConstraintLayout layout = (BLConstraintLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterHolderMiddleDailyWallpaperBinding((BLConstraintLayout) rootView, imageView,
          layout, tvDate, tvTitle);
    }
    // Reached only through a break, when id still holds the id that failed. Its full resource name
    // is appended to the decrypted prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
