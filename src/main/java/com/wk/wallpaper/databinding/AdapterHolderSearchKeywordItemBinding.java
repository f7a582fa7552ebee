/*
 * Gives typed access to the views of the adapter_holder_search_keyword_item layout: two images, a
 * BLLinearLayout container and two texts under a ConstraintLayout root. inflate always delegates
 * to bind, which resolves five children by id in order. It returns the holder only when all five
 * exist, and otherwise throws naming the first missing one. Unlike some holders, the root has no
 * public alias.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class AdapterHolderSearchKeywordItemBinding implements ViewBinding {
  /**
   * Returned by getRoot and only cast to ConstraintLayout once every child is found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView hot;

  /**
   * Bound from ll_background, separate from the background image bound from iv_bg.
   */
  @NonNull
  public final BLLinearLayout container;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView keyword;

  private AdapterHolderSearchKeywordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView hot, @NonNull BLLinearLayout container,
      @NonNull TextView index, @NonNull TextView keyword) {
    this.rootView = rootView;
    this.background = background;
    this.hot = hot;
    this.container = container;
    this.index = index;
    this.keyword = keyword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHolderSearchKeywordItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHolderSearchKeywordItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_holder_search_keyword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHolderSearchKeywordItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order is iv_bg, iv_hot, ll_background, tv_index, tv_keyward; the first one not found
      // ends the block.
      id = R.id.iv_bg;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView hot = rootView.findViewById(id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.ll_background;
      BLLinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView index = rootView.findViewById(id);
      if (index == null) {
        break missingId;
      }

      id = R.id.tv_keyward;
      TextView keyword = rootView.findViewById(id);
      if (keyword == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces as a ClassCastException only
      // after all children are found.
      return new AdapterHolderSearchKeywordItemBinding((ConstraintLayout) rootView, background, hot,
          container, index, keyword);
    }
    // id holds the failing lookup. Its full resource name is appended to the decrypted prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
