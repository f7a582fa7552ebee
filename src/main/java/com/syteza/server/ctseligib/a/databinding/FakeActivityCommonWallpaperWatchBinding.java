/*
 * Binds the fake_activity_common_wallpaper_watch layout to typed fields. The fields cover a back
 * image and title, three tabs, a LinearLayout and ImageView for an empty state, and a ViewPager2.
 * The tabs are tabDynamic, tabStatic and tab4D, each with its own label; the first two also have a
 * plain indicator View. inflate creates the tree, and bind verifies all thirteen children in a
 * fixed order before the private constructor stores them. A missing child ends the lookup at once
 * with a NullPointerException naming it.
 */
package com.syteza.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.syteza.server.ctseligib.a.R;
import unnamed.StringDecryptor;

public final class FakeActivityCommonWallpaperWatchBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot. bind casts the root it receives to LinearLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout tabDynamic;

  @NonNull
  public final TextView tvDynamic;

  /**
   * Declared as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View indicatorDynamic;

  @NonNull
  public final LinearLayout tabStatic;

  @NonNull
  public final TextView tvStatic;

  @NonNull
  public final View indicatorStatic;

  @NonNull
  public final LinearLayout tab4D;

  @NonNull
  public final TextView tv4D;

  /**
   * Kept alongside viewPager so callers can switch between the empty state and the pager; the
   * binding itself sets no visibility.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ViewPager2 viewPager;

  private FakeActivityCommonWallpaperWatchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull LinearLayout tabDynamic, @NonNull TextView tvDynamic, @NonNull View indicatorDynamic, @NonNull LinearLayout tabStatic, @NonNull TextView tvStatic, @NonNull View indicatorStatic, @NonNull LinearLayout tab4D, @NonNull TextView tv4D, @NonNull LinearLayout layoutEmpty, @NonNull ImageView ivEmpty, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tabDynamic = tabDynamic;
    this.tvDynamic = tvDynamic;
    this.indicatorDynamic = indicatorDynamic;
    this.tabStatic = tabStatic;
    this.tvStatic = tvStatic;
    this.indicatorStatic = indicatorStatic;
    this.tab4D = tab4D;
    this.tv4D = tv4D;
    this.layoutEmpty = layoutEmpty;
    this.ivEmpty = ivEmpty;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeActivityCommonWallpaperWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeActivityCommonWallpaperWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, which is what bind expects to
    // search and cast.
    View root = inflater.inflate(R.layout.fake_activity_common_wallpaper_watch, parent, false);
    // A null parent with attachToParent true fails on addView, so callers attaching must supply a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeActivityCommonWallpaperWatchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Only the first absent child in this order is reported; tab_4d has no indicator lookup, so
    // the order runs tv_4d straight to layout_empty.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tab_dynamic;
      LinearLayout tabDynamic = rootView.findViewById(id);
      if (tabDynamic == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      TextView tvDynamic = rootView.findViewById(id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.indicator_dynamic;
      View indicatorDynamic = rootView.findViewById(id);
      if (indicatorDynamic == null) {
        break missingId;
      }

      id = R.id.tab_static;
      LinearLayout tabStatic = rootView.findViewById(id);
      if (tabStatic == null) {
        break missingId;
      }

      id = R.id.tv_static;
      TextView tvStatic = rootView.findViewById(id);
      if (tvStatic == null) {
        break missingId;
      }

      id = R.id.indicator_static;
      View indicatorStatic = rootView.findViewById(id);
      if (indicatorStatic == null) {
        break missingId;
      }

      id = R.id.tab_4d;
      LinearLayout tab4D = rootView.findViewById(id);
      if (tab4D == null) {
        break missingId;
      }

      id = R.id.tv_4d;
      TextView tv4D = rootView.findViewById(id);
      if (tv4D == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; the LinearLayout cast throws ClassCastException for
      // a root of another type.
      return new FakeActivityCommonWallpaperWatchBinding((LinearLayout) rootView, ivBack, tvTitle, tabDynamic, tvDynamic, indicatorDynamic, tabStatic, tvStatic, indicatorStatic, tab4D, tv4D, layoutEmpty, ivEmpty, viewPager);
    }
    // Resolves the saved id to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is StringDecryptor.decrypt's result followed by that resource name.
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
