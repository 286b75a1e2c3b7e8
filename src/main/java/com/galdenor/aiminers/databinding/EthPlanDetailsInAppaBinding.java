/*
 * Binds the in-app plan details layout: a RelativeLayout root with twenty-four required
 * descendants, plus the root itself exposed again as relative. inflate loads the layout detached
 * and passes its root to bind. bind checks each ID in a fixed order, leaving id set to the first
 * one missing, and only when all are found calls the private constructor with every view. The
 * holder's fields are final, so it stays tied to the one tree it was bound from. Any ID dropped
 * from the layout makes binding fail at runtime with a NullPointerException naming that ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

public final class EthPlanDetailsInAppaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field name matches the layout ID's capitalization; the constructor parameter and bind local
   * use the spelling pLANImage for the same view.
   */
  @NonNull
  public final ImageView PlanImage;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Bound from the resource ID iv_about, so the field name and the ID differ in spelling.
   */
  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final RelativeLayout layNative;

  @NonNull
  public final RelativeLayout layToolbar;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout llCrypto;

  @NonNull
  public final LinearLayout llCryptoPay;

  @NonNull
  public final LinearLayout llGooglePay;

  @NonNull
  public final LinearLayout llPay;

  /**
   * Not looked up: it is the root view cast to RelativeLayout, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView textCryptoPay;

  @NonNull
  public final TextView textPay;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvGooglePay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRestor;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView txtContract;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSpeed;

  @NonNull
  public final TextView txtWithdrawal;

  /**
   * Private, so instances come only from bind. Many neighboring parameters share a type (nine
   * LinearLayout or RelativeLayout, ten TextView), so a reordered argument list compiles yet wires
   * the wrong views.
   */
  private EthPlanDetailsInAppaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pLANImage,
      @NonNull ImageView btnBack, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ImageView ivAbout, @NonNull LinearLayout layMain, @NonNull RelativeLayout layNative,
      @NonNull RelativeLayout layToolbar, @NonNull LinearLayout linearLayout8,
      @NonNull LinearLayout llCrypto, @NonNull LinearLayout llCryptoPay,
      @NonNull LinearLayout llGooglePay, @NonNull LinearLayout llPay,
      @NonNull RelativeLayout relative, @NonNull TextView textCryptoPay, @NonNull TextView textPay,
      @NonNull TextView title, @NonNull TextView tvGooglePay, @NonNull TextView tvName,
      @NonNull TextView tvPrivacy, @NonNull TextView tvRestor, @NonNull TextView tvTerm,
      @NonNull TextView txtContract, @NonNull TextView txtPrice, @NonNull TextView txtSpeed,
      @NonNull TextView txtWithdrawal) {
    this.rootView = rootView;
    this.PlanImage = pLANImage;
    this.btnBack = btnBack;
    this.constraintLayout4 = constraintLayout4;
    this.ivAbout = ivAbout;
    this.layMain = layMain;
    this.layNative = layNative;
    this.layToolbar = layToolbar;
    this.linearLayout8 = linearLayout8;
    this.llCrypto = llCrypto;
    this.llCryptoPay = llCryptoPay;
    this.llGooglePay = llGooglePay;
    this.llPay = llPay;
    this.relative = relative;
    this.textCryptoPay = textCryptoPay;
    this.textPay = textPay;
    this.title = title;
    this.tvGooglePay = tvGooglePay;
    this.tvName = tvName;
    this.tvPrivacy = tvPrivacy;
    this.tvRestor = tvRestor;
    this.tvTerm = tvTerm;
    this.txtContract = txtContract;
    this.txtPrice = txtPrice;
    this.txtSpeed = txtSpeed;
    this.txtWithdrawal = txtWithdrawal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrower return type than ViewBinding's View, so callers can use RelativeLayout methods on
    // the root directly.
    return rootView;
  }

  @NonNull
  public static EthPlanDetailsInAppaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's XML layout params are not
    // applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EthPlanDetailsInAppaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so bind receives the inflated root itself rather than
    // the parent. Attaching, if asked, follows as a separate step.
    View root = inflater.inflate(R.layout.eth_plan_details_in_appa, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here, so callers asking to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EthPlanDetailsInAppaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Twenty-four lookups run in this order. When several views are absent, only the earliest is
    // reported; for example, with tvName and txtPrice both absent, id holds R.id.tvName at the
    // break and the later lookups never run.
    missingId: {
      id = R.id.PlanImage;
      ImageView pLANImage = ViewBindings.findChildViewById(rootView, id);
      if (pLANImage == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      // This lookup must stay on iv_about for as long as the layout uses that ID; a rename on only
      // one side ends in the missing-view error.
      id = R.id.iv_about;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.layMain;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.layNative;
      RelativeLayout layNative = ViewBindings.findChildViewById(rootView, id);
      if (layNative == null) {
        break missingId;
      }

      id = R.id.layToolbar;
      RelativeLayout layToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layToolbar == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.llCrypto;
      LinearLayout llCrypto = ViewBindings.findChildViewById(rootView, id);
      if (llCrypto == null) {
        break missingId;
      }

      id = R.id.llCryptoPay;
      LinearLayout llCryptoPay = ViewBindings.findChildViewById(rootView, id);
      if (llCryptoPay == null) {
        break missingId;
      }

      id = R.id.llGooglePay;
      LinearLayout llGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (llGooglePay == null) {
        break missingId;
      }

      id = R.id.llPay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      // findChildViewById never returns the root itself, so relative comes from a cast. If the
      // root is not a RelativeLayout, this throws ClassCastException after the first twelve
      // lookups have passed and before the rest run.
      RelativeLayout relative = (RelativeLayout) rootView;

      id = R.id.textCryptoPay;
      TextView textCryptoPay = ViewBindings.findChildViewById(rootView, id);
      if (textCryptoPay == null) {
        break missingId;
      }

      id = R.id.textPay;
      TextView textPay = ViewBindings.findChildViewById(rootView, id);
      if (textPay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvGooglePay;
      TextView tvGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglePay == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvRestor;
      TextView tvRestor = ViewBindings.findChildViewById(rootView, id);
      if (tvRestor == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.txtContract;
      TextView txtContract = ViewBindings.findChildViewById(rootView, id);
      if (txtContract == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtSpeed;
      TextView txtSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeed == null) {
        break missingId;
      }

      id = R.id.txtWithdrawal;
      TextView txtWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (txtWithdrawal == null) {
        break missingId;
      }

      // The root is cast a second time here, and the result is the same instance already held in
      // relative.
      return new EthPlanDetailsInAppaBinding((RelativeLayout) rootView, pLANImage, btnBack,
          constraintLayout4, ivAbout, layMain, layNative, layToolbar, linearLayout8, llCrypto,
          llCryptoPay, llGooglePay, llPay, relative, textCryptoPay, textPay, title, tvGooglePay,
          tvName, tvPrivacy, tvRestor, tvTerm, txtContract, txtPrice, txtSpeed, txtWithdrawal);
    }
    // For example, an absent tvRestor yields the message Missing required view with ID:
    // com.galdenor.aiminers:id/tvRestor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
