/*
 * Binds the fake_layout_unity_control_item layout, whose children are inflated straight into a
 * caller-supplied parent. That parent then serves as the binding's root. Unlike the other bindings
 * there is no parentless inflate and no attach flag: inflate always adds the views to the parent
 * and then binds against the parent. bind checks ten children in order, including a LoadingView,
 * several LinearLayouts, TextViews and an ImageView. It returns a binding only when all are
 * present and otherwise throws NullPointerException naming the first missing id.
 */
package com.syteza.server.ctseligib.a.databinding;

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
import com.syteza.server.ctseligib.a.R;
import com.wk.wallpaper.view.LoadingView;
import unnamed.StringDecryptor;

public final class FakeLayoutUnityControlItemBinding implements ViewBinding {
  /**
   * Typed as plain View, not a layout class, because the root is whatever parent was passed in and
   * bind applies no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout unityContainer;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final LinearLayout controlPanel;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final LinearLayout previewButton;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvPreview;

  private FakeLayoutUnityControlItemBinding(@NonNull View rootView, @NonNull FrameLayout unityContainer, @NonNull LoadingView loadingView, @NonNull LinearLayout previewLayout, @NonNull LinearLayout controlPanel, @NonNull LinearLayout settingLayout, @NonNull TextView tvOpen, @NonNull TextView tvClose, @NonNull LinearLayout previewButton, @NonNull ImageView ivPreview, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.unityContainer = unityContainer;
    this.loadingView = loadingView;
    this.previewLayout = previewLayout;
    this.controlPanel = controlPanel;
    this.settingLayout = settingLayout;
    this.tvOpen = tvOpen;
    this.tvClose = tvClose;
    this.previewButton = previewButton;
    this.ivPreview = ivPreview;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Parent is required here; this binding has no overload that inflates without one.
   */
  @NonNull
  public static FakeLayoutUnityControlItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent up front with its own NullPointerException, whose message comes from
    // StringDecryptor.decrypt.
    if (parent == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }
    // The two-argument inflate attaches the inflated views to parent when parent is non-null, so
    // after this call they live inside parent.
    inflater.inflate(R.layout.fake_layout_unity_control_item, parent);
    // Binds against parent, not the value returned by inflate, so lookups search the parent's
    // whole subtree, including any children it already had.
    return bind(parent);
  }

  @NonNull
  public static FakeLayoutUnityControlItemBinding bind(@NonNull View rootView) {
    int id;
    // Same first-miss rule as the other bindings: the break leaves id set to the child that was
    // not found.
    missingId: {
      id = R.id.fl_unity_container;
      FrameLayout unityContainer = rootView.findViewById(id);
      if (unityContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.ll_preview_tip;
      LinearLayout previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout controlPanel = rootView.findViewById(id);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout settingLayout = rootView.findViewById(id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.ll_preview;
      LinearLayout previewButton = rootView.findViewById(id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      // rootView is stored as given with no cast, so any view type works as the root.
      return new FakeLayoutUnityControlItemBinding(rootView, unityContainer, loadingView, previewLayout, controlPanel, settingLayout, tvOpen, tvClose, previewButton, ivPreview, tvPreview);
    }
    // Converts the failing id to its resource name and appends it to the string from
    // StringDecryptor.decrypt.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingName));
  }
}
