/*
 * Binds the calendar_week_day_layout layout, whose FrameLayout root is its only exposed view;
 * inflate builds the tree, and bind checks and casts the root.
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

public final class CalendarWeekDayLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CalendarWeekDayLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWeekDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWeekDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns this layout's root because attachToRoot is false; attaching, when requested,
    // goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_week_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWeekDayLayoutBinding bind(@NonNull View rootView) {
    // A null root throws here with the text from StringDecryptor.decrypt, and a non-null root of
    // another type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }

    return new CalendarWeekDayLayoutBinding((FrameLayout) rootView);
  }
}
