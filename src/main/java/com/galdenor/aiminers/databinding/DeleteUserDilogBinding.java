/*
 * Binds a layout rooted in a RelativeLayout that contains two action views, a nested
 * ConstraintLayout, a LinearLayout and two text views. inflate creates the tree from one layout
 * resource and delegates to bind. bind resolves the six children by id in field order and either
 * returns a complete instance or throws, naming the first absent id. Because the constructor is
 * private, every instance comes from bind and has all fields set.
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

public final class DeleteUserDilogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A TextView rather than a Button, so a caller attaches its click listener to the text view
   * itself.
   */
  @NonNull
  public final TextView btnClose;

  /**
   * A CardView, so click handling is set on the card and not on a button widget.
   */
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
   * Stores the views exactly as bind found them; nothing is copied or re-looked-up later.
   */
  private DeleteUserDilogBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnClose,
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
  public static DeleteUserDilogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteUserDilogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only influences layout params here; attachment happens below, so the returned
    // root is always the layout root.
    View root = inflater.inflate(R.layout.delete_user_dilog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteUserDilogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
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

      // The resource ids use underscores while the fields use camel case, so an error names
      // textview_description, not textviewDescription.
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

      // The root cast to RelativeLayout happens only after all six lookups succeed.
      return new DeleteUserDilogBinding((RelativeLayout) rootView, btnClose, btnOk, layContainer,
          linearLayout3, textviewDescription, textviewWelcome);
    }
    // id still holds the lookup that broke out, e.g. btnOk when that card is missing, even if
    // textview_welcome is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
