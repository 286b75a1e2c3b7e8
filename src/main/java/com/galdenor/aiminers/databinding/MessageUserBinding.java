/*
 * Binds the message_user layout, a ConstraintLayout root holding a LinearLayout, two ImageViews, a
 * nested ConstraintLayout and a TextView. inflate builds the tree and delegates to bind. bind
 * finds the five children by id in order and throws a NullPointerException naming the first one
 * missing. Otherwise it returns a holder of final references. It shares the layout_Text and
 * leftIcon ids with MessageAdminBinding, while its other three ids are its own.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

public final class MessageUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardViewUser;

  @NonNull
  public final ImageView imgMessageUser;

  @NonNull
  public final ConstraintLayout layoutText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView txtUserText;

  /**
   * Only bind constructs instances, and it does so after all five views are found, so the fields
   * are never null.
   */
  private MessageUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardViewUser, @NonNull ImageView imgMessageUser,
      @NonNull ConstraintLayout layoutText, @NonNull ImageView leftIcon,
      @NonNull TextView txtUserText) {
    this.rootView = rootView;
    this.cardViewUser = cardViewUser;
    this.imgMessageUser = imgMessageUser;
    this.layoutText = layoutText;
    this.leftIcon = leftIcon;
    this.txtUserText = txtUserText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root. The manual addView that
    // follows runs only if attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.message_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is cardView_User, imgMessage_User, layout_Text, leftIcon, txtUserText. For
    // example, if imgMessage_User is missing, the break happens with id equal to
    // R.id.imgMessage_User, and the last three are never looked up.
    missingId: {
      id = R.id.cardView_User;
      LinearLayout cardViewUser = ViewBindings.findChildViewById(rootView, id);
      if (cardViewUser == null) {
        break missingId;
      }

      id = R.id.imgMessage_User;
      ImageView imgMessageUser = ViewBindings.findChildViewById(rootView, id);
      if (imgMessageUser == null) {
        break missingId;
      }

      id = R.id.layout_Text;
      ConstraintLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.txtUserText;
      TextView txtUserText = ViewBindings.findChildViewById(rootView, id);
      if (txtUserText == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's ConstraintLayout root.
      return new MessageUserBinding((ConstraintLayout) rootView, cardViewUser, imgMessageUser,
          layoutText, leftIcon, txtUserText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
