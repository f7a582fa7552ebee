/*
 * Binds a list-item layout whose only bound view is its ConstraintLayout root. Inflating and
 * binding both end in bind, which makes no child lookups. It only checks the root and casts it.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class AdapterLazyHomeListItemRecommend110731Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds only the root, because this layout exposes no child views with ids.
   */
  private AdapterLazyHomeListItemRecommend110731Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLazyHomeListItemRecommend110731Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLazyHomeListItemRecommend110731Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand when attachToParent is true,
    // so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.adapter_lazy_home_list_item_recommend_110731, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLazyHomeListItemRecommend110731Binding bind(@NonNull View rootView) {
    // A null root is rejected here, because there is no lookup to fail and report.
    if (rootView == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }

    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new AdapterLazyHomeListItemRecommend110731Binding((ConstraintLayout) rootView);
  }
}
