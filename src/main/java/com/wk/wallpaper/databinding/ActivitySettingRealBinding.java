/*
 * Turns the activity_setting_real layout into an object with one typed field per needed child
 * view. Both inflate overloads build the view tree and end in bind. bind looks up six children by
 * id in a fixed order and passes them, with the root, to the private constructor. If any lookup
 * returns null, bind stops at that id and throws a NullPointerException whose message ends with
 * that id's resource name. All fields are final and set once, so a binding always reflects the
 * tree it was built from.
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

public final class ActivitySettingRealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView channelText;

  /**
   * Filled from the view with id tv_logOut.
   */
  @NonNull
  public final TextView actionButton;

  private ActivitySettingRealBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerView, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull View shadowView, @NonNull TextView channelText, @NonNull TextView actionButton) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.shadowView = shadowView;
    this.channelText = channelText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingRealBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with true the inflater returns the parent
    // instead of the layout's root, and bind would then search and cast the wrong view; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_setting_real, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so if bind then throws, the root has already been added to
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingRealBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rl_header;
      RelativeLayout headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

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

      id = R.id.view_shadow;
      View shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView channelText = rootView.findViewById(id);
      if (channelText == null) {
        break missingId;
      }

      id = R.id.tv_logOut;
      TextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout; any other root type makes this
      // cast throw ClassCastException.
      return new ActivitySettingRealBinding((LinearLayout) rootView, headerView, backButton, titleText, shadowView, channelText, actionButton);
    }
    // Reached only through a break, so id holds the first missing id; the lookups after it never
    // ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
