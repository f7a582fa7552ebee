/*
 * Wraps one inflated list-item layout whose root is a ConstraintLayout holding a single TextView.
 * Callers either inflate through one of the two inflate overloads or hand an already inflated view
 * to bind. Both paths end in bind, which looks up the child view and builds the binding. When the
 * child is absent, bind throws instead of returning a partly filled object.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class AdapterLazyHomeListItemRecommend110715Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found in bind under R.id.tv_date_time, so it is never null once the binding exists.
   */
  @NonNull
  public final TextView dateTime;

  private AdapterLazyHomeListItemRecommend110715Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTime) {
    this.rootView = rootView;
    this.dateTime = dateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLazyHomeListItemRecommend110715Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLazyHomeListItemRecommend110715Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the view is added to parent only by the
    // explicit addView below; parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_lazy_home_list_item_recommend_110715, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLazyHomeListItemRecommend110715Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves the
    // id that failed, and the code after the block reports it.
    missingId: {
      id = R.id.tv_date_time;
      TextView dateTime = (TextView) rootView.findViewById(id);
      if (dateTime == null) {
        break missingId;
      }

      return new AdapterLazyHomeListItemRecommend110715Binding((ConstraintLayout) rootView,
          dateTime);
    }
    // If tv_date_time is missing, getResourceName turns the id into its full name, e.g.
    // package:id/tv_date_time, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
