/*
 * Binds a location list-item layout with a RelativeLayout root holding two ImageViews, a
 * LinearLayout and a TextView. Inflation goes through the three-argument inflate into bind. bind
 * looks up the four children in a fixed order and throws on the first one missing. The constructor
 * takes the views in lookup order, not field order.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class AdapterLazyLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found last in bind, under R.id.tv_duration.
   */
  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView select;

  /**
   * Looked up under R.id.ll_video_duration; duration is searched separately from the root, so it
   * need not sit inside this layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout videoDurationLayout;

  /**
   * Argument order matches the lookup order in bind: itemImage, select, videoDurationLayout,
   * duration. Reordering it here without changing the call would mix up views of the same type.
   */
  private AdapterLazyLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemImage, @NonNull ImageView select,
      @NonNull LinearLayout videoDurationLayout, @NonNull TextView duration) {
    this.rootView = rootView;
    this.duration = duration;
    this.itemImage = itemImage;
    this.select = select;
    this.videoDurationLayout = videoDurationLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLazyLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLazyLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_lazy_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLazyLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups fixes which id is reported: iv_item_img, iv_select,
      // ll_video_duration, tv_duration.
      id = R.id.iv_item_img;
      ImageView itemImage = (ImageView) rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView select = (ImageView) rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.ll_video_duration;
      LinearLayout videoDurationLayout = (LinearLayout) rootView.findViewById(id);
      if (videoDurationLayout == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView duration = (TextView) rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      return new AdapterLazyLocationBinding((RelativeLayout) rootView, itemImage, select,
          videoDurationLayout, duration);
    }
    // If iv_item_img is found but iv_select is not, id was already moved to R.id.iv_select, so the
    // message names iv_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
