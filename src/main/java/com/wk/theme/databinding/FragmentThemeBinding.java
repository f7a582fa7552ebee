/*
 * Binds the fragment_theme layout: a label RecyclerView, a tutorial TextView and a ViewPager2
 * under a LinearLayout root. Callers get an instance from inflate or bind. bind checks every child
 * and either returns a fully populated binding or throws a NullPointerException carrying the
 * resource name of the first missing child.
 */
package com.wk.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.wk.theme.R;

public final class FragmentThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView labelRecyclerView;

  @NonNull
  public final TextView tutorialButton;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentThemeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView labelRecyclerView, @NonNull TextView tutorialButton, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.labelRecyclerView = labelRecyclerView;
    this.tutorialButton = tutorialButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller has to add getRoot() to a container
    // to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Attaching happens only by
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. When a lookup returns null, the value left in id is the
    // one reported below, e.g. view_pager when only the pager is absent.
    missingId: {
      id = R.id.label_recycler_view;
      RecyclerView labelRecyclerView = rootView.findViewById(id);
      if (labelRecyclerView == null) {
        break missingId;
      }

      id = R.id.tutorial_button;
      TextView tutorialButton = rootView.findViewById(id);
      if (tutorialButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type fails with ClassCastException.
      return new FragmentThemeBinding((LinearLayout) rootView, labelRecyclerView, tutorialButton, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
