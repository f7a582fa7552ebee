/*
 * Binds the views of the dialog_new_user_item layout to typed final fields, so callers reach them
 * without repeated lookups. Each inflate overload creates the layout and hands its root to bind.
 * bind looks up each child by id in a fixed order and either builds the binding or throws. The
 * root must be a RelativeLayout, and it fills both the private root field and rlItem, so those two
 * fields always hold the same object. An instance does not change after it is built.
 */
package com.wp.host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wp.host.R;
import com.xiang.yun.component.views.RoundImageView;

import unnamed.StringDecryptor;

public final class DialogNewUserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivItemImg;

  @NonNull
  public final ImageView ivSel;

  @NonNull
  public final ImageView ivSmallIcon;

  @NonNull
  public final ImageView ivSmallIcon4d;

  /**
   * Not looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvPositionName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView tvTitleImg;

  /**
   * Private, so instances come only from bind, after every child view has been found non-null.
   */
  private DialogNewUserItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivItemImg, @NonNull ImageView ivSel, @NonNull ImageView ivSmallIcon,
      @NonNull ImageView ivSmallIcon4d, @NonNull RelativeLayout rlItem,
      @NonNull TextView tvPositionName, @NonNull TextView tvTitle, @NonNull ImageView tvTitleImg) {
    this.rootView = rootView;
    this.ivItemImg = ivItemImg;
    this.ivSel = ivSel;
    this.ivSmallIcon = ivSmallIcon;
    this.ivSmallIcon4d = ivSmallIcon4d;
    this.rlItem = rlItem;
    this.tvPositionName = tvPositionName;
    this.tvTitle = tvTitle;
    this.tvTitleImg = tvTitleImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, but a non-null parent is still
    // used to build the root's layout params. Attaching happens by hand below, so attachToParent
    // true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_new_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break from this labelled block skips the return and lands on the throw below, with id
    // still holding the id whose lookup failed.
    missingId: {
      id = R.id.iv_item_img;
      RoundImageView ivItemImg = rootView.findViewById(id);
      if (ivItemImg == null) {
        break missingId;
      }

      id = R.id.iv_sel;
      ImageView ivSel = rootView.findViewById(id);
      if (ivSel == null) {
        break missingId;
      }

      id = R.id.iv_small_icon;
      ImageView ivSmallIcon = rootView.findViewById(id);
      if (ivSmallIcon == null) {
        break missingId;
      }

      id = R.id.iv_small_icon_4d;
      ImageView ivSmallIcon4d = rootView.findViewById(id);
      if (ivSmallIcon4d == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.tv_position_name;
      TextView tvPositionName = rootView.findViewById(id);
      if (tvPositionName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_img;
      ImageView tvTitleImg = rootView.findViewById(id);
      if (tvTitleImg == null) {
        break missingId;
      }

      return new DialogNewUserItemBinding((RelativeLayout) rootView, ivItemImg, ivSel, ivSmallIcon,
          ivSmallIcon4d, rlItem, tvPositionName, tvTitle, tvTitleImg);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decrypted prefix followed by that name; bind throws rather than returning
    // a partly filled binding.
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
