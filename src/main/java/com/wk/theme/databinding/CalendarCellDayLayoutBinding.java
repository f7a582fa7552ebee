/*
 * Binds the calendar_cell_day_layout layout, giving typed access to its FrameLayout root and one
 * HollowTextView child. Both inflate overloads inflate without attaching, optionally add the view
 * to the parent, and pass it to bind. bind finds cell_today under the root and builds the binding,
 * or throws a NullPointerException carrying the missing id's resource name.
 */
package com.wk.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calderio.balalaper.widget.utils.HollowTextView;
import com.wk.theme.R;

import unnamed.StringDecryptor;

/**
 * An implementation of {@link ViewBinding} for a layout resource.
 */
public final class CalendarCellDayLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final HollowTextView cellToday;

  private CalendarCellDayLayoutBinding(@NonNull FrameLayout root,
      @NonNull HollowTextView cellToday) {
    this.root = root;
    this.cellToday = cellToday;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarCellDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarCellDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here; the explicit addView below attaches, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_cell_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarCellDayLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.cell_today;
    HollowTextView cellToday = rootView.findViewById(id);
    if (cellToday == null) {
      // The numeric id is turned into its package:type/entry name so the message identifies the
      // absent view.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringDecryptor.decrypt("")
          .concat(missingId));
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new CalendarCellDayLayoutBinding((FrameLayout) rootView, cellToday);
  }
}
