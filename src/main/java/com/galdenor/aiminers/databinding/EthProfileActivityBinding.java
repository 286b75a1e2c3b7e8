/*
 * Binds the views of the eth_profile_activity layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each required child by id and wraps the banner child in its own
 * UpiRecyclerItemBinding. It builds an instance only when every lookup succeeds, and otherwise
 * throws a NullPointerException naming the missing id.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galdenor.aiminers.R;

public final class EthProfileActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a raw view: the child with id bannerAdView is bound as a nested UpiRecyclerItemBinding, so
   * its own children are reached through this object.
   */
  @NonNull
  public final UpiRecyclerItemBinding bannerAdView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnChangePassword;

  @NonNull
  public final RelativeLayout layToolbar;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final FrameLayout loginGoogleBtnLayout;

  /**
   * Typed as a plain View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View nativeAds;

  /**
   * Same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLay;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatEditText txtCountry;

  @NonNull
  public final AppCompatEditText txtFirstName;

  @NonNull
  public final AppCompatEditText txtLastName;

  @NonNull
  public final AppCompatEditText txtSecondName;

  private EthProfileActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull UpiRecyclerItemBinding bannerAdView, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnChangePassword, @NonNull RelativeLayout layToolbar,
      @NonNull LinearLayout llName, @NonNull LottieAnimationView loader,
      @NonNull FrameLayout loginGoogleBtnLayout, @NonNull View nativeAds,
      @NonNull RelativeLayout rootLay, @NonNull TextView title,
      @NonNull AppCompatEditText txtCountry, @NonNull AppCompatEditText txtFirstName,
      @NonNull AppCompatEditText txtLastName, @NonNull AppCompatEditText txtSecondName) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.btnBack = btnBack;
    this.btnChangePassword = btnChangePassword;
    this.layToolbar = layToolbar;
    this.llName = llName;
    this.loader = loader;
    this.loginGoogleBtnLayout = loginGoogleBtnLayout;
    this.nativeAds = nativeAds;
    this.rootLay = rootLay;
    this.title = title;
    this.txtCountry = txtCountry;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtSecondName = txtSecondName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EthProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EthProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off even when a parent is given, so the parent only supplies layout params.
    // This keeps root as the layout's own root view rather than the parent that inflate returns
    // when attaching.
    View root = inflater.inflate(R.layout.eth_profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EthProfileActivityBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block and reports the last looked-up id.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so when several views are
    // missing only the earliest is reported. For example, with both llName and title absent, id
    // still holds R.id.llName at the break.
    missingId: {
      id = R.id.bannerAdView;
      View bannerAdView = ViewBindings.findChildViewById(rootView, id);
      // A missing banner skips the whole body and falls straight out of the block, with id still
      // set to R.id.bannerAdView.
      if (bannerAdView != null) {
        // The nested bind does its own child lookups and may fail before any later view here is
        // checked.
        UpiRecyclerItemBinding binding_bannerAdView = UpiRecyclerItemBinding.bind(bannerAdView);
        id = R.id.btnBack;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
          break missingId;
        }

        id = R.id.btnChangePassword;
        LinearLayout btnChangePassword = ViewBindings.findChildViewById(rootView, id);
        if (btnChangePassword == null) {
          break missingId;
        }

        id = R.id.layToolbar;
        RelativeLayout layToolbar = ViewBindings.findChildViewById(rootView, id);
        if (layToolbar == null) {
          break missingId;
        }

        id = R.id.llName;
        LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
        if (llName == null) {
          break missingId;
        }

        id = R.id.loader;
        LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
        if (loader == null) {
          break missingId;
        }

        id = R.id.loginGoogleBtnLayout;
        FrameLayout loginGoogleBtnLayout = ViewBindings.findChildViewById(rootView, id);
        if (loginGoogleBtnLayout == null) {
          break missingId;
        }

        id = R.id.nativeAds;
        View nativeAds = ViewBindings.findChildViewById(rootView, id);
        if (nativeAds == null) {
          break missingId;
        }

        // There is no lookup and no id change here. If the root is not a RelativeLayout, the cast
        // throws ClassCastException, not the missing-view error.
        RelativeLayout rootLay = (RelativeLayout) rootView;

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        id = R.id.txtCountry;
        AppCompatEditText txtCountry = ViewBindings.findChildViewById(rootView, id);
        if (txtCountry == null) {
          break missingId;
        }

        id = R.id.txtFirstName;
        AppCompatEditText txtFirstName = ViewBindings.findChildViewById(rootView, id);
        if (txtFirstName == null) {
          break missingId;
        }

        id = R.id.txtLastName;
        AppCompatEditText txtLastName = ViewBindings.findChildViewById(rootView, id);
        if (txtLastName == null) {
          break missingId;
        }

        id = R.id.txtSecondName;
        AppCompatEditText txtSecondName = ViewBindings.findChildViewById(rootView, id);
        if (txtSecondName == null) {
          break missingId;
        }

        return new EthProfileActivityBinding((RelativeLayout) rootView, binding_bannerAdView, btnBack,
            btnChangePassword, layToolbar, llName, loader, loginGoogleBtnLayout, nativeAds,
            rootLay, title, txtCountry, txtFirstName, txtLastName, txtSecondName);
      }
    }
    // getResourceName turns the integer id left by the failed step into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form, for example
    // "com.galdenor.aiminers:id/btnBack".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
