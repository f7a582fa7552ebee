/*
 * Binds the calendar_cell_row_layout layout, whose root LinearLayout is also exposed as rowLayout,
 * so both fields refer to the same view. inflate creates the view detached, adds it to the parent
 * on request, and passes it to bind. bind rejects null with a NullPointerException and needs the
 * root to be a LinearLayout.
 */
package com.wk.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.theme.R;

import unnamed.StringDecryptor;

/**
 * An implementation of {@link ViewBinding} for a layout resource.
 */
public final class CalendarCellRowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The same object as root, exposed publicly because getRoot is the only other way to reach it.
   */
  @NonNull
  public final LinearLayout rowLayout;

  private CalendarCellRowLayoutBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout rowLayout) {
    this.root = root;
    this.rowLayout = rowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarCellRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarCellRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and addView below attaches, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_cell_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarCellRowLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }

    // No lookup is done because the root view itself is the row; a root that is not a LinearLayout
    // throws ClassCastException here.
    LinearLayout rowLayout = (LinearLayout) rootView;

    return new CalendarCellRowLayoutBinding((LinearLayout) rootView, rowLayout);
  }
}
