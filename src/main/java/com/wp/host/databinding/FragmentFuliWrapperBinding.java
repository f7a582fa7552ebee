/*
 * Gives typed access to the fragment_fuli_wrapper layout: a FrameLayout root that holds one child
 * FrameLayout, found by id. Inflation always ends in bind, which either returns a complete binding
 * or throws with the name of the missing view.
 */
package com.wp.host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wp.host.R;

import unnamed.StringDecryptor;

public final class FragmentFuliWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the private root field; bind takes it from the root view, not from an id
   * lookup.
   */
  @NonNull
  public final FrameLayout fuliFrWarpper;

  /**
   * Found by the fuli_fr_container id; it is the only view bind searches for.
   */
  @NonNull
  public final FrameLayout fuliFrContainer;

  private FragmentFuliWrapperBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fuliFrWarpper, @NonNull FrameLayout fuliFrContainer) {
    this.rootView = rootView;
    this.fuliFrWarpper = fuliFrWarpper;
    this.fuliFrContainer = fuliFrContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuliWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuliWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_fuli_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuliWrapperBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Casts rather than searches, so a root that is not a FrameLayout fails here with
      // ClassCastException.
      FrameLayout fuliFrWarpper = (FrameLayout) rootView;

      id = R.id.fuli_fr_container;
      FrameLayout fuliFrContainer = rootView.findViewById(id);
      if (fuliFrContainer == null) {
        break missingId;
      }

      return new FragmentFuliWrapperBinding((FrameLayout) rootView, fuliFrWarpper, fuliFrContainer);
    }
    // Reached only through the break, so id is always fuli_fr_container at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
