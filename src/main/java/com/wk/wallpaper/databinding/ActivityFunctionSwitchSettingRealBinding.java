/*
 * Binds the function switch setting layout: a LinearLayout root with a back icon, a VIP entry row,
 * a clear-wallpaper text and a household block. inflate creates the tree and bind looks up four
 * children in order, filling every field or throwing on the first one that is missing. The holder
 * is immutable, so its references stay the same for its whole life.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class ActivityFunctionSwitchSettingRealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from iv_back.
   */
  @NonNull
  public final ImageView backView;

  /**
   * Bound from ll_vip_entry, a LinearLayout.
   */
  @NonNull
  public final LinearLayout vipEntry;

  /**
   * Bound from tv_clear_wallpaper.
   */
  @NonNull
  public final TextView clearWallpaperView;

  /**
   * Bound from rl_household, typed as RelativeLayout, so the layout must declare that element with
   * that type or the lookup fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout householdLayout;

  /**
   * Private; only bind constructs instances, with every argument already checked for null.
   */
  private ActivityFunctionSwitchSettingRealBinding(@NonNull LinearLayout rootView, @NonNull ImageView backView, @NonNull LinearLayout vipEntry, @NonNull TextView clearWallpaperView, @NonNull RelativeLayout householdLayout) {
    this.rootView = rootView;
    this.backView = backView;
    this.vipEntry = vipEntry;
    this.clearWallpaperView = clearWallpaperView;
    this.householdLayout = householdLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFunctionSwitchSettingRealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunctionSwitchSettingRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and parent only supplies layout params; attaching is a
    // separate step.
    View root = inflater.inflate(R.layout.activity_function_switch_setting_real, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFunctionSwitchSettingRealBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Example: if ll_vip_entry is absent, id still equals R.id.ll_vip_entry at the break, so the
    // error names it and the clear-wallpaper and household lookups are skipped.
    missingId: {
      id = R.id.iv_back;
      ImageView backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.ll_vip_entry;
      LinearLayout vipEntry = rootView.findViewById(id);
      if (vipEntry == null) {
        break missingId;
      }

      id = R.id.tv_clear_wallpaper;
      TextView clearWallpaperView = rootView.findViewById(id);
      if (clearWallpaperView == null) {
        break missingId;
      }

      id = R.id.rl_household;
      RelativeLayout householdLayout = rootView.findViewById(id);
      if (householdLayout == null) {
        break missingId;
      }

      // Requires a LinearLayout root element; any other type throws ClassCastException.
      return new ActivityFunctionSwitchSettingRealBinding((LinearLayout) rootView, backView, vipEntry, clearWallpaperView, householdLayout);
    }
    // Reached only after a failed lookup; getResourceName expands the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
