/*
 * Wraps the inflated dialog_loading layout and exposes its root LinearLayout, a text view and a
 * Lottie animation view as final fields. Both inflate overloads inflate the layout and pass the
 * result to bind, which looks up each child by id and throws if one is missing.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LottieAnimationView lottieView1;

  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LottieAnimationView lottieView1) {
    this.rootView = rootView;
    this.content = content;
    this.lottieView1 = lottieView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is never attached,
    // so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; the addView
    // below attaches it once, and only when asked.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing from the layout.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.lottie_view1;
      LottieAnimationView lottieView1 = rootView.findViewById(id);
      if (lottieView1 == null) {
        break missingId;
      }

      // This line is reached only if both lookups succeed, and the cast requires the given view to
      // be a LinearLayout.
      return new DialogLoadingBinding((LinearLayout) rootView, content, lottieView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of id; for example, if content is found but
    // lottie_view1 is not, the message names lottie_view1.
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
