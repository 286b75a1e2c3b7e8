/*
 * Gives typed access to the six child views of the withdraw_history_item layout plus its
 * RelativeLayout root. The inflate overloads build the view tree and pass it to bind. bind fetches
 * ic_date, ic_time, miningDate, miningPoints, txtGlobalPosition and txtTimeWithdraw in that order,
 * and either returns a fully populated binding or throws for the first one missing. Field names
 * drop the underscores of the resource ids, so ic_date becomes icDate.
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

public final class WithdrawHistoryItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; getRoot hands back this object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icDate;

  @NonNull
  public final ImageView icTime;

  @NonNull
  public final TextView miningDate;

  @NonNull
  public final TextView miningPoints;

  @NonNull
  public final TextView txtGlobalPosition;

  @NonNull
  public final TextView txtTimeWithdraw;

  private WithdrawHistoryItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icDate,
      @NonNull ImageView icTime, @NonNull TextView miningDate, @NonNull TextView miningPoints,
      @NonNull TextView txtGlobalPosition, @NonNull TextView txtTimeWithdraw) {
    this.rootView = rootView;
    this.icDate = icDate;
    this.icTime = icTime;
    this.miningDate = miningDate;
    this.miningPoints = miningPoints;
    this.txtGlobalPosition = txtGlobalPosition;
    this.txtTimeWithdraw = txtTimeWithdraw;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no layout params from a parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate, so the returned view is always the item's root;
    // it is added to parent afterwards only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.withdraw_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below with id still set to the failing resource id.
    missingId: {
      id = R.id.ic_date;
      ImageView icDate = ViewBindings.findChildViewById(rootView, id);
      if (icDate == null) {
        break missingId;
      }

      id = R.id.ic_time;
      ImageView icTime = ViewBindings.findChildViewById(rootView, id);
      if (icTime == null) {
        break missingId;
      }

      id = R.id.miningDate;
      TextView miningDate = ViewBindings.findChildViewById(rootView, id);
      if (miningDate == null) {
        break missingId;
      }

      id = R.id.miningPoints;
      TextView miningPoints = ViewBindings.findChildViewById(rootView, id);
      if (miningPoints == null) {
        break missingId;
      }

      id = R.id.txtGlobalPosition;
      TextView txtGlobalPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtGlobalPosition == null) {
        break missingId;
      }

      id = R.id.txtTimeWithdraw;
      TextView txtTimeWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeWithdraw == null) {
        break missingId;
      }

      // All six views were found; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new WithdrawHistoryItemBinding((RelativeLayout) rootView, icDate, icTime, miningDate,
          miningPoints, txtGlobalPosition, txtTimeWithdraw);
    }
    // Turns the int id into a readable "package:type/name" string for the message, e.g.
    // "com.galdenor.aiminers:id/miningDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
