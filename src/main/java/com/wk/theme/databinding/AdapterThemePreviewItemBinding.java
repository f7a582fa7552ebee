/*
 * Gives typed access to the single RoundImageView in the adapter_theme_preview_item layout, whose
 * root must be a ConstraintLayout. Both inflate overloads end in bind. It looks up iv_image under
 * the root and either returns a binding holding the root and the image, or throws a
 * NullPointerException naming the missing id.
 */
package com.wk.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wk.theme.R;
import com.xiang.yun.component.views.RoundImageView;

import unnamed.StringDecryptor;

/**
 * An implementation of {@link ViewBinding} for a layout resource.
 */
public final class AdapterThemePreviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundImageView ivImage;

  private AdapterThemePreviewItemBinding(@NonNull ConstraintLayout root,
      @NonNull RoundImageView ivImage) {
    this.root = root;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterThemePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterThemePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the view is attached by addView below, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_theme_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterThemePreviewItemBinding bind(@NonNull View rootView) {
    int id = R.id.iv_image;
    RoundImageView ivImage = rootView.findViewById(id);
    if (ivImage == null) {
      // getResourceName gives the package:type/entry form of the id, which is appended to the
      // decrypted prefix to form the exception message.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringDecryptor.decrypt("")
          .concat(missingId));
    }

    // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
    return new AdapterThemePreviewItemBinding((ConstraintLayout) rootView, ivImage);
  }
}
