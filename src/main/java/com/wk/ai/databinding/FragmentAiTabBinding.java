/*
 * Binds three TextViews and a ViewPager from the fragment_ai_tab layout to typed fields. inflate
 * builds the layout and passes its root to bind, which checks the ids in order and, at the first
 * one not found, throws a NullPointerException naming it.
 */
package com.wk.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.wk.ai.R;

public final class FragmentAiTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabImg2Img;

  @NonNull
  public final TextView tabText2Img;

  @NonNull
  public final TextView btnTutorial;

  @NonNull
  public final ViewPager viewPager;

  private FragmentAiTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tabImg2Img, @NonNull TextView tabText2Img, @NonNull TextView btnTutorial, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabImg2Img = tabImg2Img;
    this.tabText2Img = tabText2Img;
    this.btnTutorial = btnTutorial;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiTabBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break skips the return below and falls through to the error path.
    missingId: {
      id = R.id.tab_img2_img;
      TextView tabImg2Img = rootView.findViewById(id);
      if (tabImg2Img == null) {
        break missingId;
      }

      id = R.id.tab_text2_img;
      TextView tabText2Img = rootView.findViewById(id);
      if (tabText2Img == null) {
        break missingId;
      }

      id = R.id.btn_tutorial;
      TextView btnTutorial = rootView.findViewById(id);
      if (btnTutorial == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a LinearLayout for this
      // cast.
      return new FragmentAiTabBinding((LinearLayout) rootView, tabImg2Img, tabText2Img, btnTutorial, viewPager);
    }
    // id still holds the last id tried, the one that was missing; example: without view_pager the
    // message names package:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
