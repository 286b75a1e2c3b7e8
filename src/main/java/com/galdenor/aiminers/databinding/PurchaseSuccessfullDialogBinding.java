/*
 * Binds the purchase_successfull_dialog layout, with a RelativeLayout root, to typed view fields.
 * The layout includes a KonfettiView from the konfetti library next to its close and OK controls
 * and text views. inflate builds the view tree, optionally adds it to a parent, and calls bind.
 * bind resolves seven children by id and constructs the binding. If any child is absent, it throws
 * a NullPointerException naming the first missing id in its lookup order.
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

public final class PurchaseSuccessfullDialogBinding implements ViewBinding {
  /**
   * Outermost view of the dialog layout, returned by getRoot and cast from the view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Confetti view from the konfetti library, looked up last in bind.
   */
  @NonNull
  public final KonfettiView viewKonfetti;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private PurchaseSuccessfullDialogBinding(@NonNull RelativeLayout rootView,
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
  public static PurchaseSuccessfullDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseSuccessfullDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; it happens below only on request, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.purchase_successfull_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseSuccessfullDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id names
    // exactly that view for the error; later lookups are skipped.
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

      // Reached only when all seven views exist; the cast to RelativeLayout comes after every
      // lookup.
      return new PurchaseSuccessfullDialogBinding((RelativeLayout) rootView, btnClose, btnOk,
          layContainer, linearLayout3, textviewDescription, textviewWelcome, viewKonfetti);
    }
    // The resource name of the missing id, not its number, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
