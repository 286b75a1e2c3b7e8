/*
 * Binds the purchase_pending_fragmnet layout, with a RelativeLayout root, to typed view fields.
 * inflate creates the views, adds the root to a parent when asked, and passes it to bind. bind
 * resolves five children by id: an OK card, a ConstraintLayout container, a LinearLayout and two
 * text views. It builds the binding only if all five exist and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

public final class PurchasePendingFragmnetBinding implements ViewBinding {
  /**
   * Root returned by getRoot, obtained by casting the view handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnOk;

  @NonNull
  public final ConstraintLayout layContainer;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textviewDescription;

  @NonNull
  public final TextView textviewWelcome;

  /**
   * Reachable only from bind, which has already checked each argument for null.
   */
  private PurchasePendingFragmnetBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnOk,
      @NonNull ConstraintLayout layContainer, @NonNull LinearLayout linearLayout3,
      @NonNull TextView textviewDescription, @NonNull TextView textviewWelcome) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.layContainer = layContainer;
    this.linearLayout3 = linearLayout3;
    this.textviewDescription = textviewDescription;
    this.textviewWelcome = textviewWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasePendingFragmnetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasePendingFragmnetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent serves only for layout params; addView
    // below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.purchase_pending_fragmnet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasePendingFragmnetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null, so a layout missing both btnOk and
    // textview_welcome is reported as missing btnOk.
    missingId: {
      id = R.id.btnOk;
      CardView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layContainer;
      ConstraintLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.textview_description;
      TextView textviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewDescription == null) {
        break missingId;
      }

      id = R.id.textview_welcome;
      TextView textviewWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textviewWelcome == null) {
        break missingId;
      }

      // Runs only when all five views were found; the root must be a RelativeLayout or the cast
      // throws.
      return new PurchasePendingFragmnetBinding((RelativeLayout) rootView, btnOk, layContainer,
          linearLayout3, textviewDescription, textviewWelcome);
    }
    // The failing id's resource name becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
