/*
 * Binds the plan_purchase_item_in_app layout to typed view fields. inflate builds the view tree
 * from the layout resource, optionally adds it to a parent, and hands the root to bind. bind looks
 * up eight child views by id and passes them, with the root, to the private constructor. Because
 * bind is the only way in, every public field refers to a view found under the root. If any lookup
 * fails, bind throws a NullPointerException naming the missing id instead of returning a partial
 * binding.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

public final class PlanPurchaseItemInAppBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value of getRoot; bind casts the incoming view to
   * RelativeLayout, so a layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView PlanImage;

  @NonNull
  public final TextView btnBuyNow;

  @NonNull
  public final RelativeLayout layMain;

  @NonNull
  public final TextView txtPlanName;

  @NonNull
  public final TextView txtPlanPrice;

  @NonNull
  public final TextView txtPlanSpeed;

  @NonNull
  public final TextView txtPlanVaildity;

  @NonNull
  public final TextView txtPlanWithdrawal;

  /**
   * Private, so instances come only from bind after all eight lookups have succeeded; it just
   * stores the references it is given.
   */
  private PlanPurchaseItemInAppBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView PlanImage, @NonNull TextView btnBuyNow,
      @NonNull RelativeLayout layMain, @NonNull TextView txtPlanName,
      @NonNull TextView txtPlanPrice, @NonNull TextView txtPlanSpeed,
      @NonNull TextView txtPlanVaildity, @NonNull TextView txtPlanWithdrawal) {
    this.rootView = rootView;
    this.PlanImage = PlanImage;
    this.btnBuyNow = btnBuyNow;
    this.layMain = layMain;
    this.txtPlanName = txtPlanName;
    this.txtPlanPrice = txtPlanPrice;
    this.txtPlanSpeed = txtPlanSpeed;
    this.txtPlanVaildity = txtPlanVaildity;
    this.txtPlanWithdrawal = txtPlanWithdrawal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanPurchaseItemInAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // added anywhere; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanPurchaseItemInAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and adds the view by hand below, so here the parent only
    // supplies layout params; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.plan_purchase_item_in_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanPurchaseItemInAppBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below while id still holds the id
    // just tried, so the message names the first missing view in this order; e.g. if txtPlanPrice
    // is absent, the lookups from txtPlanSpeed on never run.
    missingId: {
      id = R.id.PlanImage;
      ImageView PlanImage = ViewBindings.findChildViewById(rootView, id);
      if (PlanImage == null) {
        break missingId;
      }

      id = R.id.btnBuyNow;
      TextView btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.layMain;
      RelativeLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.txtPlanName;
      TextView txtPlanName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanName == null) {
        break missingId;
      }

      id = R.id.txtPlanPrice;
      TextView txtPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanPrice == null) {
        break missingId;
      }

      id = R.id.txtPlanSpeed;
      TextView txtPlanSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanSpeed == null) {
        break missingId;
      }

      id = R.id.txtPlanVaildity;
      TextView txtPlanVaildity = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanVaildity == null) {
        break missingId;
      }

      id = R.id.txtPlanWithdrawal;
      TextView txtPlanWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanWithdrawal == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root cast happens only after that.
      return new PlanPurchaseItemInAppBinding((RelativeLayout) rootView, PlanImage, btnBuyNow,
          layMain, txtPlanName, txtPlanPrice, txtPlanSpeed, txtPlanVaildity, txtPlanWithdrawal);
    }
    // Turns the numeric id into its resource name, so the message reads in the form "Missing
    // required view with ID: package:id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
