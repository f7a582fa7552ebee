/*
 * Binds the adapter_small_widget_item layout: a ConstraintLayout root with a RoundImageView, a
 * BLTextView button and a title TextView. inflate inflates without attaching, optionally adds the
 * root to the parent, then calls bind. bind looks up iv_image, tv_btn and tv_title in that order.
 */
package com.wk.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.wk.theme.R;
import com.xiang.yun.component.views.RoundImageView;

import unnamed.StringDecryptor;

public final class AdapterSmallWidgetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final BLTextView button;

  @NonNull
  public final TextView title;

  private AdapterSmallWidgetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView image, @NonNull BLTextView button, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.button = button;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSmallWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSmallWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attaching is deferred. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.adapter_small_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSmallWidgetItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The button's id is tv_btn, so a missing button shows up in the message under that resource
    // name, not under the field name.
    missingId: {
      id = R.id.iv_image;
      RoundImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      // The found view is assigned to BLTextView, so a plain TextView with this id would throw
      // ClassCastException instead of taking the missing path.
      BLTextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all three views are found. A non-ConstraintLayout root throws
      // ClassCastException here.
      return new AdapterSmallWidgetItemBinding((ConstraintLayout) rootView, image, button, title);
    }
    // Builds the message from the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
