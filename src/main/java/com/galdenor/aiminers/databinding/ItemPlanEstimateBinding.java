/*
 * Binds the item_plan_estimate layout, a RelativeLayout root holding an ImageView, a nested
 * RelativeLayout and three TextViews. inflate creates the tree and delegates to bind. bind looks
 * up the five children by id in a fixed order and stops at the first one absent, throwing a
 * NullPointerException with that id's resource name. Otherwise it builds a holder whose public
 * final fields point at the found views and whose getRoot returns the root.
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

public final class ItemPlanEstimateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlanImage;

  /**
   * layMain is a second RelativeLayout, found by id below the root. It is kept separate from
   * rootView, which is what getRoot returns.
   */
  @NonNull
  public final RelativeLayout layMain;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedHeading;

  /**
   * The constructor is private, so instances come only from bind, and every field has passed its
   * null check before it is set.
   */
  private ItemPlanEstimateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPlanImage,
      @NonNull RelativeLayout layMain, @NonNull TextView tvPlanName, @NonNull TextView tvSpeed,
      @NonNull TextView tvSpeedHeading) {
    this.rootView = rootView;
    this.ivPlanImage = ivPlanImage;
    this.layMain = layMain;
    this.tvPlanName = tvPlanName;
    this.tvSpeed = tvSpeed;
    this.tvSpeedHeading = tvSpeedHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the call returns the layout root. Attaching happens next
    // only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_plan_estimate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanEstimateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups go ivPlanImage, layMain, tvPlanName, tvSpeed, tvSpeedHeading. If the first three
    // exist and tvSpeed does not, tvSpeedHeading is never searched and the error names tvSpeed.
    missingId: {
      id = R.id.ivPlanImage;
      ImageView ivPlanImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanImage == null) {
        break missingId;
      }

      id = R.id.layMain;
      RelativeLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.tvPlanName;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedHeading;
      TextView tvSpeedHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedHeading == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's RelativeLayout root; any other type throws
      // ClassCastException.
      return new ItemPlanEstimateBinding((RelativeLayout) rootView, ivPlanImage, layMain,
          tvPlanName, tvSpeed, tvSpeedHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
