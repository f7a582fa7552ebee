/*
 * Turns the adapter_holder_4d_middle_list_big_item layout into an object holding its root
 * LinearLayout and twenty-five child views. There are three item slots, each with a
 * RelativeLayout, a cover, an icon, three tag ImageViews and a number and title TextView, plus one
 * preview LinearLayout. inflate builds the tree and calls bind, which resolves the ids in a fixed
 * order and constructs the binding only when all are present. The first id that resolves to null
 * stops the lookups, and its resource name goes into the thrown NullPointerException.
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

/**
 * Fields come in three parallel groups, First, Second and Third, each with the same five
 * ImageViews, one RelativeLayout and two TextViews.
 */
public final class AdapterHolder4dMiddleListBigItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Five ImageViews per slot, for cover, icon and tag1 to tag3, each filled from the id with the
   * same stem, such as iv_first_tag2.
   */
  @NonNull
  public final ImageView ivFirstCover;

  @NonNull
  public final ImageView ivFirstIcon;

  @NonNull
  public final ImageView ivFirstTag1;

  @NonNull
  public final ImageView ivFirstTag2;

  @NonNull
  public final ImageView ivFirstTag3;

  @NonNull
  public final ImageView ivSecondCover;

  @NonNull
  public final ImageView ivSecondIcon;

  @NonNull
  public final ImageView ivSecondTag1;

  @NonNull
  public final ImageView ivSecondTag2;

  @NonNull
  public final ImageView ivSecondTag3;

  @NonNull
  public final ImageView ivThirdCover;

  @NonNull
  public final ImageView ivThirdIcon;

  @NonNull
  public final ImageView ivThirdTag1;

  @NonNull
  public final ImageView ivThirdTag2;

  @NonNull
  public final ImageView ivThirdTag3;

  /**
   * The only child outside the three slots, filled from id layout_preview.
   */
  @NonNull
  public final LinearLayout layoutPreview;

  /**
   * Containers of the three slots, filled from rl_first_item, rl_second_item and rl_third_item.
   */
  @NonNull
  public final RelativeLayout rlFirstItem;

  @NonNull
  public final RelativeLayout rlSecondItem;

  @NonNull
  public final RelativeLayout rlThirdItem;

  /**
   * Number and title texts, two per slot, filled from ids tv_first_number through tv_third_title.
   */
  @NonNull
  public final TextView tvFirstNumber;

  @NonNull
  public final TextView tvFirstTitle;

  @NonNull
  public final TextView tvSecondNumber;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvThirdNumber;

  @NonNull
  public final TextView tvThirdTitle;

  /**
   * Parameter order matches field order and the order in which bind passes its arguments; the 26
   * parameters are the root plus every child found by bind.
   */
  private AdapterHolder4dMiddleListBigItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFirstCover, @NonNull ImageView ivFirstIcon, @NonNull ImageView ivFirstTag1, @NonNull ImageView ivFirstTag2, @NonNull ImageView ivFirstTag3, @NonNull ImageView ivSecondCover, @NonNull ImageView ivSecondIcon, @NonNull ImageView ivSecondTag1, @NonNull ImageView ivSecondTag2, @NonNull ImageView ivSecondTag3, @NonNull ImageView ivThirdCover, @NonNull ImageView ivThirdIcon, @NonNull ImageView ivThirdTag1, @NonNull ImageView ivThirdTag2, @NonNull ImageView ivThirdTag3, @NonNull LinearLayout layoutPreview, @NonNull RelativeLayout rlFirstItem, @NonNull RelativeLayout rlSecondItem, @NonNull RelativeLayout rlThirdItem, @NonNull TextView tvFirstNumber, @NonNull TextView tvFirstTitle, @NonNull TextView tvSecondNumber, @NonNull TextView tvSecondTitle, @NonNull TextView tvThirdNumber, @NonNull TextView tvThirdTitle) {
    this.rootView = rootView;
    this.ivFirstCover = ivFirstCover;
    this.ivFirstIcon = ivFirstIcon;
    this.ivFirstTag1 = ivFirstTag1;
    this.ivFirstTag2 = ivFirstTag2;
    this.ivFirstTag3 = ivFirstTag3;
    this.ivSecondCover = ivSecondCover;
    this.ivSecondIcon = ivSecondIcon;
    this.ivSecondTag1 = ivSecondTag1;
    this.ivSecondTag2 = ivSecondTag2;
    this.ivSecondTag3 = ivSecondTag3;
    this.ivThirdCover = ivThirdCover;
    this.ivThirdIcon = ivThirdIcon;
    this.ivThirdTag1 = ivThirdTag1;
    this.ivThirdTag2 = ivThirdTag2;
    this.ivThirdTag3 = ivThirdTag3;
    this.layoutPreview = layoutPreview;
    this.rlFirstItem = rlFirstItem;
    this.rlSecondItem = rlSecondItem;
    this.rlThirdItem = rlThirdItem;
    this.tvFirstNumber = tvFirstNumber;
    this.tvFirstTitle = tvFirstTitle;
    this.tvSecondNumber = tvSecondNumber;
    this.tvSecondTitle = tvSecondTitle;
    this.tvThirdNumber = tvThirdNumber;
    this.tvThirdTitle = tvThirdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHolder4dMiddleListBigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHolder4dMiddleListBigItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is this layout's root, which bind
    // needs for its lookups and LinearLayout cast; a parent, when given, still supplies layout
    // params.
    View root = inflater.inflate(R.layout.adapter_holder_4d_middle_list_big_item, parent, false);
    if (attachToParent) {
      // Attachment, when requested, happens before bind, so a bind failure leaves the root already
      // added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHolder4dMiddleListBigItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go slot by slot for the fifteen ImageViews, then layout_preview, the three
      // RelativeLayouts and the six TextViews, and this order decides which missing id is
      // reported. Example: if both iv_second_icon and tv_first_title are absent, iv_second_icon is
      // hit first and named, and tv_first_title is never checked.
      id = R.id.iv_first_cover;
      ImageView ivFirstCover = rootView.findViewById(id);
      if (ivFirstCover == null) {
        break missingId;
      }

      id = R.id.iv_first_icon;
      ImageView ivFirstIcon = rootView.findViewById(id);
      if (ivFirstIcon == null) {
        break missingId;
      }

      id = R.id.iv_first_tag1;
      ImageView ivFirstTag1 = rootView.findViewById(id);
      if (ivFirstTag1 == null) {
        break missingId;
      }

      id = R.id.iv_first_tag2;
      ImageView ivFirstTag2 = rootView.findViewById(id);
      if (ivFirstTag2 == null) {
        break missingId;
      }

      id = R.id.iv_first_tag3;
      ImageView ivFirstTag3 = rootView.findViewById(id);
      if (ivFirstTag3 == null) {
        break missingId;
      }

      // The second slot's ImageViews start here, after all five of the first slot have resolved.
      id = R.id.iv_second_cover;
      ImageView ivSecondCover = rootView.findViewById(id);
      if (ivSecondCover == null) {
        break missingId;
      }

      id = R.id.iv_second_icon;
      ImageView ivSecondIcon = rootView.findViewById(id);
      if (ivSecondIcon == null) {
        break missingId;
      }

      id = R.id.iv_second_tag1;
      ImageView ivSecondTag1 = rootView.findViewById(id);
      if (ivSecondTag1 == null) {
        break missingId;
      }

      id = R.id.iv_second_tag2;
      ImageView ivSecondTag2 = rootView.findViewById(id);
      if (ivSecondTag2 == null) {
        break missingId;
      }

      id = R.id.iv_second_tag3;
      ImageView ivSecondTag3 = rootView.findViewById(id);
      if (ivSecondTag3 == null) {
        break missingId;
      }

      id = R.id.iv_third_cover;
      ImageView ivThirdCover = rootView.findViewById(id);
      if (ivThirdCover == null) {
        break missingId;
      }

      id = R.id.iv_third_icon;
      ImageView ivThirdIcon = rootView.findViewById(id);
      if (ivThirdIcon == null) {
        break missingId;
      }

      id = R.id.iv_third_tag1;
      ImageView ivThirdTag1 = rootView.findViewById(id);
      if (ivThirdTag1 == null) {
        break missingId;
      }

      id = R.id.iv_third_tag2;
      ImageView ivThirdTag2 = rootView.findViewById(id);
      if (ivThirdTag2 == null) {
        break missingId;
      }

      id = R.id.iv_third_tag3;
      ImageView ivThirdTag3 = rootView.findViewById(id);
      if (ivThirdTag3 == null) {
        break missingId;
      }

      // Reached only when all fifteen ImageViews exist.
      id = R.id.layout_preview;
      LinearLayout layoutPreview = rootView.findViewById(id);
      if (layoutPreview == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so the lookup order need not
      // follow nesting.
      id = R.id.rl_first_item;
      RelativeLayout rlFirstItem = rootView.findViewById(id);
      if (rlFirstItem == null) {
        break missingId;
      }

      id = R.id.rl_second_item;
      RelativeLayout rlSecondItem = rootView.findViewById(id);
      if (rlSecondItem == null) {
        break missingId;
      }

      id = R.id.rl_third_item;
      RelativeLayout rlThirdItem = rootView.findViewById(id);
      if (rlThirdItem == null) {
        break missingId;
      }

      // Text views come last, so a missing text view is reported only when every image and
      // container view was found.
      id = R.id.tv_first_number;
      TextView tvFirstNumber = rootView.findViewById(id);
      if (tvFirstNumber == null) {
        break missingId;
      }

      id = R.id.tv_first_title;
      TextView tvFirstTitle = rootView.findViewById(id);
      if (tvFirstTitle == null) {
        break missingId;
      }

      id = R.id.tv_second_number;
      TextView tvSecondNumber = rootView.findViewById(id);
      if (tvSecondNumber == null) {
        break missingId;
      }

      id = R.id.tv_second_title;
      TextView tvSecondTitle = rootView.findViewById(id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tv_third_number;
      TextView tvThirdNumber = rootView.findViewById(id);
      if (tvThirdNumber == null) {
        break missingId;
      }

      id = R.id.tv_third_title;
      TextView tvThirdTitle = rootView.findViewById(id);
      if (tvThirdTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two views of the same type,
      // such as two ImageViews, would still compile but put them in each other's fields. The root
      // cast needs a LinearLayout root element.
      return new AdapterHolder4dMiddleListBigItemBinding((LinearLayout) rootView, ivFirstCover, ivFirstIcon, ivFirstTag1, ivFirstTag2, ivFirstTag3, ivSecondCover, ivSecondIcon, ivSecondTag1, ivSecondTag2, ivSecondTag3, ivThirdCover, ivThirdIcon, ivThirdTag1, ivThirdTag2, ivThirdTag3, layoutPreview, rlFirstItem, rlSecondItem, rlThirdItem, tvFirstNumber, tvFirstTitle, tvSecondNumber, tvSecondTitle, tvThirdNumber, tvThirdTitle);
    }
    // id holds the first missing id in lookup order; getResourceName gives its package:type/entry
    // name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
