/*
 * Binds the fragment_interactive layout: a LinearLayout root with a help ImageView, four tab
 * TextViews and a ViewPager2. inflate creates the tree and passes it to bind, which finds all six
 * children or throws with the name of the first missing id. The result holds the same view objects
 * that are in the tree, so changes made through the fields show on screen.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class FragmentInteractiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView helpButton;

  /**
   * The tab fields, constructor parameters and lookups all use the order first, fourth, second,
   * third, not numeric order. They are all TextView, so swapping two positions still compiles but
   * silently binds the wrong view. Keep the three lists in step when editing.
   */
  @NonNull
  public final TextView tabFirst;

  @NonNull
  public final TextView tabFourth;

  @NonNull
  public final TextView tabSecond;

  @NonNull
  public final TextView tabThird;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentInteractiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView helpButton, @NonNull TextView tabFirst, @NonNull TextView tabFourth, @NonNull TextView tabSecond, @NonNull TextView tabThird, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.helpButton = helpButton;
    this.tabFirst = tabFirst;
    this.tabFourth = tabFourth;
    this.tabSecond = tabSecond;
    this.tabThird = tabThird;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added to it here. The
   * inflater itself is always told not to attach, so the root is added only once.
   */
  @NonNull
  public static FragmentInteractiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_interactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveBinding bind(@NonNull View rootView) {
    int id;
    // If tv_tab_fourth is missing, for example, iv_help and tv_tab_first have already passed, and
    // the exception names tv_tab_fourth without checking the remaining ids.
    missingId: {
      id = R.id.iv_help;
      ImageView helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.tv_tab_first;
      TextView tabFirst = rootView.findViewById(id);
      if (tabFirst == null) {
        break missingId;
      }

      id = R.id.tv_tab_fourth;
      TextView tabFourth = rootView.findViewById(id);
      if (tabFourth == null) {
        break missingId;
      }

      id = R.id.tv_tab_second;
      TextView tabSecond = rootView.findViewById(id);
      if (tabSecond == null) {
        break missingId;
      }

      id = R.id.tv_tab_third;
      TextView tabThird = rootView.findViewById(id);
      if (tabThird == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments follow the lookup order exactly. The root is cast to LinearLayout, which throws
      // ClassCastException if the layout's root is some other type.
      return new FragmentInteractiveBinding((LinearLayout) rootView, helpButton, tabFirst, tabFourth, tabSecond, tabThird, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
