/*
 * Binds the purchase_failed_fragmnet layout, with a RelativeLayout root, to typed view fields.
 * inflate creates the view tree and optionally adds it to a parent, then calls bind. bind finds
 * five child views by id: the btnOk card, a ConstraintLayout container, a LinearLayout and two
 * TextViews. It then builds the binding through the private constructor. A missing child makes
 * bind throw a NullPointerException that names the first id not found.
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

public final class PurchaseFailedFragmnetBinding implements ViewBinding {
  /**
   * Outermost view that callers put on screen; it comes from the View passed to bind, cast to
   * RelativeLayout.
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
   * Only bind calls this, after every lookup has found its view, so none of the stored fields is
   * null.
   */
  private PurchaseFailedFragmnetBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnOk,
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
  public static PurchaseFailedFragmnetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseFailedFragmnetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done below only when asked, which requires a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.purchase_failed_fragmnet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseFailedFragmnetBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id left at the id that failed, and lookups
    // after it are skipped; the code after the block reports that id.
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

      // The RelativeLayout cast runs last, so a wrong root type surfaces only after all five
      // children were found.
      return new PurchaseFailedFragmnetBinding((RelativeLayout) rootView, btnOk, layContainer,
          linearLayout3, textviewDescription, textviewWelcome);
    }
    // getResourceName gives the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
