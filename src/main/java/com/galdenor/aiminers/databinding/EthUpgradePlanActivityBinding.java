/*
 * Holds typed references to the fifty-two views of the upgrade plan layout and provides the static
 * entry points that create them. Every inflate and bind overload funnels into the data-binding
 * runtime. The runtime inflates or reads the layout and returns the concrete binding built for
 * that layout id, and callers keep it as this abstract type. The protected constructor only stores
 * the views it is given; locating them in the tree is the subclass's job. The ViewDataBinding base
 * receives the binding component, the root and the count of observed fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenor.aiminers.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class EthUpgradePlanActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnConsume;

  @NonNull
  public final TextView btnInAppPurchase;

  @NonNull
  public final TextView btnSubsPurchase;

  /**
   * Refers to the layout's root view rather than a child: the implementation fills it from the
   * root slot of its view array.
   */
  @NonNull
  public final RelativeLayout constraint;

  @NonNull
  public final LinearLayout containerOneTimePurchase;

  @NonNull
  public final LinearLayout containerSubPurchase;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final LinearLayout layBasic;

  @NonNull
  public final LinearLayout layDiamond;

  @NonNull
  public final LinearLayout layGold;

  @NonNull
  public final LinearLayout layOneTime;

  @NonNull
  public final RelativeLayout layParentBasic;

  @NonNull
  public final RelativeLayout layParentDiamond;

  @NonNull
  public final RelativeLayout layParentGold;

  @NonNull
  public final RelativeLayout layParentSilver;

  @NonNull
  public final RelativeLayout layParentStandard;

  @NonNull
  public final LinearLayout layPurchase;

  @NonNull
  public final LinearLayout laySilver;

  @NonNull
  public final LinearLayout layStandard;

  @NonNull
  public final LinearLayout laySuccessOneTimePurchased;

  @NonNull
  public final RelativeLayout layToolbar;

  @NonNull
  public final RelativeLayout laybtnConsume;

  @NonNull
  public final RelativeLayout laybtnInAppPurchase;

  @NonNull
  public final RelativeLayout laybtnSubsPurchase;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final ImageView rdOneTime;

  @NonNull
  public final RecyclerView recyclerViewPlan;

  @NonNull
  public final RelativeLayout relativeWhiteSimmerBg;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView textview1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEmptyView;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView txtBasicFullPrice;

  @NonNull
  public final TextView txtBasicOfferLable;

  @NonNull
  public final TextView txtDiamondFullPrice;

  @NonNull
  public final TextView txtDiamondOfferLable;

  @NonNull
  public final TextView txtGoldFullPrice;

  @NonNull
  public final TextView txtGoldOfferLable;

  @NonNull
  public final TextView txtOneTimeOffer;

  @NonNull
  public final TextView txtOneTimeOfferLable;

  @NonNull
  public final TextView txtOneTimePurchaseHeaderText;

  @NonNull
  public final TextView txtOneTimePurchasePrice;

  @NonNull
  public final TextView txtSilverFullPrice;

  @NonNull
  public final TextView txtSilverOfferLable;

  @NonNull
  public final TextView txtStandardFullPrice;

  @NonNull
  public final TextView txtStandardOfferLable;

  @NonNull
  public final TextView txtViewNoCommitTagLine;

  @NonNull
  public final TextView txtViewRestorePurchase;

  @NonNull
  public final RelativeLayout viewAllPurchase;

  /**
   * Parameters follow the fields' alphabetical order, not their position in the layout. A subclass
   * must pass views in exactly this order. Swapping two parameters of the same type, such as
   * txtGoldFullPrice and txtGoldOfferLable, would still compile yet wire each field to the other
   * view.
   */
  protected EthUpgradePlanActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, TextView btnConsume, TextView btnInAppPurchase, TextView btnSubsPurchase,
      RelativeLayout constraint, LinearLayout containerOneTimePurchase,
      LinearLayout containerSubPurchase, ImageView ivDot, LinearLayout layBasic,
      LinearLayout layDiamond, LinearLayout layGold, LinearLayout layOneTime,
      RelativeLayout layParentBasic, RelativeLayout layParentDiamond, RelativeLayout layParentGold,
      RelativeLayout layParentSilver, RelativeLayout layParentStandard, LinearLayout layPurchase,
      LinearLayout laySilver, LinearLayout layStandard, LinearLayout laySuccessOneTimePurchased,
      RelativeLayout layToolbar, RelativeLayout laybtnConsume, RelativeLayout laybtnInAppPurchase,
      RelativeLayout laybtnSubsPurchase, LinearLayout ll1, LinearLayout ll2, ImageView rdOneTime,
      RecyclerView recyclerViewPlan, RelativeLayout relativeWhiteSimmerBg,
      ShimmerFrameLayout shimmerViewContainer, TextView textview1, TextView title,
      TextView tvEmptyView, TextView tvTerm, TextView txtBasicFullPrice,
      TextView txtBasicOfferLable, TextView txtDiamondFullPrice, TextView txtDiamondOfferLable,
      TextView txtGoldFullPrice, TextView txtGoldOfferLable, TextView txtOneTimeOffer,
      TextView txtOneTimeOfferLable, TextView txtOneTimePurchaseHeaderText,
      TextView txtOneTimePurchasePrice, TextView txtSilverFullPrice, TextView txtSilverOfferLable,
      TextView txtStandardFullPrice, TextView txtStandardOfferLable, TextView txtViewNoCommitTagLine,
      TextView txtViewRestorePurchase, RelativeLayout viewAllPurchase) {
    // The third argument is the number of local observable fields the base should track; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnConsume = btnConsume;
    this.btnInAppPurchase = btnInAppPurchase;
    this.btnSubsPurchase = btnSubsPurchase;
    this.constraint = constraint;
    this.containerOneTimePurchase = containerOneTimePurchase;
    this.containerSubPurchase = containerSubPurchase;
    this.ivDot = ivDot;
    this.layBasic = layBasic;
    this.layDiamond = layDiamond;
    this.layGold = layGold;
    this.layOneTime = layOneTime;
    this.layParentBasic = layParentBasic;
    this.layParentDiamond = layParentDiamond;
    this.layParentGold = layParentGold;
    this.layParentSilver = layParentSilver;
    this.layParentStandard = layParentStandard;
    this.layPurchase = layPurchase;
    this.laySilver = laySilver;
    this.layStandard = layStandard;
    this.laySuccessOneTimePurchased = laySuccessOneTimePurchased;
    this.layToolbar = layToolbar;
    this.laybtnConsume = laybtnConsume;
    this.laybtnInAppPurchase = laybtnInAppPurchase;
    this.laybtnSubsPurchase = laybtnSubsPurchase;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.rdOneTime = rdOneTime;
    this.recyclerViewPlan = recyclerViewPlan;
    this.relativeWhiteSimmerBg = relativeWhiteSimmerBg;
    this.shimmerViewContainer = shimmerViewContainer;
    this.textview1 = textview1;
    this.title = title;
    this.tvEmptyView = tvEmptyView;
    this.tvTerm = tvTerm;
    this.txtBasicFullPrice = txtBasicFullPrice;
    this.txtBasicOfferLable = txtBasicOfferLable;
    this.txtDiamondFullPrice = txtDiamondFullPrice;
    this.txtDiamondOfferLable = txtDiamondOfferLable;
    this.txtGoldFullPrice = txtGoldFullPrice;
    this.txtGoldOfferLable = txtGoldOfferLable;
    this.txtOneTimeOffer = txtOneTimeOffer;
    this.txtOneTimeOfferLable = txtOneTimeOfferLable;
    this.txtOneTimePurchaseHeaderText = txtOneTimePurchaseHeaderText;
    this.txtOneTimePurchasePrice = txtOneTimePurchasePrice;
    this.txtSilverFullPrice = txtSilverFullPrice;
    this.txtSilverOfferLable = txtSilverOfferLable;
    this.txtStandardFullPrice = txtStandardFullPrice;
    this.txtStandardOfferLable = txtStandardOfferLable;
    this.txtViewNoCommitTagLine = txtViewNoCommitTagLine;
    this.txtViewRestorePurchase = txtViewRestorePurchase;
    this.viewAllPurchase = viewAllPurchase;
  }

  @NonNull
  public static EthUpgradePlanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EthUpgradePlanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id into root, attaching it when attachToRoot is true,
    // and returns the binding for the inflated layout. Even when the layout is attached, the
    // binding still refers to the inflated views, not to root.
    return ViewDataBinding.<EthUpgradePlanActivityBinding>inflateInternal(inflater, R.layout.eth_upgrade_plan_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EthUpgradePlanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the result is detached and its root layout params are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EthUpgradePlanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag make this the detached form of the four-argument overload.
    return ViewDataBinding.<EthUpgradePlanActivityBinding>inflateInternal(inflater, R.layout.eth_upgrade_plan_activity, null, false, component);
  }

  public static EthUpgradePlanActivityBinding bind(@NonNull View view) {
    // Uses the default component, which may be null, for a tree that has already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EthUpgradePlanActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind builds the binding that the runtime maps to this layout id
    // over the given view. The cast holds because the binding it builds is this type or a
    // subclass.
    return (EthUpgradePlanActivityBinding)bind(component, view, R.layout.eth_upgrade_plan_activity);
  }
}
