/*
 * Wraps the adapter_lazy_4d_label_item layout. inflate builds the view tree and hands it to bind,
 * which looks up each child by id once and keeps it in a final field, so callers can read views
 * without searching again. Binding fails fast with a NullPointerException that names the first id
 * it could not find.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class AdapterLazy4dLabelItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View ivBg;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private AdapterLazy4dLabelItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull View ivBg, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.container = container;
    this.ivBg = ivBg;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLazy4dLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLazy4dLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while attaching
    // stays under this method's control; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_lazy_4d_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLazy4dLabelItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.iv_bg;
      View ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // The root itself is the container, so the same RelativeLayout is passed as both rootView
      // and container; a root of another type throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new AdapterLazy4dLabelItemBinding(container, container, ivBg, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
