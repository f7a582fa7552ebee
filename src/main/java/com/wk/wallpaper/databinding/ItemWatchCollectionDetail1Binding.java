/*
 * Binds the item_watch_collection_detail1 layout: a RelativeLayout root holding a rounded image,
 * two small icons, a title and a top mask. inflate inflates against an optional parent without
 * attaching, adds the view if asked, then calls bind. bind looks up the five children by id in a
 * fixed order. The first one not found stops the search and raises a NullPointerException naming
 * its id, so a binding exists only when all five were found.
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

public final class ItemWatchCollectionDetail1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView itemImage;

  @NonNull
  public final ImageView smallIcon;

  @NonNull
  public final ImageView smallIcon4d;

  @NonNull
  public final TextView title;

  /**
   * Looked up under view_mask_top and cast to ImageView, so that element must be an ImageView.
   */
  @NonNull
  public final ImageView maskTop;

  private ItemWatchCollectionDetail1Binding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView itemImage, @NonNull ImageView smallIcon,
      @NonNull ImageView smallIcon4d, @NonNull TextView title, @NonNull ImageView maskTop) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.smallIcon = smallIcon;
    this.smallIcon4d = smallIcon4d;
    this.title = title;
    this.maskTop = maskTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchCollectionDetail1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchCollectionDetail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_watch_collection_detail1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchCollectionDetail1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found. For
    // example, if tv_title is missing, the first three views were found and id equals
    // R.id.tv_title.
    missingId: {
      id = R.id.iv_item_img;
      // findViewById searches rootView and its descendants. A view that exists but has another
      // type throws ClassCastException here rather than taking the missing-view path.
      RoundImageView itemImage = (RoundImageView) rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.iv_small_icon;
      ImageView smallIcon = (ImageView) rootView.findViewById(id);
      if (smallIcon == null) {
        break missingId;
      }

      id = R.id.iv_small_icon_4d;
      ImageView smallIcon4d = (ImageView) rootView.findViewById(id);
      if (smallIcon4d == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_mask_top;
      ImageView maskTop = (ImageView) rootView.findViewById(id);
      if (maskTop == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast needs the layout's root to be a
      // RelativeLayout.
      return new ItemWatchCollectionDetail1Binding((RelativeLayout) rootView, itemImage, smallIcon,
          smallIcon4d, title, maskTop);
    }
    // getResourceName turns the failed id into its full name, of the form package:id/entry. It
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that resource name.
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
