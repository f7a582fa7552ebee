/*
 * Binds the layout_chosen_linear_holder layout: a LinearLayout root with an icon ImageView, two
 * TextViews and a RecyclerView. inflate builds the view and passes it to bind. bind returns an
 * instance holding the four children only when each id is found beneath the root, and otherwise
 * throws with the missing id's resource name.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class LayoutChosenLinearHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * tvTitle and tvText are both TextView and are passed by position. Swapping their lookups would
   * still compile but bind each field to the other view.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final RecyclerView rvWallpapers;

  private LayoutChosenLinearHolderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvText, @NonNull RecyclerView rvWallpapers) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvText = tvText;
    this.rvWallpapers = rvWallpapers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChosenLinearHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because the root is added to it here. The
   * inflater's own attach flag stays false, so the root is not added twice.
   */
  @NonNull
  public static LayoutChosenLinearHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chosen_linear_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChosenLinearHolderBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in the order iv_icon, tv_title, tv_text, rv_wallpapers. For example, if
    // only rv_wallpapers is absent, the first three pass and the exception names rv_wallpapers.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.rv_wallpapers;
      RecyclerView rvWallpapers = rootView.findViewById(id);
      if (rvWallpapers == null) {
        break missingId;
      }

      // Needs the root passed to bind to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new LayoutChosenLinearHolderBinding((LinearLayout) rootView, ivIcon, tvTitle, tvText, rvWallpapers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
