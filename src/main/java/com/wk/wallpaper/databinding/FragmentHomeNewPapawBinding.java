/*
 * Wraps the fragment_home_new_papaw layout, checking for five children under a LinearLayout root
 * and exposing them as final fields: a search box, hint text, two plain Views and a FrameLayout.
 * inflate builds the view tree and hands it to bind. bind either returns a fully populated
 * instance or throws a NullPointerException naming the first missing id.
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

public final class FragmentHomeNewPapawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final TextView searchHintText;

  /**
   * Typed only as View, so the layout may put any widget type under view_default_mode. The same
   * holds for otherModeView, and no cast can fail for these two.
   */
  @NonNull
  public final View defaultModeView;

  @NonNull
  public final View otherModeView;

  @NonNull
  public final FrameLayout homeNewPapawFrame;

  private FragmentHomeNewPapawBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout searchBox, @NonNull TextView searchHintText, @NonNull View defaultModeView, @NonNull View otherModeView, @NonNull FrameLayout homeNewPapawFrame) {
    this.rootView = rootView;
    this.searchBox = searchBox;
    this.searchHintText = searchHintText;
    this.defaultModeView = defaultModeView;
    this.otherModeView = otherModeView;
    this.homeNewPapawFrame = homeNewPapawFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewPapawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is added to by hand.
   * Inflating with the parent but without attaching still gives the root layout params that match
   * the parent.
   */
  @NonNull
  public static FragmentHomeNewPapawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_new_papaw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewPapawBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so a break reports exactly the view that was
    // absent; ids checked later in the order are never reached. ll_search and tv_search_hint are
    // also looked up in FragmentHomeNew202207Binding, but each binding only searches the tree it
    // is given.
    missingId: {
      id = R.id.ll_search;
      LinearLayout searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.tv_search_hint;
      TextView searchHintText = rootView.findViewById(id);
      if (searchHintText == null) {
        break missingId;
      }

      id = R.id.view_default_mode;
      View defaultModeView = rootView.findViewById(id);
      if (defaultModeView == null) {
        break missingId;
      }

      id = R.id.view_other_mode;
      View otherModeView = rootView.findViewById(id);
      if (otherModeView == null) {
        break missingId;
      }

      id = R.id.home_new_papaw_frame;
      FrameLayout homeNewPapawFrame = rootView.findViewById(id);
      if (homeNewPapawFrame == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise the cast throws once all five lookups
      // have succeeded.
      return new FragmentHomeNewPapawBinding((LinearLayout) rootView, searchBox, searchHintText, defaultModeView, otherModeView, homeNewPapawFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
