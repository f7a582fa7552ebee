/*
 * Turns the activity_wallpaper_household layout into an object holding its root LinearLayout and
 * nine child views. These are a back button, a tip text, two Switches, a ViewPager2, an
 * empty-state layout, two text views and an ad FrameLayout. inflate creates the tree and calls
 * bind, which looks up the nine ids in field order and constructs the binding only when every one
 * resolves. A null lookup ends the search at that id, whose resource name is added to the thrown
 * NullPointerException.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class ActivityWallpaperHouseholdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTip;

  /**
   * Filled from the view with id switch_sound.
   */
  @NonNull
  public final Switch switchAnalytics;

  /**
   * Filled from the view with id switch_household.
   */
  @NonNull
  public final Switch switchOptIn;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * tvAdd and btnAdd are both TextViews, filled from ids tv_add and btn_add respectively.
   */
  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final FrameLayout flAdContainer;

  private ActivityWallpaperHouseholdBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTip, @NonNull Switch switchAnalytics, @NonNull Switch switchOptIn, @NonNull ViewPager2 viewPager, @NonNull LinearLayout emptyLayout, @NonNull TextView tvAdd, @NonNull TextView btnAdd, @NonNull FrameLayout flAdContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTip = tvTip;
    this.switchAnalytics = switchAnalytics;
    this.switchOptIn = switchOptIn;
    this.viewPager = viewPager;
    this.emptyLayout = emptyLayout;
    this.tvAdd = tvAdd;
    this.btnAdd = btnAdd;
    this.flAdContainer = flAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperHouseholdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperHouseholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root; when a parent is
    // given and attachToParent is true, addView attaches that root before bind runs.
    View root = inflater.inflate(R.layout.activity_wallpaper_household, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperHouseholdBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.switch_sound;
      Switch switchAnalytics = rootView.findViewById(id);
      if (switchAnalytics == null) {
        break missingId;
      }

      id = R.id.switch_household;
      Switch switchOptIn = rootView.findViewById(id);
      if (switchOptIn == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.btn_add;
      TextView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      // Reached only after both Switch lookups and the other seven succeed; the root cast needs a
      // LinearLayout root element.
      return new ActivityWallpaperHouseholdBinding((LinearLayout) rootView, ivBack, tvTip, switchAnalytics, switchOptIn, viewPager, emptyLayout, tvAdd, btnAdd, flAdContainer);
    }
    // Example: if ll_empty is absent, iv_back through view_pager have resolved and id is
    // R.id.ll_empty, so that name is reported while tv_add onward go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
