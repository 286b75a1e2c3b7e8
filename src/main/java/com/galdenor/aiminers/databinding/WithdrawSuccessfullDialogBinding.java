/*
 * Gives typed access to the views of the withdraw_successfull_dialog layout: seven required
 * children, including a KonfettiView from the konfetti library, under a RelativeLayout root.
 * inflate creates the tree and calls bind. bind looks up each child by id in declaration order and
 * builds the binding only when all are present; otherwise it throws a NullPointerException naming
 * the first missing id. Nothing is shown or animated here; the class only stores the view
 * references.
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

import nl.dionsegijn.konfetti.KonfettiView;

public final class WithdrawSuccessfullDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnClose is a TextView and btnOk a CardView, so click handling on either goes through the
   * general View API rather than Button.
   */
  @NonNull
  public final TextView btnClose;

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

  @NonNull
  public final KonfettiView viewKonfetti;

  private WithdrawSuccessfullDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnClose, @NonNull CardView btnOk, @NonNull ConstraintLayout layContainer,
      @NonNull LinearLayout linearLayout3, @NonNull TextView textviewDescription,
      @NonNull TextView textviewWelcome, @NonNull KonfettiView viewKonfetti) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.layContainer = layContainer;
    this.linearLayout3 = linearLayout3;
    this.textviewDescription = textviewDescription;
    this.textviewWelcome = textviewWelcome;
    this.viewKonfetti = viewKonfetti;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawSuccessfullDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without parent layout params and unattached; the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawSuccessfullDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here because inflating with true would return parent, not the layout's root,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.withdraw_successfull_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawSuccessfullDialogBinding bind(@NonNull View rootView) {
    int id;
    // Break target: a failed lookup skips the constructor call and leaves id set for the message.
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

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

      // Resource ids with underscores map to camelCase field names: textview_description becomes
      // textviewDescription.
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

      id = R.id.viewKonfetti;
      KonfettiView viewKonfetti = ViewBindings.findChildViewById(rootView, id);
      if (viewKonfetti == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded; the cast fails with ClassCastException if
      // the layout root is not a RelativeLayout.
      return new WithdrawSuccessfullDialogBinding((RelativeLayout) rootView, btnClose, btnOk,
          layContainer, linearLayout3, textviewDescription, textviewWelcome, viewKonfetti);
    }
    // Example message text: "Missing required view with ID: com.galdenor.aiminers:id/btnOk".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
