/*
 * Binds the fragment_fake_home layout to typed fields for its FrameLayout root and five children.
 * The children are an ImageView, a SmartRefreshLayout, a RecyclerView, a plain View and a second
 * ImageView. inflate creates the tree and hands the root to bind, which finds each child by id in
 * order. The private constructor runs only when every lookup succeeded, so all fields are
 * non-null.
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

public final class FragmentFakeHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView aboutUs;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Plain View type, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView backToTop;

  private FragmentFakeHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView aboutUs, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull View emptyView, @NonNull ImageView backToTop) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.backToTop = backToTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind searches and casts,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_fake_home, parent, false);
    // Attaching is done manually and needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeHomeBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the break skips the constructor call, leaving id pointing at the
    // missing child.
    missingId: {
      id = R.id.about_us;
      ImageView aboutUs = rootView.findViewById(id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The SmartRefreshLayout lookup uses findViewById's generic return, so a view of another
      // type under this id would throw ClassCastException here rather than break.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.back_to_top;
      ImageView backToTop = rootView.findViewById(id);
      if (backToTop == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind receives a root of another type.
      return new FragmentFakeHomeBinding((FrameLayout) rootView, aboutUs, refreshLayout, recyclerView, emptyView, backToTop);
    }
    // The message joins StringDecryptor.decrypt's result with the missing view's resource name.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingName));
  }
}
