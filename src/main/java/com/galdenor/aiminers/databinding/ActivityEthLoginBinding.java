/*
 * Gives typed, non-null references to the views of the activity_eth_login layout, so callers never
 * do their own id lookups. An instance comes either from inflate, which builds the layout and
 * passes its root on to bind, or from bind on a view tree that is already inflated. bind searches
 * the root for each required child id in a fixed order and calls the private constructor only once
 * every search has found a view. A layout that lacks any of those ids makes bind throw rather than
 * return a partly filled binding.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galdenor.aiminers.R;

/**
 * Immutable once built: every field is final and is set in the constructor from lookups that bind
 * has already checked for null.
 */
public final class ActivityEthLoginBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final ImageView googleLoginBtn;

  @NonNull
  public final EditText inputPassLogin;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final LottieAnimationView loaderGoogle;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final FrameLayout loginBtnLayout;

  @NonNull
  public final FrameLayout loginGoogleBtnLayout;

  @NonNull
  public final LinearLayout passwordInput;

  /**
   * Holds the same object as rootView_, because bind fills it by casting the root rather than by a
   * child lookup, so a layout change that moves this id off the root will not be reflected here.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textCreateAccount;

  @NonNull
  public final TextView textForgotPassword;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvSubHeader;

  /**
   * view2 and view3 are typed as plain View, so any view class the layout puts under those ids
   * binds without a cast failure.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final ImageView visiblePass;

  /**
   * Private, so bind is the only way to build an instance and its null checks cannot be skipped;
   * argument order must match the call in bind, since many arguments share a type and a swap would
   * still compile.
   */
  private ActivityEthLoginBinding(@NonNull RelativeLayout rootView_,
      @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatEditText emailInput,
      @NonNull ImageView googleLoginBtn, @NonNull EditText inputPassLogin,
      @NonNull LottieAnimationView loader, @NonNull LottieAnimationView loaderGoogle,
      @NonNull TextView loginBtn, @NonNull FrameLayout loginBtnLayout,
      @NonNull FrameLayout loginGoogleBtnLayout, @NonNull LinearLayout passwordInput,
      @NonNull RelativeLayout rootView, @NonNull TextView textCreateAccount,
      @NonNull TextView textForgotPassword, @NonNull TextView textView,
      @NonNull TextView textView3, @NonNull TextView tvConnect,
      @NonNull AppCompatTextView tvLogin, @NonNull AppCompatTextView tvSubHeader,
      @NonNull View view2, @NonNull View view3, @NonNull ImageView visiblePass) {
    this.rootView_ = rootView_;
    this.constraintLayout2 = constraintLayout2;
    this.emailInput = emailInput;
    this.googleLoginBtn = googleLoginBtn;
    this.inputPassLogin = inputPassLogin;
    this.loader = loader;
    this.loaderGoogle = loaderGoogle;
    this.loginBtn = loginBtn;
    this.loginBtnLayout = loginBtnLayout;
    this.loginGoogleBtnLayout = loginGoogleBtnLayout;
    this.passwordInput = passwordInput;
    this.rootView = rootView;
    this.textCreateAccount = textCreateAccount;
    this.textForgotPassword = textForgotPassword;
    this.textView = textView;
    this.textView3 = textView3;
    this.tvConnect = tvConnect;
    this.tvLogin = tvLogin;
    this.tvSubHeader = tvSubHeader;
    this.view2 = view2;
    this.view3 = view3;
    this.visiblePass = visiblePass;
  }

  /**
   * Returns the top of the inflated tree, the view to hand to setContentView or to add to a
   * container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached.
   */
  @NonNull
  public static ActivityEthLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it while still returning the inflated root, not the parent; attaching is done below by hand.
    View root = inflater.inflate(R.layout.activity_eth_login, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEthLoginBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress, so after a break it names exactly the view that
    // was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; only a run in which
    // every lookup succeeds reaches the return.
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.emailInput;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.googleLoginBtn;
      ImageView googleLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginBtn == null) {
        break missingId;
      }

      id = R.id.inputPassLogin;
      EditText inputPassLogin = ViewBindings.findChildViewById(rootView, id);
      if (inputPassLogin == null) {
        break missingId;
      }

      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loaderGoogle;
      LottieAnimationView loaderGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loaderGoogle == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.loginBtnLayout;
      FrameLayout loginBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnLayout == null) {
        break missingId;
      }

      id = R.id.loginGoogleBtnLayout;
      FrameLayout loginGoogleBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleBtnLayout == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      LinearLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // Cast partway through the lookups: if the root is not a RelativeLayout, a
      // ClassCastException is thrown here, after the earlier lookups but before the later ones.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.textCreateAccount;
      TextView textCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (textCreateAccount == null) {
        break missingId;
      }

      id = R.id.textForgotPassword;
      TextView textForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textForgotPassword == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      AppCompatTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.visiblePass;
      ImageView visiblePass = ViewBindings.findChildViewById(rootView, id);
      if (visiblePass == null) {
        break missingId;
      }

      // The root is cast again for rootView_, so both root fields end up holding one object.
      return new ActivityEthLoginBinding((RelativeLayout) rootView, constraintLayout2, emailInput,
          googleLoginBtn, inputPassLogin, loader, loaderGoogle, loginBtn, loginBtnLayout,
          loginGoogleBtnLayout, passwordInput, rootView2, textCreateAccount, textForgotPassword,
          textView, textView3, tvConnect, tvLogin, tvSubHeader, view2, view3, visiblePass);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; if several are absent, the rest are
    // found only after the first is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
