/*
 * Holds typed references to the plan detail layout's root and sixteen named child views. inflate
 * reads the layout, using the optional parent only for layout params, and passes the root to bind.
 * bind walks the IDs in field order and stops at the first one not found. If all are found, it
 * builds the holder in a single constructor call. Fields are final and set once, so a holder
 * always reflects the view tree it was bound to; binding a fresh inflation yields a new holder.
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

public final class EthPlanDetailActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field keeps the ID's capitalization while the constructor parameter and the bind local are
   * spelled pLANImage; all three refer to the same view.
   */
  @NonNull
  public final ImageView PlanImage;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as a LinearLayout container rather than a button widget, so any listener or state for it
   * goes on this layout.
   */
  @NonNull
  public final LinearLayout btnBuyNow;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final RelativeLayout layNative;

  @NonNull
  public final RelativeLayout layToolbar;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPrivacy;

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
   * Private, so instances come only from bind, which passes each view only after its null check.
   * Many parameters share the TextView type, so swapping two of them still compiles but binds the
   * wrong views.
   */
  private EthPlanDetailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pLANImage, @NonNull ImageView btnBack, @NonNull LinearLayout btnBuyNow,
      @NonNull ConstraintLayout constraintLayout4, @NonNull LinearLayout layMain,
      @NonNull RelativeLayout layNative, @NonNull RelativeLayout layToolbar,
      @NonNull LinearLayout linearLayout8, @NonNull TextView planName, @NonNull TextView title,
      @NonNull TextView tvPrivacy, @NonNull TextView tvTerm, @NonNull TextView txtContract,
      @NonNull TextView txtPrice, @NonNull TextView txtSpeed, @NonNull TextView txtWithdrawal) {
    this.rootView = rootView;
    this.PlanImage = pLANImage;
    this.btnBack = btnBack;
    this.btnBuyNow = btnBuyNow;
    this.constraintLayout4 = constraintLayout4;
    this.layMain = layMain;
    this.layNative = layNative;
    this.layToolbar = layToolbar;
    this.linearLayout8 = linearLayout8;
    this.planName = planName;
    this.title = title;
    this.tvPrivacy = tvPrivacy;
    this.tvTerm = tvTerm;
    this.txtContract = txtContract;
    this.txtPrice = txtPrice;
    this.txtSpeed = txtSpeed;
    this.txtWithdrawal = txtWithdrawal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the concrete RelativeLayout, narrowing ViewBinding's View return type, so callers
    // get layout methods without a cast.
    return rootView;
  }

  @NonNull
  public static EthPlanDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given layout params from its XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EthPlanDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced false so the root is always a freshly built, detached
    // tree that bind can inspect. Attaching is done separately below.
    View root = inflater.inflate(R.layout.eth_plan_detail_activity, parent, false);
    if (attachToParent) {
      // Reached only when the flag is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EthPlanDetailActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Lookups run in field order, so when several views are absent the error names only the
    // earliest in this list. For example, with txtPrice and txtSpeed both absent, id still holds
    // R.id.txtPrice when the break fires, and txtSpeed is never searched.
    missingId: {
      id = R.id.PlanImage;
      // findChildViewById searches only below rootView, so each of these IDs must sit on a
      // descendant of the root, not on the root itself.
      ImageView pLANImage = ViewBindings.findChildViewById(rootView, id);
      if (pLANImage == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBuyNow;
      LinearLayout btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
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

      id = R.id.planName;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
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

      // The root is cast only here, after all sixteen lookups. A missing child is therefore
      // reported before a root of another type raises ClassCastException. Argument order must
      // match the constructor's parameter order exactly.
      return new EthPlanDetailActivityBinding((RelativeLayout) rootView, pLANImage, btnBack,
          btnBuyNow, constraintLayout4, layMain, layNative, layToolbar, linearLayout8, planName,
          title, tvPrivacy, tvTerm, txtContract, txtPrice, txtSpeed, txtWithdrawal);
    }
    // id still names the failed lookup, so the message carries that view's full resource name in
    // package:type/entry form, for example com.galdenor.aiminers:id/txtPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
