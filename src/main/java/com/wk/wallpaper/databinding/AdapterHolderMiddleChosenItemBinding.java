/*
 * Binds adapter_holder_middle_chosen_item, a FrameLayout root with one ImageView looked up by
 * iv_background. inflate creates the view and bind returns the pair. When the image is absent,
 * bind throws a NullPointerException whose message ends with the resource name.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class AdapterHolderMiddleChosenItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Named imageView but bound to R.id.iv_background.
   */
  @NonNull
  public final ImageView imageView;

  private AdapterHolderMiddleChosenItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHolderMiddleChosenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHolderMiddleChosenItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout parameters here. Attachment, when requested, is the explicit
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_holder_middle_chosen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHolderMiddleChosenItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a non-FrameLayout root that does contain
      // iv_background fails with ClassCastException.
      return new AdapterHolderMiddleChosenItemBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
