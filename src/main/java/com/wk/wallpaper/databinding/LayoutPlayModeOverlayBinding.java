/*
 * Binds the layout_play_mode_overlay layout: a FrameLayout root holding a LinearLayout and two
 * TextViews. inflate builds the views, optionally adds them to a parent, and hands the root to
 * bind. bind finds the three children by id in order and returns the binding only when all of them
 * exist. The dynamic wallpaper binding also calls bind on an overlay view it has already found, so
 * bind must work on any view tree that carries these ids.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class LayoutPlayModeOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView loopPlayButton;

  @NonNull
  public final TextView normalPlayButton;

  private LayoutPlayModeOverlayBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull TextView loopPlayButton, @NonNull TextView normalPlayButton) {
    this.rootView = rootView;
    this.container = container;
    this.loopPlayButton = loopPlayButton;
    this.normalPlayButton = normalPlayButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayModeOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayModeOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent but is not attached here. With attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_play_mode_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayModeOverlayBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // findViewById searches the root and all of its descendants, so a child at any depth below
      // the root counts as found.
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.btn_loop_play;
      TextView loopPlayButton = rootView.findViewById(id);
      if (loopPlayButton == null) {
        break missingId;
      }

      id = R.id.btn_normal_play;
      TextView normalPlayButton = rootView.findViewById(id);
      if (normalPlayButton == null) {
        break missingId;
      }

      // The FrameLayout cast means bind accepts only a FrameLayout root, including when it is
      // given an overlay taken from another layout.
      return new LayoutPlayModeOverlayBinding((FrameLayout) rootView, container, loopPlayButton, normalPlayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
