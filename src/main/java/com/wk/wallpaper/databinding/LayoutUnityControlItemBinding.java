/*
 * Binds the layout_unity_control_item layout, whose views are inflated straight into a caller's
 * ViewGroup rather than under a root of their own. inflate adds the layout's views to parent and
 * then binds parent itself, so getRoot returns the caller's container. bind looks up nine children
 * by id in a fixed order: a FrameLayout, two ImageViews, four LinearLayouts, a LoadingView and a
 * TextView. It builds the binding only when every child is present; the first missing one raises a
 * NullPointerException naming its resource.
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
import androidx.viewbinding.ViewBinding;
import com.wk.wallpaper.R;
import com.wk.wallpaper.view.LoadingView;
import unnamed.StringDecryptor;

public final class LayoutUnityControlItemBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given. When reached through inflate, this is the parent passed
   * in, not a view this class created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout unityContainer;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final LinearLayout previewButton;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvPreview;

  private LayoutUnityControlItemBinding(@NonNull View rootView, @NonNull FrameLayout unityContainer, @NonNull ImageView ivAudio, @NonNull ImageView ivPreview, @NonNull LinearLayout bottomLayout, @NonNull LinearLayout controlLayout, @NonNull LinearLayout previewButton, @NonNull LinearLayout previewLayout, @NonNull LoadingView loadingView, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.unityContainer = unityContainer;
    this.ivAudio = ivAudio;
    this.ivPreview = ivPreview;
    this.bottomLayout = bottomLayout;
    this.controlLayout = controlLayout;
    this.previewButton = previewButton;
    this.previewLayout = previewLayout;
    this.loadingView = loadingView;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnityControlItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this test turns a null parent into
    // an immediate exception before anything is inflated.
    if (parent == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. That is
    // why the following bind is given parent rather than the value inflate returns.
    inflater.inflate(R.layout.layout_unity_control_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutUnityControlItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after any break it names the child that was not found.
    missingId: {
      id = R.id.fl_unity_container;
      FrameLayout unityContainer = rootView.findViewById(id);
      if (unityContainer == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout controlLayout = rootView.findViewById(id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.ll_preview;
      LinearLayout previewButton = rootView.findViewById(id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.ll_preview_tip;
      LinearLayout previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      // No cast is made, so a root of any View type is accepted here, unlike the bindings whose
      // root must be a FrameLayout.
      return new LayoutUnityControlItemBinding(rootView, unityContainer, ivAudio, ivPreview, bottomLayout, controlLayout, previewButton, previewLayout, loadingView, tvPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
