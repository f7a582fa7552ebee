/*
 * Binds the activity_aboutus layout: a LinearLayout root, a back ImageView, five TextViews and
 * four RelativeLayout rows. inflate builds the tree and passes it to bind, which treats the root
 * itself as backgroundLayout and then finds the other children in order. A complete lookup yields
 * a binding whose public fields expose the views. A missing child ends in a NullPointerException
 * whose message ends with that child's resource name.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class ActivityAboutusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root to LinearLayout and passes it
   * for both.
   */
  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvPrimary;

  @NonNull
  public final TextView tvSecondary;

  @NonNull
  public final TextView tvTertiary;

  @NonNull
  public final TextView tvQuaternary;

  @NonNull
  public final TextView tvQuinary;

  /**
   * The four RelativeLayout fields come from rl_feedback, rl_agreement, rl_privacy and rl_service,
   * so field names differ from their ids.
   */
  @NonNull
  public final RelativeLayout feedbackLayout;

  @NonNull
  public final RelativeLayout agreementLayout;

  @NonNull
  public final RelativeLayout privacyLayout;

  @NonNull
  public final RelativeLayout serviceLayout;

  private ActivityAboutusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backgroundLayout, @NonNull ImageView ivBack, @NonNull TextView tvPrimary, @NonNull TextView tvSecondary, @NonNull TextView tvTertiary, @NonNull TextView tvQuaternary, @NonNull TextView tvQuinary, @NonNull RelativeLayout feedbackLayout, @NonNull RelativeLayout agreementLayout, @NonNull RelativeLayout privacyLayout, @NonNull RelativeLayout serviceLayout) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.ivBack = ivBack;
    this.tvPrimary = tvPrimary;
    this.tvSecondary = tvSecondary;
    this.tvTertiary = tvTertiary;
    this.tvQuaternary = tvQuaternary;
    this.tvQuinary = tvQuinary;
    this.feedbackLayout = feedbackLayout;
    this.agreementLayout = agreementLayout;
    this.privacyLayout = privacyLayout;
    this.serviceLayout = serviceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. Attaching, if asked for, is done by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_aboutus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutusBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is searched.
      LinearLayout backgroundLayout = (LinearLayout) rootView;

      // Lookups go iv_back, the five text views, then the four rows. With tv_tertiary and
      // rl_privacy both missing, the exception names tv_tertiary.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_primary;
      TextView tvPrimary = rootView.findViewById(id);
      if (tvPrimary == null) {
        break missingId;
      }

      id = R.id.tv_secondary;
      TextView tvSecondary = rootView.findViewById(id);
      if (tvSecondary == null) {
        break missingId;
      }

      id = R.id.tv_tertiary;
      TextView tvTertiary = rootView.findViewById(id);
      if (tvTertiary == null) {
        break missingId;
      }

      id = R.id.tv_quaternary;
      TextView tvQuaternary = rootView.findViewById(id);
      if (tvQuaternary == null) {
        break missingId;
      }

      id = R.id.tv_quinary;
      TextView tvQuinary = rootView.findViewById(id);
      if (tvQuinary == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout feedbackLayout = rootView.findViewById(id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.rl_agreement;
      RelativeLayout agreementLayout = rootView.findViewById(id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      RelativeLayout privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.rl_service;
      RelativeLayout serviceLayout = rootView.findViewById(id);
      if (serviceLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as backgroundLayout.
      return new ActivityAboutusBinding((LinearLayout) rootView, backgroundLayout, ivBack, tvPrimary, tvSecondary, tvTertiary, tvQuaternary, tvQuinary, feedbackLayout, agreementLayout, privacyLayout, serviceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the package:type/entry name from getResourceName, e.g. that of
    // rl_service when that row is absent.
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
