/*
 * Wraps the chosen detail layout, whose root and only bound child are both FrameLayouts. inflate
 * builds the tree and bind checks that fl_content exists before it builds the holder.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class ActivityChosenDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Private; instances come only from bind, after the fl_content lookup has succeeded.
   */
  private ActivityChosenDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChosenDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChosenDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and is added to parent below only when asked; parent just
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_chosen_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChosenDetailBinding bind(@NonNull View rootView) {
    int id;
    // There is one lookup, so a failure here can only name fl_content.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      // The root element must be a FrameLayout or this cast throws ClassCastException.
      return new ActivityChosenDetailBinding((FrameLayout) rootView, flContent);
    }
    // Only a missing fl_content reaches this point; its resource name becomes the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
