/*
 * Turns the adapter_holder_4d_middle_ad layout into an object holding its root FrameLayout, a
 * background ImageView, two more FrameLayouts and a TextView. The inflate overloads create the
 * tree and call bind, which resolves four ids in order. The binding is built only when all four
 * are present; otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class AdapterHolder4dMiddleAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adBackground;

  /**
   * adLayout and adContainer are separate FrameLayouts, filled from ids fl_ad_layout and
   * fl_ad_container.
   */
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Filled from the view with id tv_position_name.
   */
  @NonNull
  public final TextView adTestText;

  private AdapterHolder4dMiddleAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView adBackground, @NonNull FrameLayout adLayout, @NonNull FrameLayout adContainer, @NonNull TextView adTestText) {
    this.rootView = rootView;
    this.adBackground = adBackground;
    this.adLayout = adLayout;
    this.adContainer = adContainer;
    this.adTestText = adTestText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHolder4dMiddleAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHolder4dMiddleAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Getting the inflated root back, rather than the parent, depends on passing false here;
    // attachment, when asked for, is done by addView.
    View root = inflater.inflate(R.layout.adapter_holder_4d_middle_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHolder4dMiddleAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_ad_background;
      ImageView adBackground = rootView.findViewById(id);
      if (adBackground == null) {
        break missingId;
      }

      id = R.id.fl_ad_layout;
      FrameLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.tv_position_name;
      TextView adTestText = rootView.findViewById(id);
      if (adTestText == null) {
        break missingId;
      }

      // The root must be a FrameLayout element, or this cast throws ClassCastException.
      return new AdapterHolder4dMiddleAdBinding((FrameLayout) rootView, adBackground, adLayout, adContainer, adTestText);
    }
    // id is the last value assigned before the break, which is the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
