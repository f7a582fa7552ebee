/*
 * Binds the fake_activity_airesult layout, whose root is a LinearLayout, to typed fields for six
 * children: a back image, a RatioFrameLayout, a result image, a ProgressBar and two TextViews.
 * inflate builds the tree and hands it to bind, which checks each child in order and returns a
 * binding only when all six exist.
 */
package com.syteza.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.syteza.server.ctseligib.a.R;
import com.xiang.yun.component.views.RatioFrameLayout;

public final class FakeActivityAiresultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final RatioFrameLayout ratioView;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView downloadView;

  @NonNull
  public final TextView againView;

  private FakeActivityAiresultBinding(@NonNull LinearLayout rootView, @NonNull ImageView backView, @NonNull RatioFrameLayout ratioView, @NonNull ImageView resultImage, @NonNull ProgressBar loadingView, @NonNull TextView downloadView, @NonNull TextView againView) {
    this.rootView = rootView;
    this.backView = backView;
    this.ratioView = ratioView;
    this.resultImage = resultImage;
    this.loadingView = loadingView;
    this.downloadView = downloadView;
    this.againView = againView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeActivityAiresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeActivityAiresultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching, if asked,
    // happens by hand on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fake_activity_airesult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeActivityAiresultBinding bind(@NonNull View rootView) {
    int id;
    // On the first failed lookup the break jumps past the return, with id still set to that view's
    // id.
    missingId: {
      id = R.id.back_view;
      ImageView backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.ratio_view;
      RatioFrameLayout ratioView = rootView.findViewById(id);
      if (ratioView == null) {
        break missingId;
      }

      id = R.id.result_image;
      ImageView resultImage = rootView.findViewById(id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.download_view;
      TextView downloadView = rootView.findViewById(id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.again_view;
      TextView againView = rootView.findViewById(id);
      if (againView == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is given a root of another
      // type.
      return new FakeActivityAiresultBinding((LinearLayout) rootView, backView, ratioView, resultImage, loadingView, downloadView, againView);
    }
    // getResourceName yields a name of the form package:id/entry, for example ending in
    // id/back_view when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
