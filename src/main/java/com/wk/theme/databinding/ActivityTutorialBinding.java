/*
 * Wraps the activity_tutorial layout, whose root is a FrameLayout that is also exposed as
 * container. inflate inflates without attaching, optionally adds the root to the parent, and hands
 * it to bind, which does no child lookups.
 */
package com.wk.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.theme.R;

import unnamed.StringDecryptor;

public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityTutorialBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // The message comes from the decryptor. Only a null root reaches this branch.
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }

    // No findViewById is done. container and the root are the same object, so the constructor
    // receives it twice.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityTutorialBinding((FrameLayout) rootView, container);
  }
}
