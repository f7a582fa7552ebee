/*
 * Binding for adapter_lazy_home_list_item_call, which looks up no child views and so holds only
 * the ConstraintLayout root.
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

public final class AdapterLazyHomeListItemCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AdapterLazyHomeListItemCallBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLazyHomeListItemCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLazyHomeListItemCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is done below; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_lazy_home_list_item_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLazyHomeListItemCallBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only failure checked is a null root, and its message has
    // no resource name appended.
    if (rootView == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }

    // A root that is not a ConstraintLayout throws ClassCastException.
    return new AdapterLazyHomeListItemCallBinding((ConstraintLayout) rootView);
  }
}
