/*
 * Wraps the view_ad_container layout, from which no child views are looked up. inflate adds the
 * layout's views into the given parent and binds that parent as the root. bind only rejects a null
 * view and stores it, so any view can be bound.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class ViewAdContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewAdContainerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdContainerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }
    inflater.inflate(R.layout.view_ad_container, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAdContainerBinding bind(@NonNull View rootView) {
    // No ids are looked up, so this null test is the only check bind makes.
    if (rootView == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }
    return new ViewAdContainerBinding(rootView);
  }
}
