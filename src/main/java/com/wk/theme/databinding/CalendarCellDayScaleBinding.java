/*
 * Binds the calendar_cell_day_scale layout, which has no referenced children, so only its
 * FrameLayout root is stored. inflate always inflates detached, adds the view to the parent if
 * requested, and then goes through bind. bind throws a NullPointerException for a null view and
 * casts the rest to FrameLayout.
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
public final class CalendarCellDayScaleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private CalendarCellDayScaleBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarCellDayScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarCellDayScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so a null parent together with attachToParent true
    // fails there.
    View root = inflater.inflate(R.layout.calendar_cell_day_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarCellDayScaleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }

    // A root of any type other than FrameLayout makes this cast throw ClassCastException.
    return new CalendarCellDayScaleBinding((FrameLayout) rootView);
  }
}
