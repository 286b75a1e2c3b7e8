/*
 * Exposes the views of the activity_eth_estimate layout as typed final fields for use with the
 * data binding library. The inflate and bind overloads pass the layout id and a binding component
 * to ViewDataBinding's own inflate and bind routines. The overloads without a component fill it in
 * with DataBindingUtil.getDefaultComponent(). Subclasses set the view fields once, through the
 * protected constructor.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galdenor.aiminers.R;

/**
 * Abstract, so callers receive instances only through the static inflate and bind methods below,
 * typed as this class.
 */
public abstract class ActivityEthEstimateBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so any view class carrying the bannerAdView id fits this field.
   */
  @NonNull
  public final View bannerAdView;

  @NonNull
  public final ImageView btnAboutPlan;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ImageView imageTag;

  @NonNull
  public final LinearLayout layGone;

  @NonNull
  public final RelativeLayout layToolbar;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final ImageView popupImg;

  @NonNull
  public final TextView popupText;

  /**
   * Despite its name, this field holds a ViewPager2, so it is paged through ViewPager2's own API.
   */
  @NonNull
  public final ViewPager2 recyclerViewPlanItem;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCurrentBTC;

  @NonNull
  public final TextView txtDayBTC;

  @NonNull
  public final TextView txtDayUSD;

  @NonNull
  public final TextView txtETHPrice;

  @NonNull
  public final TextView txtHourBTC;

  @NonNull
  public final TextView txtHourUSD;

  @NonNull
  public final TextView txtMinuteBTC;

  @NonNull
  public final TextView txtMinuteUSD;

  @NonNull
  public final TextView txtMonthBTC;

  @NonNull
  public final TextView txtMonthUSD;

  @NonNull
  public final TextView txtWeekBTC;

  @NonNull
  public final TextView txtWeekUSD;

  @NonNull
  public final TextView txtYearBTC;

  @NonNull
  public final TextView txtYearUSD;

  /**
   * Forwards the component, root and local field count to ViewDataBinding, which uses the count to
   * size its tracking of observed fields; each view argument is stored once, unchanged.
   */
  protected ActivityEthEstimateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull View bannerAdView, @NonNull ImageView btnAboutPlan, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout cl1, @NonNull ImageView imageTag, @NonNull LinearLayout layGone,
      @NonNull RelativeLayout layToolbar, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull ImageView popupImg,
      @NonNull TextView popupText, @NonNull ViewPager2 recyclerViewPlanItem, @NonNull TextView title,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvCurrentBTC,
      @NonNull TextView txtDayBTC, @NonNull TextView txtDayUSD, @NonNull TextView txtETHPrice,
      @NonNull TextView txtHourBTC, @NonNull TextView txtHourUSD, @NonNull TextView txtMinuteBTC,
      @NonNull TextView txtMinuteUSD, @NonNull TextView txtMonthBTC, @NonNull TextView txtMonthUSD,
      @NonNull TextView txtWeekBTC, @NonNull TextView txtWeekUSD, @NonNull TextView txtYearBTC,
      @NonNull TextView txtYearUSD) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAdView = bannerAdView;
    this.btnAboutPlan = btnAboutPlan;
    this.btnBack = btnBack;
    this.cl1 = cl1;
    this.imageTag = imageTag;
    this.layGone = layGone;
    this.layToolbar = layToolbar;
    this.linearLayout1 = linearLayout1;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.popupImg = popupImg;
    this.popupText = popupText;
    this.recyclerViewPlanItem = recyclerViewPlanItem;
    this.title = title;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCurrentBTC = tvCurrentBTC;
    this.txtDayBTC = txtDayBTC;
    this.txtDayUSD = txtDayUSD;
    this.txtETHPrice = txtETHPrice;
    this.txtHourBTC = txtHourBTC;
    this.txtHourUSD = txtHourUSD;
    this.txtMinuteBTC = txtMinuteBTC;
    this.txtMinuteUSD = txtMinuteUSD;
    this.txtMonthBTC = txtMonthBTC;
    this.txtMonthUSD = txtMonthUSD;
    this.txtWeekBTC = txtWeekBTC;
    this.txtWeekUSD = txtWeekUSD;
    this.txtYearBTC = txtYearBTC;
    this.txtYearUSD = txtYearUSD;
  }

  @NonNull
  public static ActivityEthEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set in DataBindingUtil, so callers do not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEthEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_eth_estimate with the given root and attach flag,
    // then returns the binding cast to this type.
    return ViewDataBinding.<ActivityEthEstimateBinding>inflateInternal(inflater, R.layout.activity_eth_estimate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEthEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and delegates to the overload that inflates with no root and
    // without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEthEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached, with no layout params
    // from a parent.
    return ViewDataBinding.<ActivityEthEstimateBinding>inflateInternal(inflater, R.layout.activity_eth_estimate, null, false, component);
  }

  @NonNull
  public static ActivityEthEstimateBinding bind(@NonNull View view) {
    // Delegates with the default component so the plain bind(view) call and the deprecated
    // overload behave the same.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEthEstimateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding ViewDataBinding.bind returns for this layout id is an
    // ActivityEthEstimateBinding.
    return (ActivityEthEstimateBinding)bind(component, view, R.layout.activity_eth_estimate);
  }
}
