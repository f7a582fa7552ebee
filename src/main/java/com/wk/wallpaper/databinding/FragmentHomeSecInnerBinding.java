/*
 * Binds the fragment_home_sec_inner layout, whose root is a FrameLayout holding a
 * SmartRefreshLayout, a RecyclerView and an ImageView. Callers reach bind through inflate, or call
 * it directly on a tree they already have. It returns an instance only after all three ids are
 * found, and otherwise throws with the missing id's resource name.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class FragmentHomeSecInnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView backToTop;

  private FragmentHomeSecInnerBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull ImageView backToTop) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.backToTop = backToTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSecInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater call never attaches. With attachToParent true, parent.addView adds the root, so a
   * null parent is not allowed in that case.
   */
  @NonNull
  public static FragmentHomeSecInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_sec_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSecInnerBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in order: refresh_layout, then recycler_view, then iv_back_to_top. The first one
    // that comes back null is the one named in the exception, even if later ones are also absent.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.iv_back_to_top;
      ImageView backToTop = rootView.findViewById(id);
      if (backToTop == null) {
        break missingId;
      }

      // Here the root is cast to FrameLayout, unlike the LinearLayout roots of the other home
      // bindings. A layout whose root is any other type fails with ClassCastException.
      return new FragmentHomeSecInnerBinding((FrameLayout) rootView, refreshLayout, recyclerView, backToTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
