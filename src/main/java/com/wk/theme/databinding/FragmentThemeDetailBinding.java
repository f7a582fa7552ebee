/*
 * Binds the fragment_theme_detail layout. Its LinearLayout root holds a back ImageView, a
 * theme-name TextView, two RecyclerViews, an app-count TextView, two button TextViews and a
 * FrameLayout container. inflate produces the view tree and passes it to bind, which looks up the
 * eight children in declared order. If all are present it returns a binding exposing them as
 * public final fields; otherwise it throws naming the first missing one.
 */
package com.wk.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.wk.theme.R;

public final class FragmentThemeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvThemeName;

  @NonNull
  public final RecyclerView rvPreview;

  @NonNull
  public final TextView tvAppCount;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final TextView btnTutorial;

  @NonNull
  public final TextView btnSetUp;

  @NonNull
  public final FrameLayout flAdContainer;

  /**
   * Private, so a binding comes from bind, whose checks guarantee all eight views are non-null.
   */
  private FragmentThemeDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvThemeName, @NonNull RecyclerView rvPreview, @NonNull TextView tvAppCount, @NonNull RecyclerView rvApps, @NonNull TextView btnTutorial, @NonNull TextView btnSetUp, @NonNull FrameLayout flAdContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvThemeName = tvThemeName;
    this.rvPreview = rvPreview;
    this.tvAppCount = tvAppCount;
    this.rvApps = rvApps;
    this.btnTutorial = btnTutorial;
    this.btnSetUp = btnSetUp;
    this.flAdContainer = flAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root rather than parent. parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_theme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeDetailBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups in field order. If rv_preview and btn_set_up are both absent, the block exits
    // at rv_preview and btn_set_up is never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_theme_name;
      TextView tvThemeName = rootView.findViewById(id);
      if (tvThemeName == null) {
        break missingId;
      }

      id = R.id.rv_preview;
      RecyclerView rvPreview = rootView.findViewById(id);
      if (rvPreview == null) {
        break missingId;
      }

      id = R.id.tv_app_count;
      TextView tvAppCount = rootView.findViewById(id);
      if (tvAppCount == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = rootView.findViewById(id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.btn_tutorial;
      TextView btnTutorial = rootView.findViewById(id);
      if (btnTutorial == null) {
        break missingId;
      }

      id = R.id.btn_set_up;
      TextView btnSetUp = rootView.findViewById(id);
      if (btnSetUp == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root to be a LinearLayout.
      return new FragmentThemeDetailBinding((LinearLayout) rootView, ivBack, tvThemeName, rvPreview, tvAppCount, rvApps, btnTutorial, btnSetUp, flAdContainer);
    }
    // The message carries the name getResourceName returns for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
