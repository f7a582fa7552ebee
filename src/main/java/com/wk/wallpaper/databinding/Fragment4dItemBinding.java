/*
 * Binds fragment_4d_item: a FrameLayout root with a back-to-top ImageView, a RecyclerView and a
 * SmartRefreshLayout. inflate produces the tree, and bind checks iv_back_top, rv_list and
 * smart_refresh in that order. bind returns a holder or throws a NullPointerException naming the
 * first missing id.
 */
package com.wk.wallpaper.databinding;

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
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class Fragment4dItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backToTop;

  /**
   * Found by R.id.rv_list. bind does not check whether it sits inside refreshLayout, only that
   * both exist somewhere under the root.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private Fragment4dItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView backToTop, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.backToTop = backToTop;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fragment4dItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fragment4dItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only. Attachment is the explicit addView below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_4d_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fragment4dItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back_top;
      ImageView backToTop = rootView.findViewById(id);
      if (backToTop == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout after all three lookups succeed, so a different root type
      // throws ClassCastException instead.
      return new Fragment4dItemBinding((FrameLayout) rootView, backToTop, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
