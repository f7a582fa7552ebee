/*
 * Binds the free screen layout: a LinearLayout root with a back icon and three option texts.
 * inflate builds the tree and bind resolves four children in order, producing an immutable holder
 * or throwing a NullPointerException that names the first missing id.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class ActivityFreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from iv_back.
   */
  @NonNull
  public final ImageView back;

  /**
   * The three option fields come from tv_option_one, tv_option_two and tv_option_three, in that
   * order.
   */
  @NonNull
  public final TextView optionOne;

  @NonNull
  public final TextView optionTwo;

  @NonNull
  public final TextView optionThree;

  /**
   * Private, so instances exist only after bind has found all four children.
   */
  private ActivityFreeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView optionOne, @NonNull TextView optionTwo, @NonNull TextView optionThree) {
    this.rootView = rootView;
    this.back = back;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater does not attach the root; parent only contributes layout params,
    // and any attaching happens next.
    View root = inflater.inflate(R.layout.activity_free, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // Example: with tv_option_two missing, id holds R.id.tv_option_two at the break, so the error
    // names it and tv_option_three is not looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tv_option_one;
      TextView optionOne = rootView.findViewById(id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.tv_option_two;
      TextView optionTwo = rootView.findViewById(id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.tv_option_three;
      TextView optionThree = rootView.findViewById(id);
      if (optionThree == null) {
        break missingId;
      }

      // The root element must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityFreeBinding((LinearLayout) rootView, back, optionOne, optionTwo, optionThree);
    }
    // Only a break leads here; the message ends with the full resource name of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
