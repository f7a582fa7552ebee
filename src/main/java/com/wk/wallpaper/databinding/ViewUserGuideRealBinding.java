/*
 * Binds seventeen children of the fuller user-guide layout, including three Lottie animation
 * views, a preview guide row, a show layout, two texts and four guide containers, to final fields.
 * Either inflate overload passes the inflated root to bind, which looks up the seventeen ids in
 * one fixed order, stops at the first absent child, and builds the binding only after every lookup
 * succeeds. As a result no public field is ever null on a constructed binding. getRoot returns the
 * ConstraintLayout root.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.wk.wallpaper.R;
import com.xiang.yun.component.views.RoundImageView;

import unnamed.StringDecryptor;

public final class ViewUserGuideRealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ImageView previewIcon;

  @NonNull
  public final ImageView restoreIcon;

  @NonNull
  public final RoundImageView setWallpaperImage;

  @NonNull
  public final LinearLayout previewGuideLayout;

  @NonNull
  public final LottieAnimationView lottieView1;

  @NonNull
  public final LottieAnimationView lottieView2;

  @NonNull
  public final LottieAnimationView lottieView3;

  @NonNull
  public final ConstraintLayout showLayout;

  @NonNull
  public final TextView guideText1;

  @NonNull
  public final TextView setWallpaperText;

  @NonNull
  public final LinearLayout guideLayout1;

  @NonNull
  public final LinearLayout guideLayout2;

  @NonNull
  public final LinearLayout guideLayout3;

  @NonNull
  public final ConstraintLayout guideLayout4;

  /**
   * Many parameters repeat a type, four ImageViews, three LottieAnimationViews, two TextViews and
   * three LinearLayouts, so the call in bind must list the views in exactly this order; a
   * same-typed swap compiles and silently binds the wrong child.
   */
  private ViewUserGuideRealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView downloadIcon,
      @NonNull ImageView favoriteIcon, @NonNull ImageView previewIcon,
      @NonNull ImageView restoreIcon, @NonNull RoundImageView setWallpaperImage,
      @NonNull LinearLayout previewGuideLayout, @NonNull LottieAnimationView lottieView1,
      @NonNull LottieAnimationView lottieView2, @NonNull LottieAnimationView lottieView3,
      @NonNull ConstraintLayout showLayout, @NonNull TextView guideText1,
      @NonNull TextView setWallpaperText, @NonNull LinearLayout guideLayout1,
      @NonNull LinearLayout guideLayout2, @NonNull LinearLayout guideLayout3,
      @NonNull ConstraintLayout guideLayout4) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.downloadIcon = downloadIcon;
    this.favoriteIcon = favoriteIcon;
    this.previewIcon = previewIcon;
    this.restoreIcon = restoreIcon;
    this.setWallpaperImage = setWallpaperImage;
    this.previewGuideLayout = previewGuideLayout;
    this.lottieView1 = lottieView1;
    this.lottieView2 = lottieView2;
    this.lottieView3 = lottieView3;
    this.showLayout = showLayout;
    this.guideText1 = guideText1;
    this.setWallpaperText = setWallpaperText;
    this.guideLayout1 = guideLayout1;
    this.guideLayout2 = guideLayout2;
    this.guideLayout3 = guideLayout3;
    this.guideLayout4 = guideLayout4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserGuideRealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserGuideRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the inflated root, not the parent, while still taking layout
    // params from the parent; addView then attaches it, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_user_guide_real, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserGuideRealBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in this order and the first null ends them, so when several children are
      // missing the error names only the earliest in this sequence.
      id = R.id.constraintLayout;
      ConstraintLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView downloadIcon = rootView.findViewById(id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView favoriteIcon = rootView.findViewById(id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView previewIcon = rootView.findViewById(id);
      if (previewIcon == null) {
        break missingId;
      }

      id = R.id.iv_restore;
      ImageView restoreIcon = rootView.findViewById(id);
      if (restoreIcon == null) {
        break missingId;
      }

      id = R.id.iv_set_wallpaper;
      // The found view is cast to RoundImageView on assignment; a view with this id of another
      // class throws ClassCastException.
      RoundImageView setWallpaperImage = rootView.findViewById(id);
      if (setWallpaperImage == null) {
        break missingId;
      }

      id = R.id.ll_preview_guide;
      LinearLayout previewGuideLayout = rootView.findViewById(id);
      if (previewGuideLayout == null) {
        break missingId;
      }

      id = R.id.lottie_view1;
      // The three Lottie lookups are separate ids; each has its own null check, so any one missing
      // stops the sequence at that point.
      LottieAnimationView lottieView1 = rootView.findViewById(id);
      if (lottieView1 == null) {
        break missingId;
      }

      id = R.id.lottie_view2;
      LottieAnimationView lottieView2 = rootView.findViewById(id);
      if (lottieView2 == null) {
        break missingId;
      }

      id = R.id.lottie_view3;
      LottieAnimationView lottieView3 = rootView.findViewById(id);
      if (lottieView3 == null) {
        break missingId;
      }

      id = R.id.show_view;
      ConstraintLayout showLayout = rootView.findViewById(id);
      if (showLayout == null) {
        break missingId;
      }

      id = R.id.tv_guide_1;
      TextView guideText1 = rootView.findViewById(id);
      if (guideText1 == null) {
        break missingId;
      }

      id = R.id.tv_set_wallpaper;
      TextView setWallpaperText = rootView.findViewById(id);
      if (setWallpaperText == null) {
        break missingId;
      }

      id = R.id.view_guide1;
      LinearLayout guideLayout1 = rootView.findViewById(id);
      if (guideLayout1 == null) {
        break missingId;
      }

      id = R.id.view_guide2;
      LinearLayout guideLayout2 = rootView.findViewById(id);
      if (guideLayout2 == null) {
        break missingId;
      }

      id = R.id.view_guide_3;
      LinearLayout guideLayout3 = rootView.findViewById(id);
      if (guideLayout3 == null) {
        break missingId;
      }

      id = R.id.view_guide_4;
      // The last container is a ConstraintLayout while the three before it are LinearLayouts; each
      // id must resolve to the class its local variable declares.
      ConstraintLayout guideLayout4 = rootView.findViewById(id);
      if (guideLayout4 == null) {
        break missingId;
      }

      // Runs only when all seventeen lookups found a view; the root cast needs the layout's top
      // view to be a ConstraintLayout.
      return new ViewUserGuideRealBinding((ConstraintLayout) rootView, mainLayout, downloadIcon,
          favoriteIcon, previewIcon, restoreIcon, setWallpaperImage, previewGuideLayout,
          lottieView1, lottieView2, lottieView3, showLayout, guideText1, setWallpaperText,
          guideLayout1, guideLayout2, guideLayout3, guideLayout4);
    }
    // id is left at the failing lookup: if lottie_view2 is absent, the seven earlier children are
    // found, id becomes R.id.lottie_view2, the remaining nine lookups are skipped, and the message
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
