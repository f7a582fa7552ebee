/*
 * Binds a grid list-item layout with a RelativeLayout root and seven child views: two
 * RoundImageViews, four ImageViews and a TextView. The inflate overloads create the view and pass
 * it to bind. bind looks up each child by id in turn, and the first one it cannot find ends
 * binding with a NullPointerException naming that id. The two views called itemImage and loading
 * share the RoundImageView type, so the order in which they are passed on matters.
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

public final class AdapterUnityListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.iv_item_img and cast to RoundImageView; a plain view with that id would fail
   * the cast.
   */
  @NonNull
  public final RoundImageView itemImage;

  /**
   * Looked up under R.id.loadingImg, the only id here that does not follow the underscore style of
   * the others.
   */
  @NonNull
  public final RoundImageView loading;

  @NonNull
  public final ImageView smallIcon;

  @NonNull
  public final ImageView smallIcon4d;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topMask;

  @NonNull
  public final ImageView vip;

  /**
   * Argument order follows the lookups in bind, not the field order. Four parameters are
   * ImageViews, so swapping any two would compile but bind the wrong views.
   */
  private AdapterUnityListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView itemImage, @NonNull ImageView smallIcon,
      @NonNull ImageView smallIcon4d, @NonNull ImageView vip, @NonNull RoundImageView loading,
      @NonNull TextView title, @NonNull ImageView topMask) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.smallIcon = smallIcon;
    this.smallIcon4d = smallIcon4d;
    this.vip = vip;
    this.loading = loading;
    this.title = title;
    this.topMask = topMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUnityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUnityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only when attachToParent is true, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.adapter_unity_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUnityListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run iv_item_img, iv_small_icon, iv_small_icon_4d, iv_vip, loadingImg, tv_title,
      // view_mask_top; each assigns id first so a failure can be reported.
      id = R.id.iv_item_img;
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

      id = R.id.iv_vip;
      ImageView vip = (ImageView) rootView.findViewById(id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.loadingImg;
      RoundImageView loading = (RoundImageView) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all seven views were found.
      id = R.id.view_mask_top;
      ImageView topMask = (ImageView) rootView.findViewById(id);
      if (topMask == null) {
        break missingId;
      }

      return new AdapterUnityListItemBinding((RelativeLayout) rootView, itemImage, smallIcon,
          smallIcon4d, vip, loading, title, topMask);
    }
    // With six views present and view_mask_top absent, id holds R.id.view_mask_top, and its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
