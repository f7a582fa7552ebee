/*
 * Holds typed references to the views of the adapter_lazy_home_list_aditem layout, whose root is a
 * RoundConstraintLayout. inflate creates the tree, and bind resolves its five child views by id in
 * a fixed order. bind records the id it is looking for, so a failure reports exactly which view
 * was absent. The root doubles as container, so getRoot and container return the same object.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;
import com.wk.wallpaper.view.RoundConstraintLayout;

import unnamed.StringDecryptor;

public final class AdapterLazyHomeListAditemBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final FrameLayout advancedViewContainer;

  @NonNull
  public final RoundConstraintLayout container;

  @NonNull
  public final ImageView ivAdtag;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private AdapterLazyHomeListAditemBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull FrameLayout advancedViewContainer, @NonNull RoundConstraintLayout container,
      @NonNull ImageView ivAdtag, @NonNull ImageView ivClose, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.advancedViewContainer = advancedViewContainer;
    this.container = container;
    this.ivAdtag = ivAdtag;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLazyHomeListAditemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLazyHomeListAditemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching happens only below and
    // only on request; attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_lazy_home_list_aditem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLazyHomeListAditemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each lookup writes its id first, and a null result breaks past the return with that id still
    // set. For example, if iv_close is absent, advanced_view_container and ivAdtag were found and
    // id holds R.id.iv_close.
    missingId: {
      id = R.id.advanced_view_container;
      FrameLayout advancedViewContainer = (FrameLayout) rootView.findViewById(id);
      if (advancedViewContainer == null) {
        break missingId;
      }

      id = R.id.ivAdtag;
      ImageView ivAdtag = (ImageView) rootView.findViewById(id);
      if (ivAdtag == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // No null check is needed because the root is never absent; the cast throws
      // ClassCastException if the layout's root is another type.
      RoundConstraintLayout container = (RoundConstraintLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterLazyHomeListAditemBinding(container,
          advancedViewContainer, container, ivAdtag, ivClose, tvDesc, tvTitle);
    }
    // Turns the numeric id into its resource name, so the exception names the missing view rather
    // than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
