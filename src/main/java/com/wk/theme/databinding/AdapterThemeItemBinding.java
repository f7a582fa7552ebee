/*
 * Wraps the adapter_theme_item layout so callers get typed references to its image, image frame,
 * logo, debug text and title views instead of looking each up by id. Both inflate overloads end in
 * bind, which resolves each of the five children by id under the given root. It builds the
 * immutable binding only when all five are found; otherwise it throws a NullPointerException
 * naming the first missing resource. The root is cast to ConstraintLayout, so the layout's top
 * element must be one.
 */
package com.wk.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wk.theme.R;
import com.xiang.yun.component.views.RatioFrameLayout;
import com.xiang.yun.component.views.RoundImageView;

import unnamed.StringDecryptor;

/**
 * An implementation of {@link ViewBinding} for a layout resource.
 */
public final class AdapterThemeItemBinding implements ViewBinding {
  /**
   * The view passed to bind, kept so getRoot can return it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final RatioFrameLayout imageFrame;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView debugMsg;

  @NonNull
  public final TextView title;

  private AdapterThemeItemBinding(@NonNull ConstraintLayout root, @NonNull RoundImageView ivImage,
      @NonNull RatioFrameLayout imageFrame, @NonNull ImageView logo, @NonNull TextView debugMsg,
      @NonNull TextView title) {
    this.root = root;
    this.ivImage = ivImage;
    this.imageFrame = imageFrame;
    this.logo = logo;
    this.debugMsg = debugMsg;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is left detached, and the layout params of the layout's root element
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterThemeItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.iv_image;
      RoundImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_fl;
      RatioFrameLayout imageFrame = rootView.findViewById(id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_debug_msg;
      TextView debugMsg = rootView.findViewById(id);
      if (debugMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new AdapterThemeItemBinding((ConstraintLayout) rootView, ivImage, imageFrame, logo,
          debugMsg, title);
    }
    // Turns the int id kept at the break into its full package:type/entry resource name, so the
    // exception message shows which view the layout lacks.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("")
        .concat(missingId));
  }
}
