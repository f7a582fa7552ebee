/*
 * Binds the adapter_lazy_home_list_item_feature_recommend layout: a ConstraintLayout root holding
 * four ImageViews, a BLLinearLayout and a TextView. inflate builds the tree and calls bind, which
 * checks six ids in a fixed order. bind constructs the binding only when all are found; otherwise
 * it throws a NullPointerException naming the first missing id. It looks up the same ids as
 * AdapterLazyHomeListItemFeatureRecommend110716Binding, plus iv_ip and tv_welcome.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class AdapterLazyHomeListItemFeatureRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final ImageView ivDaily;

  @NonNull
  public final ImageView ivIp;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final BLLinearLayout llFeature;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private, so an instance can come only through bind or inflate, which ensure every field was
   * found.
   */
  private AdapterLazyHomeListItemFeatureRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCharge, @NonNull ImageView ivDaily, @NonNull ImageView ivIp,
      @NonNull ImageView ivVip, @NonNull BLLinearLayout llFeature, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.ivCharge = ivCharge;
    this.ivDaily = ivDaily;
    this.ivIp = ivIp;
    this.ivVip = ivVip;
    this.llFeature = llFeature;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLazyHomeListItemFeatureRecommendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLazyHomeListItemFeatureRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation, while attaching is left to the step
    // below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_lazy_home_list_item_feature_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLazyHomeListItemFeatureRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each step sets id and then searches, and a null result breaks out with id still pointing at
    // the failing view. For example, a missing tv_welcome leaves id equal to R.id.tv_welcome after
    // the five earlier lookups have passed.
    missingId: {
      id = R.id.iv_charge;
      ImageView ivCharge = (ImageView) rootView.findViewById(id);
      if (ivCharge == null) {
        break missingId;
      }

      id = R.id.iv_daily;
      ImageView ivDaily = (ImageView) rootView.findViewById(id);
      if (ivDaily == null) {
        break missingId;
      }

      id = R.id.iv_ip;
      ImageView ivIp = (ImageView) rootView.findViewById(id);
      if (ivIp == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_feature;
      BLLinearLayout llFeature = (BLLinearLayout) rootView.findViewById(id);
      if (llFeature == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = (TextView) rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      return new AdapterLazyHomeListItemFeatureRecommendBinding((ConstraintLayout) rootView, ivCharge,
          ivDaily, ivIp, ivVip, llFeature, tvWelcome);
    }
    // The message ends with the resource name that getResourceName resolves for id, which shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
