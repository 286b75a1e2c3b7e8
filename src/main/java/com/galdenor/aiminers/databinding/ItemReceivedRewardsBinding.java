/*
 * Binds the item_received_rewards layout, a LinearLayout root holding four TextViews. inflate
 * produces the tree and passes it to bind. bind searches for the children in the order the fields
 * are declared and throws a NullPointerException naming the first missing id. Only when all four
 * are present does it return a holder with final references to them and to the root.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

public final class ItemReceivedRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPoints;

  @NonNull
  public final TextView txtReferralHistoryCount;

  @NonNull
  public final TextView txtReferralHistoryGmail;

  @NonNull
  public final TextView txtReferralHistoryName;

  /**
   * Reachable only from bind, so no field can hold null once an instance exists.
   */
  private ItemReceivedRewardsBinding(@NonNull LinearLayout rootView, @NonNull TextView txtPoints,
      @NonNull TextView txtReferralHistoryCount, @NonNull TextView txtReferralHistoryGmail,
      @NonNull TextView txtReferralHistoryName) {
    this.rootView = rootView;
    this.txtPoints = txtPoints;
    this.txtReferralHistoryCount = txtReferralHistoryCount;
    this.txtReferralHistoryGmail = txtReferralHistoryGmail;
    this.txtReferralHistoryName = txtReferralHistoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceivedRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the caller must attach getRoot itself wherever
    // the row is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceivedRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. This keeps the returned root as the
    // layout root; the manual addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.item_received_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceivedRewardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is txtPoints, txtReferralHistoryCount, txtReferralHistoryGmail,
    // txtReferralHistoryName. For example, if only txtReferralHistoryGmail is absent, the first
    // two lookups succeed, the third breaks, and the fourth is skipped.
    missingId: {
      id = R.id.txtPoints;
      TextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      id = R.id.txtReferralHistoryCount;
      TextView txtReferralHistoryCount = ViewBindings.findChildViewById(rootView, id);
      if (txtReferralHistoryCount == null) {
        break missingId;
      }

      id = R.id.txtReferralHistoryGmail;
      TextView txtReferralHistoryGmail = ViewBindings.findChildViewById(rootView, id);
      if (txtReferralHistoryGmail == null) {
        break missingId;
      }

      id = R.id.txtReferralHistoryName;
      TextView txtReferralHistoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtReferralHistoryName == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws ClassCastException.
      return new ItemReceivedRewardsBinding((LinearLayout) rootView, txtPoints,
          txtReferralHistoryCount, txtReferralHistoryGmail, txtReferralHistoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
