/*
 * Binds the adapter_holder_middle_banner_ad layout: a FrameLayout root holding a LinearLayout, a
 * FrameLayout container and a position TextView. Both inflate overloads end in bind. bind checks
 * the three ids in order and throws a NullPointerException carrying the missing id's resource name
 * if any is absent.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class AdapterHolderMiddleBannerAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LinearLayout and found by R.id.ll_ad_layout, unlike the FrameLayout adLayout of the
   * full ad holder binding.
   */
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final TextView tvPosition;

  private AdapterHolderMiddleBannerAdBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adLayout, @NonNull FrameLayout flAdContainer, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.flAdContainer = flAdContainer;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHolderMiddleBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHolderMiddleBannerAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with parent for layout parameters but never attaches here, so attachment happens at
    // most once, in the next step, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_holder_middle_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHolderMiddleBannerAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_ad_layout;
      LinearLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      // findViewById searches only this root's subtree, so other layouts reusing
      // R.id.tv_position_name do not interfere with this lookup.
      id = R.id.tv_position_name;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      return new AdapterHolderMiddleBannerAdBinding((FrameLayout) rootView, adLayout, flAdContainer, tvPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
