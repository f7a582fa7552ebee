/*
 * Binds the layout_unity_control_item_gravity layout, whose views are inflated directly into a
 * caller's ViewGroup. That parent then becomes the binding's root. bind looks up nine children by
 * id in a fixed order: a FrameLayout, an ImageView, four LinearLayouts, a LottieAnimationView and
 * two TextViews. Only when all nine are found does bind return a binding; otherwise the first
 * missing one raises a NullPointerException naming its resource. Several ids are shared with the
 * other unity control binding but fill fields with different names here.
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
import com.airbnb.lottie.LottieAnimationView;
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class LayoutUnityControlItemGravityBinding implements ViewBinding {
  /**
   * Set to the view handed to bind. Through inflate this is the caller's parent, since the
   * layout's views are added into it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout unityContainer;

  @NonNull
  public final ImageView previewIcon;

  @NonNull
  public final LinearLayout auxiliaryLayout;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final LinearLayout previewToggle;

  @NonNull
  public final LinearLayout previewLayout;

  /**
   * Found by the lottie_loading id, so layout edits must keep that id on a LottieAnimationView;
   * any other view type fails the assignment with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView previewAnimView;

  @NonNull
  public final TextView particleButton;

  @NonNull
  public final TextView previewText;

  private LayoutUnityControlItemGravityBinding(@NonNull View rootView, @NonNull FrameLayout unityContainer, @NonNull ImageView previewIcon, @NonNull LinearLayout auxiliaryLayout, @NonNull LinearLayout controlLayout, @NonNull LinearLayout previewToggle, @NonNull LinearLayout previewLayout, @NonNull LottieAnimationView previewAnimView, @NonNull TextView particleButton, @NonNull TextView previewText) {
    this.rootView = rootView;
    this.unityContainer = unityContainer;
    this.previewIcon = previewIcon;
    this.auxiliaryLayout = auxiliaryLayout;
    this.controlLayout = controlLayout;
    this.previewToggle = previewToggle;
    this.previewLayout = previewLayout;
    this.previewAnimView = previewAnimView;
    this.particleButton = particleButton;
    this.previewText = previewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnityControlItemGravityBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time; this check throws before the inflater
    // is touched.
    if (parent == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }
    // Inflating with a non-null root attaches the views to parent, so parent, not the returned
    // view, is what bind searches.
    inflater.inflate(R.layout.layout_unity_control_item_gravity, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutUnityControlItemGravityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_unity_container;
      FrameLayout unityContainer = rootView.findViewById(id);
      if (unityContainer == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView previewIcon = rootView.findViewById(id);
      if (previewIcon == null) {
        break missingId;
      }

      // ll_bottom and ll_preview fill auxiliaryLayout and previewToggle here, while the other
      // unity binding stores the same ids as bottomLayout and previewButton. Code that switches
      // between the two bindings must use each class's own names.
      id = R.id.ll_bottom;
      LinearLayout auxiliaryLayout = rootView.findViewById(id);
      if (auxiliaryLayout == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout controlLayout = rootView.findViewById(id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.ll_preview;
      LinearLayout previewToggle = rootView.findViewById(id);
      if (previewToggle == null) {
        break missingId;
      }

      id = R.id.ll_preview_tip;
      LinearLayout previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView previewAnimView = rootView.findViewById(id);
      if (previewAnimView == null) {
        break missingId;
      }

      id = R.id.tv_particle;
      TextView particleButton = rootView.findViewById(id);
      if (particleButton == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView previewText = rootView.findViewById(id);
      if (previewText == null) {
        break missingId;
      }

      // The root is stored uncast, so any View type that contains all nine ids can be bound.
      return new LayoutUnityControlItemGravityBinding(rootView, unityContainer, previewIcon, auxiliaryLayout, controlLayout, previewToggle, previewLayout, previewAnimView, particleButton, previewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
