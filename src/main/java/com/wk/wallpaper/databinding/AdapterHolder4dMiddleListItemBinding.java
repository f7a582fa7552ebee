/*
 * Binds the views of the adapter_holder_4d_middle_list_item layout to typed fields so callers
 * avoid repeated lookups. Either inflate overload creates the layout and passes its root to bind.
 * bind looks up each required child by id, stops at the first one not found and throws a
 * NullPointerException naming that id's resource. When all six are found it returns a holder with
 * final fields, and the root must be a RelativeLayout.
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

import unnamed.StringDecryptor;

public final class AdapterHolder4dMiddleListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView badgeOne;

  @NonNull
  public final ImageView badgeTen;

  @NonNull
  public final TextView positionText;

  private AdapterHolder4dMiddleListItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout imageContainer, @NonNull ImageView cover, @NonNull TextView title, @NonNull ImageView badgeOne, @NonNull ImageView badgeTen, @NonNull TextView positionText) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.cover = cover;
    this.title = title;
    this.badgeOne = badgeOne;
    this.badgeTen = badgeTen;
    this.positionText = positionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHolder4dMiddleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHolder4dMiddleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToParent false lets parent supply layout parameters
    // without adding the view. Attaching happens only in the next step, and parent must then be
    // non-null because it is dereferenced.
    View root = inflater.inflate(R.layout.adapter_holder_4d_middle_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHolder4dMiddleListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. Any break jumps past the return with id
    // still holding the lookup that failed, so a missing iv_badge_ten leaves id =
    // R.id.iv_badge_ten.
    missingId: {
      id = R.id.rl_image;
      RelativeLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.iv_item_img;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.iv_badge_one;
      ImageView badgeOne = rootView.findViewById(id);
      if (badgeOne == null) {
        break missingId;
      }

      id = R.id.iv_badge_ten;
      ImageView badgeTen = rootView.findViewById(id);
      if (badgeTen == null) {
        break missingId;
      }

      id = R.id.tv_position_name;
      TextView positionText = rootView.findViewById(id);
      if (positionText == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every lookup succeeds, so a root of another
      // type fails with ClassCastException rather than the NullPointerException below.
      return new AdapterHolder4dMiddleListItemBinding((RelativeLayout) rootView, imageContainer, cover, title, badgeOne, badgeTen, positionText);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
