/*
 * Binds the settings screen layout to typed view references. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each required child by id and throws
 * at the first one that is absent. The result holds the root plus thirteen public final view
 * fields, each set once by the private constructor. bind can also be called directly on a tree
 * inflated elsewhere, as long as its root is a RelativeLayout containing every listed id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

public final class EthSettingActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bannerAdView;

  @NonNull
  public final LinearLayout btnAccountDelete;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnCustomerSupport;

  @NonNull
  public final LinearLayout btnHowToWork;

  @NonNull
  public final LinearLayout btnPrivacy;

  @NonNull
  public final LinearLayout btnRateApp;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final RelativeLayout layToolbar;

  /**
   * The layout root itself, not a child; it is cast from the view given to bind rather than looked
   * up by id.
   */
  @NonNull
  public final RelativeLayout rootLay;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtAbout;

  @NonNull
  public final TextView txtAccount;

  /**
   * Private, so bind is the only way to build an instance, and by then every lookup has succeeded
   * and no field is null.
   */
  private EthSettingActivityBinding(@NonNull RelativeLayout rootView, @NonNull View bannerAdView,
      @NonNull LinearLayout btnAccountDelete, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnCustomerSupport, @NonNull LinearLayout btnHowToWork,
      @NonNull LinearLayout btnPrivacy, @NonNull LinearLayout btnRateApp,
      @NonNull LinearLayout btnShare, @NonNull RelativeLayout layToolbar,
      @NonNull RelativeLayout rootLay, @NonNull TextView title, @NonNull TextView txtAbout,
      @NonNull TextView txtAccount) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.btnAccountDelete = btnAccountDelete;
    this.btnBack = btnBack;
    this.btnCustomerSupport = btnCustomerSupport;
    this.btnHowToWork = btnHowToWork;
    this.btnPrivacy = btnPrivacy;
    this.btnRateApp = btnRateApp;
    this.btnShare = btnShare;
    this.layToolbar = layToolbar;
    this.rootLay = rootLay;
    this.title = title;
    this.txtAbout = txtAbout;
    this.txtAccount = txtAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EthSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EthSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for the parent's type
    // while leaving attachment to the step below. With true, inflate would return the parent
    // instead of the layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.eth_setting_activity, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EthSettingActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this order and the first null one stops the rest. For example, if btnBack is
    // absent, id still holds R.id.btnBack at the break, and the message names that view even when
    // later views are also missing.
    missingId: {
      id = R.id.bannerAdView;
      // findChildViewById searches only the root's descendants and never the root itself, which is
      // why rootLay below is taken by a cast instead.
      View bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.btnAccountDelete;
      LinearLayout btnAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountDelete == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCustomerSupport;
      LinearLayout btnCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerSupport == null) {
        break missingId;
      }

      id = R.id.btnHowToWork;
      LinearLayout btnHowToWork = ViewBindings.findChildViewById(rootView, id);
      if (btnHowToWork == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      LinearLayout btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btnRateApp;
      LinearLayout btnRateApp = ViewBindings.findChildViewById(rootView, id);
      if (btnRateApp == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.layToolbar;
      RelativeLayout layToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layToolbar == null) {
        break missingId;
      }

      // Not looked up, so it can never be missing. A root that is not a RelativeLayout throws
      // ClassCastException here, before title and the text views are checked.
      RelativeLayout rootLay = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtAbout;
      TextView txtAbout = ViewBindings.findChildViewById(rootView, id);
      if (txtAbout == null) {
        break missingId;
      }

      id = R.id.txtAccount;
      TextView txtAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtAccount == null) {
        break missingId;
      }

      return new EthSettingActivityBinding((RelativeLayout) rootView, bannerAdView,
          btnAccountDelete, btnBack, btnCustomerSupport, btnHowToWork, btnPrivacy, btnRateApp,
          btnShare, layToolbar, rootLay, title, txtAbout, txtAccount);
    }
    // id holds the id of the failed lookup, and getResourceName turns it into the resource's
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
