/*
 * Binds the fragment_touch layout to typed fields for its six child views, with a ConstraintLayout
 * as the root. The no-parent inflate delegates to the three-argument form. That form inflates the
 * layout, optionally adds it to the parent, and passes the root to bind. bind resolves the
 * children one at a time and stops at the first missing id with an exception that names it. The
 * binding then holds the same view set as the other list layouts, only under a different root
 * type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class FragmentTouchBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its type comes from the cast in bind, so a root of any other
   * class cannot produce a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView floatButton;

  private FragmentTouchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyImage,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView emptyText,
      @NonNull TextView floatButton) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
    this.emptyText = emptyText;
    this.floatButton = floatButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTouchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that add the root to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout parameters for the root; with false as the last
    // argument, nothing is attached yet.
    View root = inflater.inflate(R.layout.fragment_touch, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTouchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the failing identifier; if smart_fresh is missing, the first three views were found
    // and id equals R.id.smart_fresh at the throw.
    missingId: {
      id = R.id.iv_empty;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rv_grid_paper_list;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_fresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_float_btn;
      TextView floatButton = rootView.findViewById(id);
      if (floatButton == null) {
        break missingId;
      }

      // Constructing happens only after every lookup succeeded, so no field is ever null.
      return new FragmentTouchBinding((ConstraintLayout) rootView, emptyImage, emptyLayout,
          recyclerView, smartRefresh, emptyText, floatButton);
    }
    // The resource name of the failing id is appended to the message, turning a numeric id into a
    // readable name.
    String missingId = StringDecryptor.decrypt("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
