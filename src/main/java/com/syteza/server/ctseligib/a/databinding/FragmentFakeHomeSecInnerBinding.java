/*
 * Binds the fragment_fake_home_sec_inner layout to typed fields for its FrameLayout root and four
 * children: a SmartRefreshLayout, a RecyclerView, a plain View and an ImageView. inflate builds
 * the tree, and bind checks the children in order. bind returns a binding only when all four are
 * found and otherwise throws NullPointerException with the missing view's resource name.
 */
package com.syteza.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syteza.server.ctseligib.a.R;
import unnamed.StringDecryptor;

public final class FragmentFakeHomeSecInnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGridPaperList;

  @NonNull
  public final View errorView;

  @NonNull
  public final ImageView backToTop;

  private FragmentFakeHomeSecInnerBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvGridPaperList, @NonNull View errorView, @NonNull ImageView backToTop) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvGridPaperList = rvGridPaperList;
    this.errorView = errorView;
    this.backToTop = backToTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeHomeSecInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeHomeSecInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root; passing parent only affects how
    // the root's layout params are created.
    View root = inflater.inflate(R.layout.fragment_fake_home_sec_inner, parent, false);
    // attachToParent true requires a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeHomeSecInnerBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child ends the block, so later children are not checked; id keeps that
    // first failing value.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_grid_paper_list;
      RecyclerView rvGridPaperList = rootView.findViewById(id);
      if (rvGridPaperList == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.back_to_top;
      ImageView backToTop = rootView.findViewById(id);
      if (backToTop == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the cast requires the root to be a
      // FrameLayout.
      return new FragmentFakeHomeSecInnerBinding((FrameLayout) rootView, refreshLayout, rvGridPaperList, errorView, backToTop);
    }
    // Resolves the failing id to its resource name for the exception, which starts with
    // StringDecryptor.decrypt's result.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingName));
  }
}
