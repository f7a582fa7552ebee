/*
 * Binds the adapter_theme_ad_item layout: a ConstraintLayout root, exposed again as contentLayout,
 * holding a RatioFrameLayout ad container, a logo ImageView, a debug TextView and a title
 * TextView. inflate inflates without attaching, optionally adds the root to the parent, then calls
 * bind. bind looks up fl_ad_container, iv_logo, tv_debug_msg and tv_title in order and fails on
 * the first missing one.
 */
package com.wk.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wk.theme.R;
import com.xiang.yun.component.views.RatioFrameLayout;

import unnamed.StringDecryptor;

public final class AdapterThemeAdItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioFrameLayout adContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView debugMessage;

  @NonNull
  public final TextView title;

  private AdapterThemeAdItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioFrameLayout adContainer, @NonNull ImageView logo,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView debugMessage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.logo = logo;
    this.contentLayout = contentLayout;
    this.debugMessage = debugMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterThemeAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterThemeAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_theme_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterThemeAdItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id tracks the latest lookup. If tv_debug_msg is missing, the message names tv_debug_msg and
    // tv_title is never searched.
    missingId: {
      id = R.id.fl_ad_container;
      // The result is assigned to RatioFrameLayout, so a view of another class under this id
      // throws ClassCastException rather than reporting it missing.
      RatioFrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // contentLayout takes no lookup and does not change id. A root of another type throws
      // ClassCastException here, after the first two lookups.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_debug_msg;
      TextView debugMessage = rootView.findViewById(id);
      if (debugMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentLayout, so both refer to the same
      // ConstraintLayout.
      return new AdapterThemeAdItemBinding((ConstraintLayout) rootView, adContainer, logo,
          contentLayout, debugMessage, title);
    }
    // getResourceName expands the failing id to its full resource name, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
