/*
 * Wraps the activity_small_configuration layout, whose root is a ConstraintLayout, and exposes no
 * child views. Both inflate overloads end in bind, which only checks the root for null and casts
 * it.
 */
package com.wk.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wk.theme.R;

import unnamed.StringDecryptor;

public final class ActivitySmallConfigurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivitySmallConfigurationBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmallConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmallConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent without
    // attaching. Attaching is done by the next step when requested.
    View root = inflater.inflate(R.layout.activity_small_configuration, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmallConfigurationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }

    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new ActivitySmallConfigurationBinding((ConstraintLayout) rootView);
  }
}
