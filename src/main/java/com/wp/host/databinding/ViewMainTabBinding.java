/*
 * Binds the view_main_tab layout to a tab container, an icon and a label. The inflate overloads
 * inflate the layout, attach it only when requested, and call bind. bind takes the container from
 * the root itself and looks up the icon and label by id, throwing when either is missing.
 */
package com.wp.host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wp.host.R;

import unnamed.StringDecryptor;

public final class ViewMainTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabName;

  private ViewMainTabBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout tabLayout,
      @NonNull ImageView tabIcon, @NonNull TextView tabName) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tabIcon = tabIcon;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The tab container is the root view itself, not a lookup, so tabLayout and getRoot() return
      // the same object; this cast runs first, so a wrong root type fails before any id check.
      RelativeLayout tabLayout = (RelativeLayout) rootView;

      id = R.id.tab_icon;
      ImageView tabIcon = rootView.findViewById(id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_name;
      TextView tabName = rootView.findViewById(id);
      if (tabName == null) {
        break missingId;
      }

      return new ViewMainTabBinding((RelativeLayout) rootView, tabLayout, tabIcon, tabName);
    }
    // id holds the tab_icon or tab_name id whose lookup failed; its resource name is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
