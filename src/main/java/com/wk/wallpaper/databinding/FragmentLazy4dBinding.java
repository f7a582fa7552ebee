/*
 * Wraps the fragment_lazy_4d layout, exposing a more button, a label bar, a RecyclerView of
 * labels, a title TextView and a ViewPager2 under a LinearLayout root. Inflation and binding are
 * split, so bind can also wrap a tree inflated elsewhere. bind looks up each id in turn and builds
 * the object only when none is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class FragmentLazy4dBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moreButton;

  /**
   * The root and labelBar are both LinearLayout. The root comes from the bind argument, while
   * labelBar comes from the ll_label_bar lookup, so the two cannot be mixed up.
   */
  @NonNull
  public final LinearLayout labelBar;

  @NonNull
  public final RecyclerView labelList;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentLazy4dBinding(@NonNull LinearLayout rootView, @NonNull ImageView moreButton, @NonNull LinearLayout labelBar, @NonNull RecyclerView labelList, @NonNull TextView labelTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.labelBar = labelBar;
    this.labelList = labelList;
    this.labelTitle = labelTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLazy4dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it explicitly
   * after inflating without attaching.
   */
  @NonNull
  public static FragmentLazy4dBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lazy_4d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLazy4dBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the constructor with id holding that child's id. For
    // example, a layout without rv_label reports that name, and tv_label_title and view_pager are
    // never looked up.
    missingId: {
      id = R.id.iv_more;
      ImageView moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.ll_label_bar;
      LinearLayout labelBar = rootView.findViewById(id);
      if (labelBar == null) {
        break missingId;
      }

      id = R.id.rv_label;
      RecyclerView labelList = rootView.findViewById(id);
      if (labelList == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      TextView labelTitle = rootView.findViewById(id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Building the instance needs the root passed to bind to be a LinearLayout; otherwise the
      // cast throws ClassCastException.
      return new FragmentLazy4dBinding((LinearLayout) rootView, moreButton, labelBar, labelList, labelTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
