/*
 * Gives typed access to the views of the calendar_small_type15 layout. inflate builds the tree
 * from that layout and passes its root to bind. bind looks up eight child views by id and hands
 * them, with the root, to the private constructor, so every field of a returned instance is
 * non-null. If any of the eight is absent, bind throws instead of returning a partial binding.
 */
package com.wk.theme.databinding;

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

import com.wk.theme.R;

import unnamed.StringDecryptor;

public final class CalendarSmallType15Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final TextView lunarCalendar;

  @NonNull
  public final TextView lunarCalendarTip;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView today;

  @NonNull
  public final TextView weekDay;

  private CalendarSmallType15Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView ivBg, @NonNull ImageView ivFrame,
      @NonNull LinearLayout llDate, @NonNull TextView lunarCalendar,
      @NonNull TextView lunarCalendarTip, @NonNull TextView month, @NonNull TextView today,
      @NonNull TextView weekDay) {
    this.rootView = rootView;
    this.container = container;
    this.ivBg = ivBg;
    this.ivFrame = ivFrame;
    this.llDate = llDate;
    this.lunarCalendar = lunarCalendar;
    this.lunarCalendarTip = lunarCalendarTip;
    this.month = month;
    this.today = today;
    this.weekDay = weekDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarSmallType15Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarSmallType15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent,
    // while parent still supplies layout parameters. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.calendar_small_type15, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarSmallType15Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view exception.
      RelativeLayout container = (RelativeLayout) rootView;

      // Each step sets id before its lookup, so a break leaves id naming the absent view. For
      // example, without iv_frame, id stays R.id.iv_frame and the six later lookups never run.
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView ivFrame = rootView.findViewById(id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.lunar_calendar;
      TextView lunarCalendar = rootView.findViewById(id);
      if (lunarCalendar == null) {
        break missingId;
      }

      id = R.id.lunar_calendar_tip;
      TextView lunarCalendarTip = rootView.findViewById(id);
      if (lunarCalendarTip == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.today;
      TextView today = rootView.findViewById(id);
      if (today == null) {
        break missingId;
      }

      id = R.id.week_Day;
      TextView weekDay = rootView.findViewById(id);
      if (weekDay == null) {
        break missingId;
      }

      return new CalendarSmallType15Binding((RelativeLayout) rootView, container, ivBg, ivFrame,
          llDate, lunarCalendar, lunarCalendarTip, month, today, weekDay);
    }
    // Reached only by a break. getResourceName expands the last assigned id into its full resource
    // name, which is appended to the text from StringDecryptor.decrypt to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
