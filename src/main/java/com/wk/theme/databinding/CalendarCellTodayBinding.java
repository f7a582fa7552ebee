/*
 * Binds the calendar_cell_today layout, which references no child views, so only its FrameLayout
 * root is kept. inflate produces a detached view, adds it to the parent when attachToParent is
 * true, and passes it to bind. bind throws a NullPointerException on null and casts the root to
 * FrameLayout.
 */
package com.wk.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.theme.R;

import unnamed.StringDecryptor;

/**
 * An implementation of {@link ViewBinding} for a layout resource.
 */
public final class CalendarCellTodayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private CalendarCellTodayBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarCellTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarCellTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The explicit addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_cell_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarCellTodayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }

    // Throws ClassCastException unless the layout's root element is a FrameLayout.
    return new CalendarCellTodayBinding((FrameLayout) rootView);
  }
}
