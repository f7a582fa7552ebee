/*
 * Binds the view_display_charge_animation layout. Its views are inflated straight into a caller's
 * ViewGroup, and that parent becomes the binding's root. bind looks up fifteen children by id in a
 * fixed order: FrameLayouts, ImageViews, a ConstraintLayout Group, a ProgressBar, TextViews, a
 * LinearLayout and two CheckBoxes. The binding is built only when every one is found. The first
 * missing id in that order raises a NullPointerException naming its resource.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class ViewDisplayChargeAnimationBinding implements ViewBinding {
  /**
   * Set to the view given to bind, which is the caller's parent when inflate is used.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout videoLayer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView staticImage;

  /**
   * An ImageView found by iv_loading, separate from progressView, which is the ProgressBar found
   * by progress_view.
   */
  @NonNull
  public final ImageView loadingView;

  /**
   * Group is a ConstraintLayout helper that sits in the view tree with its own id, so findViewById
   * returns it like any child. Setting its visibility changes the visibility of the views it
   * references.
   */
  @NonNull
  public final Group imageGroup;

  @NonNull
  public final ProgressBar progressView;

  /**
   * Filled from tv_time, while dateLabel comes from tv_date. Code that sets either text must go by
   * these ids, not by the field names.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView chargeText;

  @NonNull
  public final ImageView infoToggle;

  @NonNull
  public final LinearLayout infoPanel;

  /**
   * muteSwitch and soundSwitch are separate CheckBoxes found by cb_mute and cb_sound. Each keeps
   * its own checked state, which nothing here links.
   */
  @NonNull
  public final CheckBox muteSwitch;

  @NonNull
  public final CheckBox soundSwitch;

  @NonNull
  public final TextView enterButton;

  @NonNull
  public final ImageView closeButton;

  private ViewDisplayChargeAnimationBinding(@NonNull View rootView, @NonNull FrameLayout videoLayer, @NonNull FrameLayout container, @NonNull ImageView staticImage, @NonNull ImageView loadingView, @NonNull Group imageGroup, @NonNull ProgressBar progressView, @NonNull TextView dateText, @NonNull TextView dateLabel, @NonNull TextView chargeText, @NonNull ImageView infoToggle, @NonNull LinearLayout infoPanel, @NonNull CheckBox muteSwitch, @NonNull CheckBox soundSwitch, @NonNull TextView enterButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.videoLayer = videoLayer;
    this.container = container;
    this.staticImage = staticImage;
    this.loadingView = loadingView;
    this.imageGroup = imageGroup;
    this.progressView = progressView;
    this.dateText = dateText;
    this.dateLabel = dateLabel;
    this.chargeText = chargeText;
    this.infoToggle = infoToggle;
    this.infoPanel = infoPanel;
    this.muteSwitch = muteSwitch;
    this.soundSwitch = soundSwitch;
    this.enterButton = enterButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDisplayChargeAnimationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, since the @NonNull annotation is not checked at
    // run time.
    if (parent == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }
    // With a non-null root, inflate adds the views to parent, which is why bind is called on
    // parent.
    inflater.inflate(R.layout.view_display_charge_animation, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDisplayChargeAnimationBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // The lookups run in declaration order, so when several children are missing, the error names
    // the earliest one in this sequence.
    missingId: {
      id = R.id.video_layer;
      FrameLayout videoLayer = rootView.findViewById(id);
      if (videoLayer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_static;
      ImageView staticImage = rootView.findViewById(id);
      if (staticImage == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.image_group;
      Group imageGroup = rootView.findViewById(id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateLabel = rootView.findViewById(id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.tv_charge_level;
      TextView chargeText = rootView.findViewById(id);
      if (chargeText == null) {
        break missingId;
      }

      id = R.id.iv_info_toggle;
      ImageView infoToggle = rootView.findViewById(id);
      if (infoToggle == null) {
        break missingId;
      }

      id = R.id.ll_info_panel;
      LinearLayout infoPanel = rootView.findViewById(id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.cb_mute;
      CheckBox muteSwitch = rootView.findViewById(id);
      if (muteSwitch == null) {
        break missingId;
      }

      id = R.id.cb_sound;
      CheckBox soundSwitch = rootView.findViewById(id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView enterButton = rootView.findViewById(id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.iv_close_charge;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // All fifteen views are passed in the same order as the constructor's parameters. Adding a
      // child means updating the field, the lookup and both argument lists together.
      return new ViewDisplayChargeAnimationBinding(rootView, videoLayer, container, staticImage, loadingView, imageGroup, progressView, dateText, dateLabel, chargeText, infoToggle, infoPanel, muteSwitch, soundSwitch, enterButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
