/*
 * Binds the activity_callshow_wallpaper_list layout. Its LinearLayout root has back and
 * back-to-top ImageViews, an action TextView, an empty-state TextView, a SmartRefreshLayout and a
 * RecyclerView. inflate passes the new tree to bind, which finds the six children in order. It
 * returns them in a binding or throws naming the first one missing.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class ActivityCallshowWallpaperListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from their ids: backButton is iv_back, actionButton tv_action, emptyView
   * tv_empty and backToTopButton iv_back_to_top.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView backToTopButton;

  private ActivityCallshowWallpaperListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView actionButton, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView, @NonNull ImageView backToTopButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.backToTopButton = backToTopButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallshowWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallshowWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. Attaching happens only through the addView below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_callshow_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallshowWallpaperListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // Order is iv_back, tv_action, refresh_layout, recycler_view, tv_empty, iv_back_to_top. With
    // only tv_empty absent, the four earlier views are found and the message names tv_empty.
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The generic findViewById casts to SmartRefreshLayout on assignment. A refresh_layout view
      // of another class throws ClassCastException instead of breaking out.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_back_to_top;
      ImageView backToTopButton = rootView.findViewById(id);
      if (backToTopButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all six lookups succeed.
      return new ActivityCallshowWallpaperListBinding((LinearLayout) rootView, backButton, actionButton, refreshLayout, recyclerView, emptyView, backToTopButton);
    }
    // The numeric id left by the failed lookup becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
