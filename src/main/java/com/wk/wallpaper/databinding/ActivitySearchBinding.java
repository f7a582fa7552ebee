/*
 * Binds the search screen: a LinearLayout root with a header and search bar, a scrolling home area
 * of hot words, history and chosen lists, a result area with a two-tab bar and a ViewPager2, and
 * an ad container. inflate builds the tree and bind checks twenty-three children in a fixed order,
 * from layout_main down to ad_container. Every field is filled or bind throws a
 * NullPointerException naming the first missing id. The holder is immutable, so callers can keep
 * its references for the life of the view tree.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.wk.wallpaper.R;
import com.wk.wallpaper.view.SearchBar;
import com.zhy.view.flowlayout.TagFlowLayout;
import unnamed.StringDecryptor;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * Typed as the app's own SearchBar view, so the layout must declare that class at search_bar or
   * the lookup throws ClassCastException.
   */
  @NonNull
  public final SearchBar searchBar;

  /**
   * A NestedScrollView bound from layout_search_home; the hot word, history and chosen groups
   * below are looked up by id from rootView, not through this field.
   */
  @NonNull
  public final NestedScrollView layoutSearchHome;

  @NonNull
  public final LinearLayout layoutHotWords;

  @NonNull
  public final RecyclerView rvHotWords;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final ImageView ivClearHistory;

  /**
   * Bound from flow_history and typed as TagFlowLayout from the flowlayout library.
   */
  @NonNull
  public final TagFlowLayout flowHistory;

  @NonNull
  public final LinearLayout layoutChosen;

  @NonNull
  public final RecyclerView rvChosen;

  /**
   * Bound from layout_result; the tab bar and viewPager are separate fields found from rootView.
   */
  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final LinearLayout layoutTabBar;

  @NonNull
  public final LinearLayout layoutTabFirst;

  @NonNull
  public final TextView tvTabFirst;

  /**
   * Typed as a plain View; the second tab's indicator is a separate field of the same type.
   */
  @NonNull
  public final View tabIndicatorFirst;

  /**
   * The first tab has four fields (row, label, indicator, decor image), matched one for one by the
   * second tab.
   */
  @NonNull
  public final ImageView tabDecorFirst;

  @NonNull
  public final LinearLayout layoutTabSecond;

  @NonNull
  public final TextView tvTabSecond;

  @NonNull
  public final View tabIndicatorSecond;

  @NonNull
  public final ImageView tabDecorSecond;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Bound from ad_container, the last id that bind checks.
   */
  @NonNull
  public final FrameLayout adContainer;

  /**
   * Private; only bind calls it, passing the root plus twenty-three children that have all been
   * checked for null.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMain, @NonNull LinearLayout layoutHeader, @NonNull SearchBar searchBar, @NonNull NestedScrollView layoutSearchHome, @NonNull LinearLayout layoutHotWords, @NonNull RecyclerView rvHotWords, @NonNull LinearLayout layoutHistory, @NonNull ImageView ivClearHistory, @NonNull TagFlowLayout flowHistory, @NonNull LinearLayout layoutChosen, @NonNull RecyclerView rvChosen, @NonNull LinearLayout layoutResult, @NonNull LinearLayout layoutTabBar, @NonNull LinearLayout layoutTabFirst, @NonNull TextView tvTabFirst, @NonNull View tabIndicatorFirst, @NonNull ImageView tabDecorFirst, @NonNull LinearLayout layoutTabSecond, @NonNull TextView tvTabSecond, @NonNull View tabIndicatorSecond, @NonNull ImageView tabDecorSecond, @NonNull ViewPager2 viewPager, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.layoutHeader = layoutHeader;
    this.searchBar = searchBar;
    this.layoutSearchHome = layoutSearchHome;
    this.layoutHotWords = layoutHotWords;
    this.rvHotWords = rvHotWords;
    this.layoutHistory = layoutHistory;
    this.ivClearHistory = ivClearHistory;
    this.flowHistory = flowHistory;
    this.layoutChosen = layoutChosen;
    this.rvChosen = rvChosen;
    this.layoutResult = layoutResult;
    this.layoutTabBar = layoutTabBar;
    this.layoutTabFirst = layoutTabFirst;
    this.tvTabFirst = tvTabFirst;
    this.tabIndicatorFirst = tabIndicatorFirst;
    this.tabDecorFirst = tabDecorFirst;
    this.layoutTabSecond = layoutTabSecond;
    this.tvTabSecond = tvTabSecond;
    this.tabIndicatorSecond = tabIndicatorSecond;
    this.tabDecorSecond = tabDecorSecond;
    this.viewPager = viewPager;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only lends layout params, and attaching is decided below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // Example: if every view up to tab_indicator_first resolves but tab_decor_first is missing, id
    // holds R.id.tab_decor_first at the break, the seven later lookups never run, and the error
    // names tab_decor_first.
    missingId: {
      id = R.id.layout_main;
      LinearLayout layoutMain = rootView.findViewById(id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.layout_search_home;
      NestedScrollView layoutSearchHome = rootView.findViewById(id);
      if (layoutSearchHome == null) {
        break missingId;
      }

      id = R.id.layout_hot_words;
      LinearLayout layoutHotWords = rootView.findViewById(id);
      if (layoutHotWords == null) {
        break missingId;
      }

      id = R.id.rv_hot_words;
      RecyclerView rvHotWords = rootView.findViewById(id);
      if (rvHotWords == null) {
        break missingId;
      }

      id = R.id.layout_history;
      LinearLayout layoutHistory = rootView.findViewById(id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.iv_clear_history;
      ImageView ivClearHistory = rootView.findViewById(id);
      if (ivClearHistory == null) {
        break missingId;
      }

      id = R.id.flow_history;
      TagFlowLayout flowHistory = rootView.findViewById(id);
      if (flowHistory == null) {
        break missingId;
      }

      id = R.id.layout_chosen;
      LinearLayout layoutChosen = rootView.findViewById(id);
      if (layoutChosen == null) {
        break missingId;
      }

      id = R.id.rv_chosen;
      RecyclerView rvChosen = rootView.findViewById(id);
      if (rvChosen == null) {
        break missingId;
      }

      id = R.id.layout_result;
      LinearLayout layoutResult = rootView.findViewById(id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.layout_tab_bar;
      LinearLayout layoutTabBar = rootView.findViewById(id);
      if (layoutTabBar == null) {
        break missingId;
      }

      id = R.id.layout_tab_first;
      LinearLayout layoutTabFirst = rootView.findViewById(id);
      if (layoutTabFirst == null) {
        break missingId;
      }

      id = R.id.tv_tab_first;
      TextView tvTabFirst = rootView.findViewById(id);
      if (tvTabFirst == null) {
        break missingId;
      }

      id = R.id.tab_indicator_first;
      View tabIndicatorFirst = rootView.findViewById(id);
      if (tabIndicatorFirst == null) {
        break missingId;
      }

      id = R.id.tab_decor_first;
      ImageView tabDecorFirst = rootView.findViewById(id);
      if (tabDecorFirst == null) {
        break missingId;
      }

      id = R.id.layout_tab_second;
      LinearLayout layoutTabSecond = rootView.findViewById(id);
      if (layoutTabSecond == null) {
        break missingId;
      }

      id = R.id.tv_tab_second;
      TextView tvTabSecond = rootView.findViewById(id);
      if (tvTabSecond == null) {
        break missingId;
      }

      id = R.id.tab_indicator_second;
      View tabIndicatorSecond = rootView.findViewById(id);
      if (tabIndicatorSecond == null) {
        break missingId;
      }

      id = R.id.tab_decor_second;
      ImageView tabDecorSecond = rootView.findViewById(id);
      if (tabDecorSecond == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      // The root element must be a LinearLayout; any other type throws ClassCastException at this
      // cast.
      return new ActivitySearchBinding((LinearLayout) rootView, layoutMain, layoutHeader, searchBar, layoutSearchHome, layoutHotWords, rvHotWords, layoutHistory, ivClearHistory, flowHistory, layoutChosen, rvChosen, layoutResult, layoutTabBar, layoutTabFirst, tvTabFirst, tabIndicatorFirst, tabDecorFirst, layoutTabSecond, tvTabSecond, tabIndicatorSecond, tabDecorSecond, viewPager, adContainer);
    }
    // Only a break leads here; getResourceName expands the stored id into the full resource name
    // that ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
