/*
 * Gives typed access to the views of the eth_withdrawal_activity layout through the ViewBinding
 * interface, with no observation or rebinding. Both inflate overloads end in bind, which looks up
 * each required view by id under the root and builds the binding only if every lookup succeeds. If
 * any view is absent, the labeled missingId block is left early and an exception names the first
 * missing id. The root view appears twice, as the private rootView_ returned by getRoot and as the
 * public rootView field, and both hold the same object.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galdenor.aiminers.R;

/**
 * Final holder of view references; instances can only be obtained through inflate or bind because
 * the constructor is private.
 */
public final class EthWithdrawalActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  /**
   * Typed as plain View, so callers must cast it before using any API of a specific class.
   */
  @NonNull
  public final View bannerAdView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHistory;

  @NonNull
  public final LinearLayout btnWalletHistory;

  @NonNull
  public final LinearLayout btnWithdraw;

  @NonNull
  public final EditText enterBtcAddress;

  @NonNull
  public final EditText enterWithdrawAmount;

  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final RelativeLayout layToolbar;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final RecyclerView listAllPremium;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final FrameLayout loginGoogleBtnLayout;

  /**
   * Same object as rootView_; bind passes the root both as rootView_ and, through rootView1, as
   * this field.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCurrentBtc;

  @NonNull
  public final TextView txtMinimumWithdrawal;

  /**
   * Arguments arrive already checked for null by bind; the constructor only stores them.
   */
  private EthWithdrawalActivityBinding(@NonNull RelativeLayout rootView_, @NonNull View bannerAdView,
      @NonNull ImageView btnBack, @NonNull ImageView btnHistory,
      @NonNull LinearLayout btnWalletHistory, @NonNull LinearLayout btnWithdraw,
      @NonNull EditText enterBtcAddress, @NonNull EditText enterWithdrawAmount,
      @NonNull AppCompatImageView img1, @NonNull RelativeLayout layToolbar,
      @NonNull LinearLayout linearLayout7, @NonNull RecyclerView listAllPremium,
      @NonNull LottieAnimationView loader, @NonNull FrameLayout loginGoogleBtnLayout,
      @NonNull RelativeLayout rootView, @NonNull TextView title, @NonNull TextView txtCurrentBtc,
      @NonNull TextView txtMinimumWithdrawal) {
    this.rootView_ = rootView_;
    this.bannerAdView = bannerAdView;
    this.btnBack = btnBack;
    this.btnHistory = btnHistory;
    this.btnWalletHistory = btnWalletHistory;
    this.btnWithdraw = btnWithdraw;
    this.enterBtcAddress = enterBtcAddress;
    this.enterWithdrawAmount = enterWithdrawAmount;
    this.img1 = img1;
    this.layToolbar = layToolbar;
    this.linearLayout7 = linearLayout7;
    this.listAllPremium = listAllPremium;
    this.loader = loader;
    this.loginGoogleBtnLayout = loginGoogleBtnLayout;
    this.rootView = rootView;
    this.title = title;
    this.txtCurrentBtc = txtCurrentBtc;
    this.txtMinimumWithdrawal = txtMinimumWithdrawal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root cast in bind, so it is non-null and a RelativeLayout.
    return rootView_;
  }

  @NonNull
  public static EthWithdrawalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the view is not attached, and layout params that depend on a parent
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EthWithdrawalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives correct layout params, and returns the
    // layout's own root. Passing true would return the parent instead, so bind would cast the
    // wrong view.
    View root = inflater.inflate(R.layout.eth_withdrawal_activity, parent, false);
    if (attachToParent) {
      // parent has to be non-null whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EthWithdrawalActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that, after a break, the failure path knows which
    // view was missing.
    int id;
    // Labeled block: any failed lookup jumps past the return to the exception code below, so only
    // a complete set of views yields a binding.
    missingId: {
      id = R.id.bannerAdView;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // there is no match.
      View bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        // Example: if the layout lacked btnHistory, id would still hold R.id.btnHistory at the
        // break, and the message would name that resource.
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      ImageView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnWalletHistory;
      LinearLayout btnWalletHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnWalletHistory == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      LinearLayout btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.enterBtcAddress;
      EditText enterBtcAddress = ViewBindings.findChildViewById(rootView, id);
      if (enterBtcAddress == null) {
        break missingId;
      }

      id = R.id.enterWithdrawAmount;
      EditText enterWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (enterWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.img1;
      AppCompatImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.layToolbar;
      RelativeLayout layToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layToolbar == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.listAllPremium;
      RecyclerView listAllPremium = ViewBindings.findChildViewById(rootView, id);
      if (listAllPremium == null) {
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

      // The root is not looked up by id; it is cast directly, and a root of any other class makes
      // this cast throw ClassCastException.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtCurrentBtc;
      TextView txtCurrentBtc = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentBtc == null) {
        break missingId;
      }

      id = R.id.txtMinimumWithdrawal;
      TextView txtMinimumWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (txtMinimumWithdrawal == null) {
        break missingId;
      }

      // Reached only when all 17 lookups found a view.
      return new EthWithdrawalActivityBinding((RelativeLayout) rootView, bannerAdView, btnBack,
          btnHistory, btnWalletHistory, btnWithdraw, enterBtcAddress, enterWithdrawAmount, img1,
          layToolbar, linearLayout7, listAllPremium, loader, loginGoogleBtnLayout, rootView1, title,
          txtCurrentBtc, txtMinimumWithdrawal);
    }
    // Runs only after a break; getResourceName turns the numeric id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing immediately with the name of the missing id keeps a binding with null fields from
    // ever reaching callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
