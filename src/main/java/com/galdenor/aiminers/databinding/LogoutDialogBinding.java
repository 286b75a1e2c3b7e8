/*
 * Binds the logout_dialog layout, a RelativeLayout root holding six required children: two
 * TextViews used as text, a TextView and a CardView exposed as btnClose and btnOk, a
 * ConstraintLayout and a LinearLayout. Both inflate paths end in bind. bind checks the six ids one
 * by one and throws a NullPointerException naming the first one missing. Otherwise it returns a
 * holder whose getRoot gives the RelativeLayout and whose public fields give the children.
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

public final class LogoutDialogBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot. The type is narrowed to RelativeLayout, so callers
   * get that type without casting.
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
   * Only bind calls this, after all six lookups have succeeded, so none of the final fields is
   * null.
   */
  private LogoutDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnClose,
      @NonNull CardView btnOk, @NonNull ConstraintLayout layContainer,
      @NonNull LinearLayout linearLayout3, @NonNull TextView textviewDescription,
      @NonNull TextView textviewWelcome) {
    this.rootView = rootView;
    this.btnClose = btnClose;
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
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to the parent afterwards if asked. The binding's root therefore
    // stays the dialog root, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.logout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookup order is btnClose, btnOk, layContainer, linearLayout3, textview_description,
    // textview_welcome. The first miss ends the search, so a layout missing both btnOk and
    // textview_welcome reports only btnOk.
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

      // The id textview_description is stored in the field textviewDescription, so the name in an
      // error message differs from the Java field name.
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

      // rootView must be the layout's RelativeLayout root, otherwise this cast throws
      // ClassCastException.
      return new LogoutDialogBinding((RelativeLayout) rootView, btnClose, btnOk, layContainer,
          linearLayout3, textviewDescription, textviewWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
