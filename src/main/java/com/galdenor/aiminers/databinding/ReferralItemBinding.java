/*
 * Binds the referral_item layout, with a RelativeLayout root, to typed view fields. The children
 * are two ImageView icons and five TextViews. inflate builds the view tree, adds it to a parent
 * when attachToParent is true, and hands the root to bind. bind looks up the seven children by id
 * and constructs the binding only if every one is present. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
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

public final class ReferralItemBinding implements ViewBinding {
  /**
   * Root view of the item, exposed through getRoot; it comes from casting the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView byRegionNumber;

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
   * Private, so a binding exists only after bind found all seven children; it stores the
   * references as given.
   */
  private ReferralItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView byRegionNumber,
      @NonNull ImageView icDate, @NonNull ImageView icTime, @NonNull TextView miningDate,
      @NonNull TextView miningPoints, @NonNull TextView miningTime,
      @NonNull TextView txtGlobalPosition) {
    this.rootView = rootView;
    this.byRegionNumber = byRegionNumber;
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
  public static ReferralItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root is not attached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching happens below only when requested, and then
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.referral_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id before searching, so breaking out on the first null carries that id
    // to the error code after this block; e.g. a missing ic_time skips the four lookups after it.
    missingId: {
      id = R.id.byRegionNumber;
      TextView byRegionNumber = ViewBindings.findChildViewById(rootView, id);
      if (byRegionNumber == null) {
        break missingId;
      }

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

      // Every field is non-null here; the root cast to RelativeLayout is the last step that can
      // fail.
      return new ReferralItemBinding((RelativeLayout) rootView, byRegionNumber, icDate, icTime,
          miningDate, miningPoints, miningTime, txtGlobalPosition);
    }
    // Builds the error from the missing id's resource name so the failing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
