/*
 * Binds the adapter_logo_item layout: a FrameLayout root with two ImageViews (image and selection
 * mark) and two TextViews (added label and name). inflate inflates without attaching, optionally
 * adds the root to the parent, then calls bind. bind checks the children in the order iv_image,
 * iv_sel, tv_added, tv_name.
 */
package com.wk.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.theme.R;

import unnamed.StringDecryptor;

public final class AdapterLogoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final TextView added;

  @NonNull
  public final TextView name;

  private AdapterLogoItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull ImageView selected, @NonNull TextView added, @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.selected = selected;
    this.added = added;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLogoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLogoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.adapter_logo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLogoItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step overwrites id before its lookup. If, say, tv_added is absent, id stays
    // R.id.tv_added and tv_name is skipped.
    missingId: {
      id = R.id.iv_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_sel;
      ImageView selected = rootView.findViewById(id);
      if (selected == null) {
        break missingId;
      }

      // iv_sel and tv_added are required like the others; the layout has no optional views.
      id = R.id.tv_added;
      TextView added = rootView.findViewById(id);
      if (added == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // All four lookups succeeded. The root cast throws ClassCastException if the root is not a
      // FrameLayout.
      return new AdapterLogoItemBinding((FrameLayout) rootView, image, selected, added, name);
    }
    // Turns the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
