/*
 * Binds the basic label item layout: a BLLinearLayout root with an icon ImageView and a TextView.
 * Both inflate overloads end in bind. bind looks up iv_icon and then tv_text, and it builds the
 * binding only when both are found.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class AdapterLazyLabelItemBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * The root itself, reached through a second name; bind assigns it by casting rootView.
   */
  @NonNull
  public final BLLinearLayout layout;

  @NonNull
  public final TextView text;

  private AdapterLazyLabelItemBinding(@NonNull BLLinearLayout rootView, @NonNull ImageView icon,
      @NonNull BLLinearLayout layout, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.layout = layout;
    this.text = text;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLazyLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the layout's root layout parameters are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLazyLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added only when asked, so a true attachToParent
    // with a null parent cannot work.
    View root = inflater.inflate(R.layout.adapter_lazy_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLazyLabelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step overwrites id before its lookup, which is what lets the code after the block
      // name the view that was not found.
      id = R.id.iv_icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      BLLinearLayout layout = (BLLinearLayout) rootView;

      id = R.id.tv_text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new AdapterLazyLabelItemBinding((BLLinearLayout) rootView, icon, layout, text);
    }
    // For example, with iv_icon present but tv_text absent, the break happens on the second check
    // and the message ends with the resource name of tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
