/*
 * Turns the activity_touch_preview layout into an object holding its root FrameLayout and seven
 * child views, including a LottieAnimationView and a TouchWallpaperPlayerView. The inflate
 * overloads create the tree and delegate to bind. bind resolves each child by id in field order
 * and constructs the binding only when all seven are found. The first id that resolves to null
 * stops the lookups and is named in the NullPointerException message.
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
import com.wk.wallpaper.realpage.wallpaper4d.view.TouchWallpaperPlayerView;
import unnamed.StringDecryptor;

public final class ActivityTouchPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final LottieAnimationView hintView;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final TouchWallpaperPlayerView playerView;

  /**
   * Filled from the view with id tv_set_wallpaper.
   */
  @NonNull
  public final TextView previewButton;

  private ActivityTouchPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton, @NonNull ImageView coverImage, @NonNull FrameLayout playerContainer, @NonNull LottieAnimationView hintView, @NonNull LinearLayout navBar, @NonNull TouchWallpaperPlayerView playerView, @NonNull TextView previewButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.coverImage = coverImage;
    this.playerContainer = playerContainer;
    this.hintView = hintView;
    this.navBar = navBar;
    this.playerView = playerView;
    this.previewButton = previewButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTouchPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTouchPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's own root view; a non-null parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_touch_preview, parent, false);
    // Attaching after inflation but before bind means the views are already in the parent when the
    // binding is returned, or when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTouchPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.fl_player_container;
      FrameLayout playerContainer = rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.lottie_hint;
      LottieAnimationView hintView = rootView.findViewById(id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.ll_nav_bar;
      LinearLayout navBar = rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The generic findViewById result is cast to the declared type at this assignment, so a view
      // with id player_view of another class throws ClassCastException.
      TouchWallpaperPlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_set_wallpaper;
      TextView previewButton = rootView.findViewById(id);
      if (previewButton == null) {
        break missingId;
      }

      // The root cast assumes the layout's root element is a FrameLayout.
      return new ActivityTouchPreviewBinding((FrameLayout) rootView, backButton, coverImage, playerContainer, hintView, navBar, playerView, previewButton);
    }
    // Example: if iv_cover is missing, the iv_back lookup has already succeeded, id equals
    // R.id.iv_cover, and that id's resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
