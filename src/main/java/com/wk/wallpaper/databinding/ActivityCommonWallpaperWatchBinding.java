/*
 * Binds the common wallpaper watch screen: a back button and title, three tab rows each with a
 * label, an empty-state block with an image and text, and a ViewPager2. inflate builds the layout
 * and passes the root to bind, which checks twelve children in a fixed order. Either every field
 * is set, or a NullPointerException names the first missing id, so a caller never receives a
 * partly filled holder.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class ActivityCommonWallpaperWatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names here differ from their ids; backButton is bound from iv_back.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * Bound from tv_title.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Each tab is a LinearLayout row, paired with a separate TextView field for its label.
   */
  @NonNull
  public final LinearLayout firstTab;

  @NonNull
  public final TextView firstTabText;

  @NonNull
  public final LinearLayout secondTab;

  @NonNull
  public final TextView secondTabText;

  @NonNull
  public final LinearLayout thirdTab;

  @NonNull
  public final TextView thirdTabText;

  /**
   * Container for the empty state; emptyImage and emptyText are looked up as separate fields, not
   * reached through this layout.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  /**
   * Bound from view_pager; the binding only holds the reference, and any adapter must be set by
   * the caller.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; only bind calls it, after all twelve lookups have returned non-null.
   */
  private ActivityCommonWallpaperWatchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull LinearLayout firstTab, @NonNull TextView firstTabText, @NonNull LinearLayout secondTab, @NonNull TextView secondTabText, @NonNull LinearLayout thirdTab, @NonNull TextView thirdTabText, @NonNull LinearLayout emptyLayout, @NonNull ImageView emptyImage, @NonNull TextView emptyText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.firstTab = firstTab;
    this.firstTabText = firstTabText;
    this.secondTab = secondTab;
    this.secondTabText = secondTabText;
    this.thirdTab = thirdTab;
    this.thirdTabText = thirdTabText;
    this.emptyLayout = emptyLayout;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWallpaperWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWallpaperWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_common_wallpaper_watch, parent, false);
    // If this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWallpaperWatchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Example: if every tab view resolves but empty_image is missing, id equals R.id.empty_image
    // at the break; empty_text and view_pager are then never checked, and the message names
    // empty_image.
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_tab;
      LinearLayout firstTab = rootView.findViewById(id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.first_tab_text;
      TextView firstTabText = rootView.findViewById(id);
      if (firstTabText == null) {
        break missingId;
      }

      id = R.id.second_tab;
      LinearLayout secondTab = rootView.findViewById(id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.second_tab_text;
      TextView secondTabText = rootView.findViewById(id);
      if (secondTabText == null) {
        break missingId;
      }

      id = R.id.third_tab;
      LinearLayout thirdTab = rootView.findViewById(id);
      if (thirdTab == null) {
        break missingId;
      }

      id = R.id.third_tab_text;
      TextView thirdTabText = rootView.findViewById(id);
      if (thirdTabText == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the root element is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityCommonWallpaperWatchBinding((LinearLayout) rootView, backButton, titleText, firstTab, firstTabText, secondTab, secondTabText, thirdTab, thirdTabText, emptyLayout, emptyImage, emptyText, viewPager);
    }
    // Reached only through a break; getResourceName turns the stored id into readable text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
