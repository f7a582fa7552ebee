/*
 * Binds the view_control layout, inflating its views directly into a caller's ViewGroup and using
 * that parent as the root. bind finds three children by id in order: two plain Views and a
 * FrameLayout. It returns the binding only when all three are present; otherwise the first missing
 * one raises a NullPointerException naming its resource.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class ViewControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View actionView;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final View placeholderView;

  private ViewControlBinding(@NonNull View rootView, @NonNull View actionView, @NonNull FrameLayout buttonContainer, @NonNull View placeholderView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.buttonContainer = buttonContainer;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewControlBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }
    // Passing parent as the root attaches the inflated views to it, so the next call binds parent
    // itself.
    inflater.inflate(R.layout.view_control, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewControlBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // action_view and placeholder_view are bound as plain View, so any widget type satisfies
      // them; only button_container has to be a FrameLayout.
      id = R.id.action_view;
      View actionView = rootView.findViewById(id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.button_container;
      FrameLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so the parent's own type does not matter.
      return new ViewControlBinding(rootView, actionView, buttonContainer, placeholderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
