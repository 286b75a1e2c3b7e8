/*
 * Binds the message_admin layout, a ConstraintLayout root holding a LinearLayout, two ImageViews,
 * a nested ConstraintLayout and a TextView. inflate creates the tree and passes it to bind. bind
 * looks up the five children in a fixed order and throws a NullPointerException naming the first
 * absent id. When all are found, it returns a holder of final, non-null references.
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

public final class MessageAdminBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardViewAdmin;

  @NonNull
  public final ImageView imgMessageAdmin;

  /**
   * layoutText is a nested ConstraintLayout, separate from the private root. MessageUserBinding
   * looks up the same id, layout_Text, in its own layout.
   */
  @NonNull
  public final ConstraintLayout layoutText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView txtAdminText;

  /**
   * Private, so construction goes through bind, and each argument has already passed a null check.
   */
  private MessageAdminBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardViewAdmin, @NonNull ImageView imgMessageAdmin,
      @NonNull ConstraintLayout layoutText, @NonNull ImageView leftIcon,
      @NonNull TextView txtAdminText) {
    this.rootView = rootView;
    this.cardViewAdmin = cardViewAdmin;
    this.imgMessageAdmin = imgMessageAdmin;
    this.layoutText = layoutText;
    this.leftIcon = leftIcon;
    this.txtAdminText = txtAdminText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters. Attaching is done manually
    // just below, and requires a non-null parent when requested.
    View root = inflater.inflate(R.layout.message_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdminBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The ids are searched in the order cardView_Admin, imgMessage_Admin, layout_Text, leftIcon,
    // txtAdminText. If leftIcon is missing, txtAdminText is not searched, and the message reports
    // leftIcon.
    missingId: {
      id = R.id.cardView_Admin;
      LinearLayout cardViewAdmin = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAdmin == null) {
        break missingId;
      }

      id = R.id.imgMessage_Admin;
      ImageView imgMessageAdmin = ViewBindings.findChildViewById(rootView, id);
      if (imgMessageAdmin == null) {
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

      id = R.id.txtAdminText;
      TextView txtAdminText = ViewBindings.findChildViewById(rootView, id);
      if (txtAdminText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new MessageAdminBinding((ConstraintLayout) rootView, cardViewAdmin, imgMessageAdmin,
          layoutText, leftIcon, txtAdminText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
