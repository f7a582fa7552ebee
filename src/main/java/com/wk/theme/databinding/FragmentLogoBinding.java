/*
 * Holds typed references to the views of the fragment_logo layout, so callers need no findViewById
 * calls of their own. Both inflate overloads lead to bind. bind looks up six child views under a
 * FrameLayout root and builds the binding only if all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.wk.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.noober.background.view.BLTextView;
import com.wk.theme.R;

public final class FragmentLogoBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot. It is typed FrameLayout because bind casts
   * the passed view to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout llSel;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final BLTextView tvInstall;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * The constructor is private, so instances come from bind, which has already checked that every
   * argument is non-null.
   */
  private FragmentLogoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content, @NonNull RecyclerView recyclerView, @NonNull LinearLayout llSel, @NonNull ImageView ivLogo, @NonNull BLTextView tvInstall, @NonNull LinearLayout emptyView) {
    this.rootView = rootView;
    this.content = content;
    this.recyclerView = recyclerView;
    this.llSel = llSel;
    this.ivLogo = ivLogo;
    this.tvInstall = tvInstall;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the XML root's layout params are not
    // applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params here. Attaching happens through
    // the addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. On a missing child, the root may already sit in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentLogoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and any null leaves the block with id still holding the failed
    // id. For example, with both ll_sel and iv_logo absent, the message names ll_sel and iv_logo
    // is never searched.
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ll_sel;
      LinearLayout llSel = rootView.findViewById(id);
      if (llSel == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_install;
      BLTextView tvInstall = rootView.findViewById(id);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a FrameLayout, even when all
      // six children exist.
      return new FragmentLogoBinding((FrameLayout) rootView, content, recyclerView, llSel, ivLogo, tvInstall, emptyView);
    }
    // getResourceName turns the failed numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
