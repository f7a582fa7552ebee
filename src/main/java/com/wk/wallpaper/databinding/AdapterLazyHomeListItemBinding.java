/*
 * Exposes the adapter_lazy_home_list_item layout's ten child views as typed final fields on a
 * RelativeLayout root. inflate creates the view tree, attaches it if asked, then calls bind. bind
 * resolves the children one by one and constructs the binding only when all ten were found, so
 * every public field is non-null once an instance exists. The first absent id stops binding with a
 * NullPointerException carrying its resource name.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;
import com.xiang.yun.component.views.RoundImageView;

import unnamed.StringDecryptor;

public final class AdapterLazyHomeListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final RoundImageView ivItemImg;

  @NonNull
  public final ImageView ivSmallIcon;

  @NonNull
  public final ImageView ivSmallIcon4d;

  @NonNull
  public final RelativeLayout llAdContainer;

  @NonNull
  public final RoundImageView loadingImg;

  @NonNull
  public final TextView tvAdText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView tvTitleImg;

  @NonNull
  public final ImageView viewMaskTop;

  /**
   * The parameter order matches the lookup order in bind; the constructor only stores views that
   * bind has already checked and does no lookups of its own.
   */
  private AdapterLazyHomeListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAdContainer, @NonNull RoundImageView ivItemImg,
      @NonNull ImageView ivSmallIcon, @NonNull ImageView ivSmallIcon4d,
      @NonNull RelativeLayout llAdContainer, @NonNull RoundImageView loadingImg,
      @NonNull TextView tvAdText, @NonNull TextView tvTitle, @NonNull ImageView tvTitleImg,
      @NonNull ImageView viewMaskTop) {
    this.rootView = rootView;
    this.flAdContainer = flAdContainer;
    this.ivItemImg = ivItemImg;
    this.ivSmallIcon = ivSmallIcon;
    this.ivSmallIcon4d = ivSmallIcon4d;
    this.llAdContainer = llAdContainer;
    this.loadingImg = loadingImg;
    this.tvAdText = tvAdText;
    this.tvTitle = tvTitle;
    this.tvTitleImg = tvTitleImg;
    this.viewMaskTop = viewMaskTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLazyHomeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLazyHomeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; the
    // manual addView below then runs only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_lazy_home_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLazyHomeListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // The labeled block works as a shared exit: every lookup sets id before searching, so after a
    // break id names the failing view. For example, if tv_adtext is missing, the six lookups from
    // fl_ad_container to loadingImg succeed and the seventh returns null. The message then carries
    // the name of R.id.tv_adtext, and the later views are never searched.
    missingId: {
      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = (FrameLayout) rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.iv_item_img;
      // findViewById searches the whole subtree under rootView, so these views may be nested at
      // any depth, not only direct children.
      RoundImageView ivItemImg = (RoundImageView) rootView.findViewById(id);
      if (ivItemImg == null) {
        break missingId;
      }

      id = R.id.iv_small_icon;
      ImageView ivSmallIcon = (ImageView) rootView.findViewById(id);
      if (ivSmallIcon == null) {
        break missingId;
      }

      id = R.id.iv_small_icon_4d;
      ImageView ivSmallIcon4d = (ImageView) rootView.findViewById(id);
      if (ivSmallIcon4d == null) {
        break missingId;
      }

      id = R.id.ll_ad_container;
      RelativeLayout llAdContainer = (RelativeLayout) rootView.findViewById(id);
      if (llAdContainer == null) {
        break missingId;
      }

      id = R.id.loadingImg;
      RoundImageView loadingImg = (RoundImageView) rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.tv_adtext;
      TextView tvAdText = (TextView) rootView.findViewById(id);
      if (tvAdText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_img;
      ImageView tvTitleImg = (ImageView) rootView.findViewById(id);
      if (tvTitleImg == null) {
        break missingId;
      }

      id = R.id.view_mask_top;
      ImageView viewMaskTop = (ImageView) rootView.findViewById(id);
      if (viewMaskTop == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is cast here, so a root that is not
      // a RelativeLayout throws ClassCastException after the lookups.
      return new AdapterLazyHomeListItemBinding((RelativeLayout) rootView, flAdContainer, ivItemImg,
          ivSmallIcon, ivSmallIcon4d, llAdContainer, loadingImg, tvAdText, tvTitle, tvTitleImg,
          viewMaskTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
