/*
 * Binds the 4D preview layout: a FrameLayout root with a Lottie guide animation, a guide container
 * and a RecyclerView. inflate builds the tree and bind resolves three children in order, then
 * returns an immutable holder or throws a NullPointerException that names the first missing id.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class ActivityPreview4dBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from lottie_guide, typed as the Lottie library's LottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView guideAnimation;

  @NonNull
  public final LinearLayout guideLayout;

  /**
   * Bound from rv_wallpaper; the binding does not set an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances only come from bind after all three lookups succeed.
   */
  private ActivityPreview4dBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView guideAnimation, @NonNull LinearLayout guideLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.guideAnimation = guideAnimation;
    this.guideLayout = guideLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreview4dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreview4dBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the root detached; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_preview_4d, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreview4dBinding bind(@NonNull View rootView) {
    int id;
    // Example: if lottie_guide resolves but ll_guide does not, id is R.id.ll_guide at the break,
    // so rv_wallpaper is never checked and the error names ll_guide.
    missingId: {
      id = R.id.lottie_guide;
      LottieAnimationView guideAnimation = rootView.findViewById(id);
      if (guideAnimation == null) {
        break missingId;
      }

      id = R.id.ll_guide;
      LinearLayout guideLayout = rootView.findViewById(id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.rv_wallpaper;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root element must be a FrameLayout or this cast throws ClassCastException.
      return new ActivityPreview4dBinding((FrameLayout) rootView, guideAnimation, guideLayout, recyclerView);
    }
    // Reached only by a break; the missing id's resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
