/*
 * Binds the widget_control_view layout, whose root is a ConstraintLayout, to sixteen typed
 * child-view fields. inflate builds the tree detached, adds it to the parent only when asked, then
 * passes the root to bind. bind resolves each child by id in a fixed order and keeps the current
 * id in a shared local. The first lookup that returns null stops the chain, and that id's resource
 * name becomes the NullPointerException message. Only when every lookup succeeds is the root cast
 * and the binding built, so a caller never gets a binding with a null field.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.wk.wallpaper.R;
import com.wk.wallpaper.realpage.details.view.WallpaperPreviewView;
import com.wk.wallpaper.realpage.details.view.real.LazyUserGuideView;
import com.wk.wallpaper.view.FakeStatusBar;

import unnamed.StringDecryptor;

public final class WidgetControlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGuideCharge;

  /**
   * Declared as plain View, so whatever view carries click_view is accepted without a type check.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final TextView content;

  @NonNull
  public final FakeStatusBar fakeStatusBar;

  @NonNull
  public final FrameLayout flControlBtn;

  @NonNull
  public final ImageView ipIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * A second, separate Lottie view, bound from lottie_view1 rather than lottie_view.
   */
  @NonNull
  public final LottieAnimationView lottieView1;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final View viewMaskTop;

  /**
   * A project view class. Its lookup fails with ClassCastException if the layout puts a different
   * class under view_preview.
   */
  @NonNull
  public final WallpaperPreviewView viewPreview;

  @NonNull
  public final LazyUserGuideView viewUserGuide;

  private WidgetControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuideCharge, @NonNull View clickView, @NonNull TextView content,
      @NonNull FakeStatusBar fakeStatusBar, @NonNull FrameLayout flControlBtn,
      @NonNull ImageView ipIcon, @NonNull ImageView ivBack, @NonNull ImageView ivCharge,
      @NonNull LinearLayout llGuide, @NonNull LinearLayout llLoading,
      @NonNull LottieAnimationView lottieView, @NonNull LottieAnimationView lottieView1,
      @NonNull TextView tvCharge, @NonNull View viewMaskTop, @NonNull WallpaperPreviewView viewPreview,
      @NonNull LazyUserGuideView viewUserGuide) {
    this.rootView = rootView;
    this.clGuideCharge = clGuideCharge;
    this.clickView = clickView;
    this.content = content;
    this.fakeStatusBar = fakeStatusBar;
    this.flControlBtn = flControlBtn;
    this.ipIcon = ipIcon;
    this.ivBack = ivBack;
    this.ivCharge = ivCharge;
    this.llGuide = llGuide;
    this.llLoading = llLoading;
    this.lottieView = lottieView;
    this.lottieView1 = lottieView1;
    this.tvCharge = tvCharge;
    this.viewMaskTop = viewMaskTop;
    this.viewPreview = viewPreview;
    this.viewUserGuide = viewUserGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters only. Attaching is
    // left to the flag, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetControlViewBinding bind(@NonNull View rootView) {
    // Leaving the block means a view was missing; id then holds its resource id.
    int id;
    // Lookups run in declaration order, and only the first missing view is reported. For example,
    // if ll_guide and tv_charge are both absent, the message names ll_guide and tv_charge is never
    // searched.
    missingId: {
      id = R.id.cl_guideCharge;
      // findViewById searches the root and all its descendants, so nesting depth does not matter.
      // If an id occurs more than once, only one match is bound.
      ConstraintLayout clGuideCharge = rootView.findViewById(id);
      if (clGuideCharge == null) {
        break missingId;
      }

      id = R.id.click_view;
      View clickView = rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      // The generic findViewById result is cast at this assignment, so a view of another class
      // under this id throws ClassCastException here, not a null check.
      FakeStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fl_control_btn;
      FrameLayout flControlBtn = rootView.findViewById(id);
      if (flControlBtn == null) {
        break missingId;
      }

      id = R.id.ip_icon;
      ImageView ipIcon = rootView.findViewById(id);
      if (ipIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_charge;
      ImageView ivCharge = rootView.findViewById(id);
      if (ivCharge == null) {
        break missingId;
      }

      id = R.id.ll_guide;
      LinearLayout llGuide = rootView.findViewById(id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.lottie_view1;
      LottieAnimationView lottieView1 = rootView.findViewById(id);
      if (lottieView1 == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.view_mask_top;
      View viewMaskTop = rootView.findViewById(id);
      if (viewMaskTop == null) {
        break missingId;
      }

      id = R.id.view_preview;
      WallpaperPreviewView viewPreview = rootView.findViewById(id);
      if (viewPreview == null) {
        break missingId;
      }

      id = R.id.view_user_guide;
      LazyUserGuideView viewUserGuide = rootView.findViewById(id);
      if (viewUserGuide == null) {
        break missingId;
      }

      // Unlike the single-view binding, the root is cast only after all sixteen lookups succeed. A
      // non-ConstraintLayout root therefore fails here, after the searches.
      return new WidgetControlViewBinding((ConstraintLayout) rootView, clGuideCharge, clickView,
          content, fakeStatusBar, flControlBtn, ipIcon, ivBack, ivCharge, llGuide, llLoading,
          lottieView, lottieView1, tvCharge, viewMaskTop, viewPreview, viewUserGuide);
    }
    // id still holds the value set just before the failed lookup, so the resource name matches the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
