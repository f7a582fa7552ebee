/*
 * Binds the views of the huyi_window_video_tip layout to typed fields. The two-argument inflate
 * overload inflates without attaching and adds the root to the parent only when asked. The
 * one-argument overload passes a null parent. bind looks up the guideline, icon and message by id
 * in a fixed order and returns a binding only when all three exist; otherwise it throws, naming
 * the first id not found.
 */
package com.telravik.tool.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.telravik.tool.base.R;

import unnamed.StringDecryptor;

public final class HuyiWindowVideoTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private, so every instance comes from bind with all three children already found.
   */
  private HuyiWindowVideoTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivIcon, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuyiWindowVideoTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuyiWindowVideoTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate and adding the root afterwards means attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.huyi_window_video_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuyiWindowVideoTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The lookups run guideline, iv_icon, tv_message, and id always holds the one being tried. If
    // both iv_icon and tv_message are absent, only iv_icon is reported.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only after all three lookups succeed.
      return new HuyiWindowVideoTipBinding((ConstraintLayout) rootView, guideline, ivIcon,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the string from StringDecryptor.decrypt with the resource name of the failed
    // id appended.
    throw new NullPointerException(StringDecryptor.decrypt("") .concat(missingId));
  }
}
