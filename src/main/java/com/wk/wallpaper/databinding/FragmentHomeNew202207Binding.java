/*
 * Inflates or wraps the fragment_home_new_202207 layout and keeps typed references to its
 * LinearLayout root and five children: a search bar, hint text, menu button, TabLayout and
 * ViewPager2. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor, so an instance exists only once every child has been found. A missing child makes
 * bind throw rather than return a partly filled object.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class FragmentHomeNew202207Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final TextView searchHint;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeNew202207Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout searchBar, @NonNull TextView searchHint, @NonNull ImageView menuButton, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.searchHint = searchHint;
    this.menuButton = menuButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNew202207Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater so the root gets layout params suited to it, but
   * attaching is always false there; when attachToParent is true the root is added by hand
   * afterwards, so parent must then be non-null.
   */
  @NonNull
  public static FragmentHomeNew202207Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_new_202207, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNew202207Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, and the first null leaves the block with id still holding
    // that view's id. For example, if ll_search is found but tv_search_hint is not, the message
    // ends in that id's resource name, of the form package:id/tv_search_hint.
    missingId: {
      id = R.id.ll_search;
      LinearLayout searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tv_search_hint;
      TextView searchHint = rootView.findViewById(id);
      if (searchHint == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView menuButton = rootView.findViewById(id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a LinearLayout itself; any other root type
      // fails here with ClassCastException, after every child lookup has passed.
      return new FragmentHomeNew202207Binding((LinearLayout) rootView, searchBar, searchHint, menuButton, tabLayout, viewPager);
    }
    // getResourceName turns the int id into its package:type/entry form. The message is the text
    // StringDecryptor.decrypt returns for its fixed argument with that name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
