/*
 * Binds the item_leader_board layout, a LinearLayout root holding three TextViews found by the ids
 * txtCountNo, txtName and txtPoints. inflate builds the view tree and hands it to bind. bind
 * resolves the three children in that order and throws a NullPointerException naming the first
 * missing id. If all three are found, it wraps the root and children in a holder whose fields
 * never change.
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

public final class ItemLeaderBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCountNo;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPoints;

  private ItemLeaderBoardBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCountNo,
      @NonNull TextView txtName, @NonNull TextView txtPoints) {
    this.rootView = rootView;
    this.txtCountNo = txtCountNo;
    this.txtName = txtName;
    this.txtPoints = txtPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no container to build
    // parameters from, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_leader_board, parent, false);
    // The view is added only after inflation with attachToRoot false, so the binding's root is the
    // row and not the parent. parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderBoardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The checks run txtCountNo, then txtName, then txtPoints. A break from any of them carries
    // that check's id to the error below, so only the first missing view is reported and later
    // ones are not searched.
    missingId: {
      id = R.id.txtCountNo;
      TextView txtCountNo = ViewBindings.findChildViewById(rootView, id);
      if (txtCountNo == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPoints;
      TextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      return new ItemLeaderBoardBinding((LinearLayout) rootView, txtCountNo, txtName, txtPoints);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
