/*
 * Gives typed access to the views of the adapter_household layout: a delete image, a rounded item
 * image and two BLTextViews under a ConstraintLayout root. Both inflate paths call bind, which
 * resolves four children by id in a fixed order. It returns the holder only when all are present,
 * and otherwise throws naming the first absent id. The root is cast to ConstraintLayout only in
 * the final constructor call.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.wk.wallpaper.R;
import com.xiang.yun.component.views.RoundImageView;

import unnamed.StringDecryptor;

public final class AdapterHouseholdBinding implements ViewBinding {
  /**
   * Returned by getRoot and not exposed as a separate public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final RoundImageView itemImage;

  /**
   * Bound from tv_bottom_btn; it must be a BLTextView, or the implied cast throws a
   * ClassCastException.
   */
  @NonNull
  public final BLTextView bottomButton;

  @NonNull
  public final BLTextView num;

  private AdapterHouseholdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteImage, @NonNull RoundImageView itemImage,
      @NonNull BLTextView bottomButton, @NonNull BLTextView num) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.itemImage = itemImage;
    this.bottomButton = bottomButton;
    this.num = num;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHouseholdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHouseholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below attaches it and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_household, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHouseholdBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order is iv_del_img, iv_item_img, tv_bottom_btn, tv_num. For example, with
      // tv_bottom_btn and tv_num both absent, only tv_bottom_btn is named.
      id = R.id.iv_del_img;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.iv_item_img;
      RoundImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.tv_bottom_btn;
      BLTextView bottomButton = rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.tv_num;
      BLTextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type gives a ClassCastException only once all
      // four children are found.
      return new AdapterHouseholdBinding((ConstraintLayout) rootView, deleteImage, itemImage,
          bottomButton, num);
    }
    // id holds the failed lookup. Its full resource name is appended to the decrypted prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
