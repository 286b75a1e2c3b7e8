/*
 * Binds a row-style layout rooted in a RelativeLayout holding twelve text views and nothing else.
 * inflate builds the tree from one layout resource, optionally adds it to a parent, and hands it
 * to bind. bind walks the twelve ids in a fixed order and stops at the first one it cannot find,
 * raising an error that names that resource. On success each field is a final, non-null TextView
 * in the same tree as getRoot, so a holder can set text on them freely without checks.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

public final class CustomerItemBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the only view here not found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dvcfvbfdb;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtDabnnhfgte;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDate2;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtFirst;

  @NonNull
  public final TextView txtLast;

  @NonNull
  public final TextView txtLast1;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTicketId;

  @NonNull
  public final TextView txtTitle;

  /**
   * Arguments follow field declaration order; since all twelve share the TextView type, a swapped
   * pair would still compile, so order must match bind exactly.
   */
  private CustomerItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView dvcfvbfdb,
      @NonNull TextView txtCategory, @NonNull TextView txtDabnnhfgte, @NonNull TextView txtDate,
      @NonNull TextView txtDate2, @NonNull TextView txtDescription, @NonNull TextView txtFirst,
      @NonNull TextView txtLast, @NonNull TextView txtLast1, @NonNull TextView txtStatus,
      @NonNull TextView txtTicketId, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.dvcfvbfdb = dvcfvbfdb;
    this.txtCategory = txtCategory;
    this.txtDabnnhfgte = txtDabnnhfgte;
    this.txtDate = txtDate;
    this.txtDate2 = txtDate2;
    this.txtDescription = txtDescription;
    this.txtFirst = txtFirst;
    this.txtLast = txtLast;
    this.txtLast1 = txtLast1;
    this.txtStatus = txtStatus;
    this.txtTicketId = txtTicketId;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so any layout params declared on the root are not applied until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater generate layout params for the
    // parent while still returning the layout root, which bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.customer_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null one throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field declaration order, so a missing dvcfvbfdb is reported even if later
      // ids are also absent.
      id = R.id.dvcfvbfdb;
      TextView dvcfvbfdb = ViewBindings.findChildViewById(rootView, id);
      if (dvcfvbfdb == null) {
        break missingId;
      }

      id = R.id.txtCategory;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txtDabnnhfgte;
      TextView txtDabnnhfgte = ViewBindings.findChildViewById(rootView, id);
      if (txtDabnnhfgte == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDate2;
      TextView txtDate2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDate2 == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtFirst;
      TextView txtFirst = ViewBindings.findChildViewById(rootView, id);
      if (txtFirst == null) {
        break missingId;
      }

      id = R.id.txtLast;
      TextView txtLast = ViewBindings.findChildViewById(rootView, id);
      if (txtLast == null) {
        break missingId;
      }

      id = R.id.txtLast1;
      TextView txtLast1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLast1 == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTicketId;
      TextView txtTicketId = ViewBindings.findChildViewById(rootView, id);
      if (txtTicketId == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other type throws
      // ClassCastException after all twelve lookups have succeeded.
      return new CustomerItemBinding((RelativeLayout) rootView, dvcfvbfdb, txtCategory,
          txtDabnnhfgte, txtDate, txtDate2, txtDescription, txtFirst, txtLast, txtLast1, txtStatus,
          txtTicketId, txtTitle);
    }
    // getResourceName gives the full package:id/name form, so a missing txtTitle yields a message
    // ending "id/txtTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
