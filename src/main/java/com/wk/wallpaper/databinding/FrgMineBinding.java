/*
 * Binds the frg_mine layout, whose LinearLayout root holds 21 required children: two ImageViews,
 * three TextViews near the top, twelve LinearLayout rows, three tab TextViews and a ViewPager2.
 * inflate builds the tree and calls bind, which looks up every child in a fixed order and passes
 * them positionally to the private 22-parameter constructor. bind fails on the first id that is
 * absent, so callers can rely on every public field being non-null.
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
import androidx.viewpager2.widget.ViewPager2;
import com.wk.wallpaper.R;
import unnamed.StringDecryptor;

public final class FrgMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once in the constructor, so the references stay fixed for
   * the life of the instance. A re-inflated layout needs a new binding.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvMemberInfo;

  /**
   * Twelve consecutive fields, from layoutContainer to layoutRouteExtra, share the LinearLayout
   * type. Because the constructor takes them by position, swapping two lookups or parameters
   * compiles but wires the wrong row to a field.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutDialogEntry;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LinearLayout layoutOpenLink;

  @NonNull
  public final LinearLayout layoutWatchFirst;

  @NonNull
  public final LinearLayout layoutWatchSecond;

  @NonNull
  public final LinearLayout layoutWatchThird;

  @NonNull
  public final LinearLayout layoutWatchFourth;

  @NonNull
  public final LinearLayout layoutWatchFifth;

  @NonNull
  public final LinearLayout layoutFunctionSwitch;

  @NonNull
  public final LinearLayout layoutRoute;

  @NonNull
  public final LinearLayout layoutRouteExtra;

  /**
   * The three tab TextViews come after the LinearLayout rows in field, constructor and lookup
   * order. A new view must be added at the same relative position in all three places.
   */
  @NonNull
  public final TextView tvTabFirst;

  @NonNull
  public final TextView tvTabSecond;

  @NonNull
  public final TextView tvTabThird;

  @NonNull
  public final ViewPager2 viewPager;

  private FrgMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivSetting, @NonNull TextView tvLogin, @NonNull TextView tvNickname, @NonNull TextView tvMemberInfo, @NonNull LinearLayout layoutContainer, @NonNull LinearLayout layoutDialogEntry, @NonNull LinearLayout layoutShare, @NonNull LinearLayout layoutOpenLink, @NonNull LinearLayout layoutWatchFirst, @NonNull LinearLayout layoutWatchSecond, @NonNull LinearLayout layoutWatchThird, @NonNull LinearLayout layoutWatchFourth, @NonNull LinearLayout layoutWatchFifth, @NonNull LinearLayout layoutFunctionSwitch, @NonNull LinearLayout layoutRoute, @NonNull LinearLayout layoutRouteExtra, @NonNull TextView tvTabFirst, @NonNull TextView tvTabSecond, @NonNull TextView tvTabThird, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSetting = ivSetting;
    this.tvLogin = tvLogin;
    this.tvNickname = tvNickname;
    this.tvMemberInfo = tvMemberInfo;
    this.layoutContainer = layoutContainer;
    this.layoutDialogEntry = layoutDialogEntry;
    this.layoutShare = layoutShare;
    this.layoutOpenLink = layoutOpenLink;
    this.layoutWatchFirst = layoutWatchFirst;
    this.layoutWatchSecond = layoutWatchSecond;
    this.layoutWatchThird = layoutWatchThird;
    this.layoutWatchFourth = layoutWatchFourth;
    this.layoutWatchFifth = layoutWatchFifth;
    this.layoutFunctionSwitch = layoutFunctionSwitch;
    this.layoutRoute = layoutRoute;
    this.layoutRouteExtra = layoutRouteExtra;
    this.tvTabFirst = tvTabFirst;
    this.tvTabSecond = tvTabSecond;
    this.tvTabThird = tvTabThird;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent means parent.addView is called, so parent must be non-null. The inflater
   * is always passed false, so the root is added only once, while still taking layout params from
   * parent.
   */
  @NonNull
  public static FrgMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgMineBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The first lookup in the chain, so a layout with no iv_avatar fails here before any other
      // id is checked.
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_member_info;
      TextView tvMemberInfo = rootView.findViewById(id);
      if (tvMemberInfo == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_dialog_entry;
      LinearLayout layoutDialogEntry = rootView.findViewById(id);
      if (layoutDialogEntry == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_open_link;
      LinearLayout layoutOpenLink = rootView.findViewById(id);
      if (layoutOpenLink == null) {
        break missingId;
      }

      // Each of the five layout_watch rows is looked up by its own id, first through fifth. A
      // missing layout_watch_third, for example, is reported after the first and second have
      // passed, and the fourth and fifth are never checked.
      id = R.id.layout_watch_first;
      LinearLayout layoutWatchFirst = rootView.findViewById(id);
      if (layoutWatchFirst == null) {
        break missingId;
      }

      id = R.id.layout_watch_second;
      LinearLayout layoutWatchSecond = rootView.findViewById(id);
      if (layoutWatchSecond == null) {
        break missingId;
      }

      id = R.id.layout_watch_third;
      LinearLayout layoutWatchThird = rootView.findViewById(id);
      if (layoutWatchThird == null) {
        break missingId;
      }

      id = R.id.layout_watch_fourth;
      LinearLayout layoutWatchFourth = rootView.findViewById(id);
      if (layoutWatchFourth == null) {
        break missingId;
      }

      id = R.id.layout_watch_fifth;
      LinearLayout layoutWatchFifth = rootView.findViewById(id);
      if (layoutWatchFifth == null) {
        break missingId;
      }

      id = R.id.layout_function_switch;
      LinearLayout layoutFunctionSwitch = rootView.findViewById(id);
      if (layoutFunctionSwitch == null) {
        break missingId;
      }

      id = R.id.layout_route;
      LinearLayout layoutRoute = rootView.findViewById(id);
      if (layoutRoute == null) {
        break missingId;
      }

      id = R.id.layout_route_extra;
      LinearLayout layoutRouteExtra = rootView.findViewById(id);
      if (layoutRouteExtra == null) {
        break missingId;
      }

      // The tab lookups start at the eighteenth of 21 checks, so a missing tab is reported only
      // when every earlier view was found.
      id = R.id.tv_tab_first;
      TextView tvTabFirst = rootView.findViewById(id);
      if (tvTabFirst == null) {
        break missingId;
      }

      id = R.id.tv_tab_second;
      TextView tvTabSecond = rootView.findViewById(id);
      if (tvTabSecond == null) {
        break missingId;
      }

      id = R.id.tv_tab_third;
      TextView tvTabThird = rootView.findViewById(id);
      if (tvTabThird == null) {
        break missingId;
      }

      // The last lookup. Passing it means all 21 children exist and the constructor below is
      // reached.
      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. If the root handed to bind is another type,
      // ClassCastException is thrown even though every child was found.
      return new FrgMineBinding((LinearLayout) rootView, ivAvatar, ivSetting, tvLogin, tvNickname, tvMemberInfo, layoutContainer, layoutDialogEntry, layoutShare, layoutOpenLink, layoutWatchFirst, layoutWatchSecond, layoutWatchThird, layoutWatchFourth, layoutWatchFifth, layoutFunctionSwitch, layoutRoute, layoutRouteExtra, tvTabFirst, tvTabSecond, tvTabThird, viewPager);
    }
    // The message is StringDecryptor.decrypt's result for its fixed argument followed by the
    // resource name of whichever id caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
