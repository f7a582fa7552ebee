/*
 * Binds the charge list layout to typed fields. The inflate methods build the view tree, and bind
 * then looks up three children by id and keeps them, with the root, in an immutable holder.
 * Callers show getRoot as the screen content and use the public fields to reach children without
 * looking them up again. bind stops at the first child id it cannot find and throws a
 * NullPointerException that names it.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class ActivityChargeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Bound from the id view_version_gated and typed as a plain View, so callers need a cast to use
   * any widget-specific method.
   */
  @NonNull
  public final View versionGatedView;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * reference for null.
   */
  private ActivityChargeListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull FrameLayout flContent, @NonNull View versionGatedView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flContent = flContent;
    this.versionGatedView = versionGatedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root; parent only supplies the root's
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_charge_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // Lookups run in a fixed order. For example, if btn_back is found but fl_content is not, id
    // still holds R.id.fl_content at the break, so the message names fl_content and
    // view_version_gated is never looked up.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.view_version_gated;
      View versionGatedView = rootView.findViewById(id);
      if (versionGatedView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityChargeListBinding((ConstraintLayout) rootView, btnBack, flContent, versionGatedView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
