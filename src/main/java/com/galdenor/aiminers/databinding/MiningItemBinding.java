/*
 * Binds the mining_item layout, a RelativeLayout root holding two ImageViews and four TextViews.
 * inflate produces the view tree and passes it to bind. bind resolves the six children by id in
 * declaration order and throws a NullPointerException with the resource name of the first id not
 * found. Otherwise it returns a holder whose final fields reference each child and whose getRoot
 * returns the RelativeLayout.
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

public final class MiningItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a RelativeLayout so callers can use that
   * type without a cast.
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
  public final TextView miningTime;

  @NonNull
  public final TextView txtGlobalPosition;

  /**
   * Private, so every instance is built by bind with all six views confirmed non-null.
   */
  private MiningItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icDate,
      @NonNull ImageView icTime, @NonNull TextView miningDate, @NonNull TextView miningPoints,
      @NonNull TextView miningTime, @NonNull TextView txtGlobalPosition) {
    this.rootView = rootView;
    this.icDate = icDate;
    this.icTime = icTime;
    this.miningDate = miningDate;
    this.miningPoints = miningPoints;
    this.miningTime = miningTime;
    this.txtGlobalPosition = txtGlobalPosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiningItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the item root. It is added to parent
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.mining_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiningItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run ic_date, ic_time, miningDate, miningPoints, miningTime, txtGlobalPosition. If
    // miningDate is the first one absent, id holds R.id.miningDate at the break, and the remaining
    // three are skipped.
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

      id = R.id.miningTime;
      TextView miningTime = ViewBindings.findChildViewById(rootView, id);
      if (miningTime == null) {
        break missingId;
      }

      id = R.id.txtGlobalPosition;
      TextView txtGlobalPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtGlobalPosition == null) {
        break missingId;
      }

      // rootView must be the layout's RelativeLayout root, or this cast throws ClassCastException.
      return new MiningItemBinding((RelativeLayout) rootView, icDate, icTime, miningDate,
          miningPoints, miningTime, txtGlobalPosition);
    }
    // getResourceName converts the failing int id into its full resource name so the exception
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
