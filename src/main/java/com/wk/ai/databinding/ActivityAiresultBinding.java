/*
 * Binds the views of the activity_airesult layout to typed fields. inflate builds the layout and
 * hands its root to bind, which looks up each required id in turn. The first id that is not found
 * ends the search and is named in a NullPointerException, so an instance only exists with every
 * view present. getRoot returns that root, cast to LinearLayout in bind.
 */
package com.wk.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.wk.ai.R;
import com.xiang.yun.component.views.RatioFrameLayout;

public final class ActivityAiresultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RatioFrameLayout rf;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final TextView save;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final TextView vip;

  private ActivityAiresultBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull RatioFrameLayout rf, @NonNull ImageView icon, @NonNull LinearLayout saveLayout, @NonNull TextView save, @NonNull LinearLayout vipLayout, @NonNull TextView vip) {
    this.rootView = rootView;
    this.back = back;
    this.rf = rf;
    this.icon = icon;
    this.saveLayout = saveLayout;
    this.save = save;
    this.vipLayout = vipLayout;
    this.vip = vip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiresultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false applies the parent's layout params while leaving the
    // root detached until the addView below.
    View root = inflater.inflate(R.layout.activity_airesult, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiresultBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.back;
      // A view of the wrong class under this id fails with ClassCastException here rather than
      // with the missing-view error.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rf;
      RatioFrameLayout rf = rootView.findViewById(id);
      if (rf == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.save_layout;
      LinearLayout saveLayout = rootView.findViewById(id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      LinearLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vip;
      TextView vip = rootView.findViewById(id);
      if (vip == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAiresultBinding((LinearLayout) rootView, back, rf, icon, saveLayout, save, vipLayout, vip);
    }
    // Example: with R.id.save absent, the message ends with the name in package:id/save form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
