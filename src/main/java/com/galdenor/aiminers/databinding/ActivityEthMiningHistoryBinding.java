/*
 * Binds the views of the activity_eth_mining_history layout to typed final fields, so callers
 * reach them without their own lookups. Callers either use one of the two inflate methods, which
 * build the view tree and hand its root to bind, or call bind on a tree inflated elsewhere. bind
 * looks up each required child by id in a fixed order and wraps the notFoundMessageLayout child in
 * its own EthNotFoundMessageBinding. It builds the object only after every lookup has succeeded.
 * The first missing view stops the search and raises a NullPointerException that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

public final class ActivityEthMiningHistoryBinding implements ViewBinding {
  /**
   * Value returned by getRoot; bind passes the same RelativeLayout here and to the public rootView
   * field, so both refer to one object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final View bannerAdView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBottomTop;

  @NonNull
  public final RelativeLayout ivHeader;

  @NonNull
  public final RelativeLayout layToolbar;

  @NonNull
  public final RelativeLayout layoutRelative;

  /**
   * Nested binding for the included not-found message layout; callers reach its inner views
   * through this object's fields.
   */
  @NonNull
  public final EthNotFoundMessageBinding notFoundMessageLayout;

  @NonNull
  public final RecyclerView recyclerViewMiningHistory;

  /**
   * Exposes the layout's root under its own id; this is the same instance as rootView_.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textHistoryTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalDogePoints;

  @NonNull
  public final TextView txtDogePoint;

  /**
   * Private, so instances come only from bind, which passes an argument only after its lookup
   * returned non-null.
   */
  private ActivityEthMiningHistoryBinding(@NonNull RelativeLayout rootView_,
      @NonNull View bannerAdView, @NonNull ImageView btnBack, @NonNull ImageView btnBottomTop,
      @NonNull RelativeLayout ivHeader, @NonNull RelativeLayout layToolbar,
      @NonNull RelativeLayout layoutRelative, @NonNull EthNotFoundMessageBinding notFoundMessageLayout,
      @NonNull RecyclerView recyclerViewMiningHistory, @NonNull RelativeLayout rootView,
      @NonNull TextView textHistoryTitle, @NonNull TextView title, @NonNull TextView totalDogePoints,
      @NonNull TextView txtDogePoint) {
    this.rootView_ = rootView_;
    this.bannerAdView = bannerAdView;
    this.btnBack = btnBack;
    this.btnBottomTop = btnBottomTop;
    this.ivHeader = ivHeader;
    this.layToolbar = layToolbar;
    this.layoutRelative = layoutRelative;
    this.notFoundMessageLayout = notFoundMessageLayout;
    this.recyclerViewMiningHistory = recyclerViewMiningHistory;
    this.rootView = rootView;
    this.textHistoryTitle = textHistoryTitle;
    this.title = title;
    this.totalDogePoints = totalDogePoints;
    this.txtDogePoint = txtDogePoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityEthMiningHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given LayoutParams from a parent, so the
    // caller must place getRoot() itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEthMiningHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent still supplies
    // LayoutParams, and adding the view is left to the step below, so bind receives the layout's
    // own root rather than the parent. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_eth_mining_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEthMiningHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its id before the lookup, so a break leaves id naming the
    // absent view, and the return at the end is reached only when all lookups succeed. If
    // bannerAdView and btnBack are found but btnBottomTop is not, the break happens with id equal
    // to R.id.btnBottomTop, and no later view is searched.
    missingId: {
      id = R.id.bannerAdView;
      View bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBottomTop;
      ImageView btnBottomTop = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomTop == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      RelativeLayout ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.layToolbar;
      RelativeLayout layToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layToolbar == null) {
        break missingId;
      }

      id = R.id.layoutRelative;
      RelativeLayout layoutRelative = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelative == null) {
        break missingId;
      }

      id = R.id.notFoundMessageLayout;
      View notFoundMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (notFoundMessageLayout == null) {
        break missingId;
      }
      // The found include root is handed to EthNotFoundMessageBinding.bind, so
      // notFoundMessageLayout gives typed access to the nested views.
      EthNotFoundMessageBinding binding_notFoundMessageLayout = EthNotFoundMessageBinding.bind(notFoundMessageLayout);

      id = R.id.recyclerViewMiningHistory;
      RecyclerView recyclerViewMiningHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMiningHistory == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here, before the remaining lookups.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.textHistoryTitle;
      TextView textHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHistoryTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalDogePoints;
      TextView totalDogePoints = ViewBindings.findChildViewById(rootView, id);
      if (totalDogePoints == null) {
        break missingId;
      }

      id = R.id.txtDogePoint;
      TextView txtDogePoint = ViewBindings.findChildViewById(rootView, id);
      if (txtDogePoint == null) {
        break missingId;
      }

      return new ActivityEthMiningHistoryBinding((RelativeLayout) rootView, bannerAdView, btnBack,
          btnBottomTop, ivHeader, layToolbar, layoutRelative, binding_notFoundMessageLayout,
          recyclerViewMiningHistory, rootLayout, textHistoryTitle, title, totalDogePoints,
          txtDogePoint);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in a form such
    // as id/btnBottomTop rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
