/*
 * Binds the adapter_label_item layout, whose root is a BLLinearLayout that doubles as itemLayout,
 * plus one tv_text TextView. inflate inflates without attaching, optionally adds the root to the
 * parent, then calls bind. bind needs only one lookup.
 */
package com.wk.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.wk.theme.R;

import unnamed.StringDecryptor;

public final class AdapterLabelItemBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLLinearLayout itemLayout;

  @NonNull
  public final TextView text;

  private AdapterLabelItemBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLLinearLayout itemLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in the next step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLabelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before the id check and never produces the missing-view message.
      BLLinearLayout itemLayout = (BLLinearLayout) rootView;
      id = R.id.tv_text;
      // tv_text is the only lookup, so id always holds R.id.tv_text when the break is taken.
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new AdapterLabelItemBinding((BLLinearLayout) rootView, itemLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of tv_text is appended to the decrypted prefix.
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
