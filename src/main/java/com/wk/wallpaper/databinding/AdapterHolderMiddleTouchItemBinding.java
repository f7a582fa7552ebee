/*
 * Gives typed access to the views of the adapter_holder_middle_touch_item layout: a rounded item
 * image, two small icons, two texts and a title image under a RelativeLayout root. Its fields and
 * lookups match the list item binding, without the touchTag view. inflate always finishes in bind,
 * which needs all six children by id. It throws a NullPointerException naming the first absent
 * one, and otherwise returns a holder whose layout field is the root itself.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;
import com.xiang.yun.component.views.RoundImageView;

import unnamed.StringDecryptor;

public final class AdapterHolderMiddleTouchItemBinding implements ViewBinding {
  /**
   * Same object as layout, exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The declared RoundImageView type is enforced by the cast findViewById implies; a different
   * view type under iv_item_img gives a ClassCastException.
   */
  @NonNull
  public final RoundImageView itemImage;

  @NonNull
  public final ImageView smallIcon;

  @NonNull
  public final ImageView smallIcon4d;

  /**
   * The root view, taken by cast instead of lookup, so it is never reported missing.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView positionName;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleImage;

  private AdapterHolderMiddleTouchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView itemImage, @NonNull ImageView smallIcon,
      @NonNull ImageView smallIcon4d, @NonNull RelativeLayout layout,
      @NonNull TextView positionName, @NonNull TextView title, @NonNull ImageView titleImage) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.smallIcon = smallIcon;
    this.smallIcon4d = smallIcon4d;
    this.layout = layout;
    this.positionName = positionName;
    this.title = title;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHolderMiddleTouchItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is inflated without a container, so it has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHolderMiddleTouchItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_holder_middle_touch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHolderMiddleTouchItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Ids are checked as iv_item_img, iv_small_icon, iv_small_icon_4d, tv_position_name,
      // tv_title, tv_title_img. Only the first absent one is reported.
      id = R.id.iv_item_img;
      RoundImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.iv_small_icon;
      ImageView smallIcon = rootView.findViewById(id);
      if (smallIcon == null) {
        break missingId;
      }

      id = R.id.iv_small_icon_4d;
      ImageView smallIcon4d = rootView.findViewById(id);
      if (smallIcon4d == null) {
        break missingId;
      }

      // Runs after three successful lookups; a root that is not a RelativeLayout fails here with a
      // ClassCastException.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tv_position_name;
      TextView positionName = rootView.findViewById(id);
      if (positionName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title_img;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      return new AdapterHolderMiddleTouchItemBinding((RelativeLayout) rootView, itemImage,
          smallIcon, smallIcon4d, layout, positionName, title, titleImage);
    }
    // id holds the lookup that failed. Its full resource name is appended to the decrypted prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
