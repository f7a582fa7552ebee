/*
 * Binds the fragment_lazy_home_inner layout: a LinearLayout root whose seven children include
 * three ImageViews, two plain Views, a RecyclerView and a ViewPager2. Both inflate paths end in
 * bind, which requires every child to be present. It then passes them to the private constructor
 * in lookup order, and throws with the first missing id's resource name otherwise.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class FragmentLazyHomeInnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bannerBackground, bannerView and allLabelButton are all ImageView, as gatedView and
   * popupAnchor are both View. Positional arguments of the same type can be swapped without a
   * compile error, so the field, constructor and lookup orders must match.
   */
  @NonNull
  public final ImageView bannerBackground;

  @NonNull
  public final ImageView bannerView;

  @NonNull
  public final View gatedView;

  @NonNull
  public final RecyclerView labelList;

  @NonNull
  public final ImageView allLabelButton;

  @NonNull
  public final View popupAnchor;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentLazyHomeInnerBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerBackground, @NonNull ImageView bannerView, @NonNull View gatedView, @NonNull RecyclerView labelList, @NonNull ImageView allLabelButton, @NonNull View popupAnchor, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bannerBackground = bannerBackground;
    this.bannerView = bannerView;
    this.gatedView = gatedView;
    this.labelList = labelList;
    this.allLabelButton = allLabelButton;
    this.popupAnchor = popupAnchor;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLazyHomeInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching gives matching layout params. A true attachToParent
   * then adds the root by hand, which needs a non-null parent.
   */
  @NonNull
  public static FragmentLazyHomeInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lazy_home_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLazyHomeInnerBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each findViewById, so after a break it names the view that failed.
    // For example, a missing view_popup_anchor is reported only after the first five lookups have
    // passed.
    missingId: {
      id = R.id.iv_banner_bg;
      ImageView bannerBackground = rootView.findViewById(id);
      if (bannerBackground == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.view_gated;
      // Typed as View, so any widget type under view_gated satisfies the lookup.
      View gatedView = rootView.findViewById(id);
      if (gatedView == null) {
        break missingId;
      }

      id = R.id.rv_label;
      RecyclerView labelList = rootView.findViewById(id);
      if (labelList == null) {
        break missingId;
      }

      id = R.id.iv_all_label;
      ImageView allLabelButton = rootView.findViewById(id);
      if (allLabelButton == null) {
        break missingId;
      }

      id = R.id.view_popup_anchor;
      View popupAnchor = rootView.findViewById(id);
      if (popupAnchor == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast succeeds only when the root handed to bind is a LinearLayout; otherwise
      // ClassCastException is thrown once all seven lookups have passed.
      return new FragmentLazyHomeInnerBinding((LinearLayout) rootView, bannerBackground, bannerView, gatedView, labelList, allLabelButton, popupAnchor, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
