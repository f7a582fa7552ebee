/*
 * Binds the views of the layout_chosen_linear_holder_item layout, whose root is a FrameLayout
 * holding two images, a title and a LinearLayout. Both inflate methods turn the layout resource
 * into views and pass the root to bind. bind looks up each child by id in a fixed order and builds
 * the binding only when all four are found. The first missing child ends the search and raises a
 * NullPointerException whose message ends with that id's resource name.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class LayoutChosenLinearHolderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout layoutMore;

  private LayoutChosenLinearHolderItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover, @NonNull ImageView ivVip, @NonNull TextView tvTitle, @NonNull LinearLayout layoutMore) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivVip = ivVip;
    this.tvTitle = tvTitle;
    this.layoutMore = layoutMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChosenLinearHolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChosenLinearHolderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params, while the add itself is left to the next step. A true attachToParent therefore needs
    // a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_chosen_linear_holder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChosenLinearHolderItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried. That skips
    // the return and reaches the throw, which reports the first missing child in lookup order.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout layoutMore = rootView.findViewById(id);
      if (layoutMore == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of any other type throws
      // ClassCastException here, even after every child was found.
      return new LayoutChosenLinearHolderItemBinding((FrameLayout) rootView, ivCover, ivVip, tvTitle, layoutMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
