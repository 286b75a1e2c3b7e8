/*
 * Binds the activity_eth_withdraw_history layout, built around a withdraw-history RecyclerView
 * with a toolbar and an included not-found message, to typed final fields. The inflate methods
 * build the view tree and hand the root to bind. bind searches for the required ids in order and
 * constructs the binding only after all of them have been found. A failed search stops at the
 * first absent view and throws a NullPointerException whose message names that view's resource.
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

public final class ActivityEthWithdrawHistoryBinding implements ViewBinding {
  /**
   * getRoot returns this; bind stores the same RelativeLayout in the public rootView field too.
   */
  @NonNull
  private final RelativeLayout rootView_;

  /**
   * Held as a plain View, so any subclass API needs a cast by the caller.
   */
  @NonNull
  public final View bannerAdView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBottomTop;

  @NonNull
  public final RelativeLayout layToolbar;

  @NonNull
  public final RelativeLayout layoutRelative;

  /**
   * Typed access to the included message layout's own views.
   */
  @NonNull
  public final EthNotFoundMessageBinding notFoundMessageLayout;

  @NonNull
  public final RecyclerView recyclerViewWithdrawHistory;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private ActivityEthWithdrawHistoryBinding(@NonNull RelativeLayout rootView_,
      @NonNull View bannerAdView, @NonNull ImageView btnBack, @NonNull ImageView btnBottomTop,
      @NonNull RelativeLayout layToolbar, @NonNull RelativeLayout layoutRelative,
      @NonNull EthNotFoundMessageBinding notFoundMessageLayout,
      @NonNull RecyclerView recyclerViewWithdrawHistory, @NonNull RelativeLayout rootView,
      @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.bannerAdView = bannerAdView;
    this.btnBack = btnBack;
    this.btnBottomTop = btnBottomTop;
    this.layToolbar = layToolbar;
    this.layoutRelative = layoutRelative;
    this.notFoundMessageLayout = notFoundMessageLayout;
    this.recyclerViewWithdrawHistory = recyclerViewWithdrawHistory;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityEthWithdrawHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEthWithdrawHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies LayoutParams while attachToRoot stays false, so bind gets
    // the layout's own root; attaching is done separately and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_eth_withdraw_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEthWithdrawHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The id is updated before each search, so breaking out leaves it pointing at the absent view.
    // For example, a missing recyclerViewWithdrawHistory breaks with id equal to
    // R.id.recyclerViewWithdrawHistory after notFoundMessageLayout has already been bound.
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
      // The include root is wrapped in EthNotFoundMessageBinding immediately after its null check.
      EthNotFoundMessageBinding binding_notFoundMessageLayout = EthNotFoundMessageBinding.bind(notFoundMessageLayout);

      id = R.id.recyclerViewWithdrawHistory;
      RecyclerView recyclerViewWithdrawHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWithdrawHistory == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityEthWithdrawHistoryBinding((RelativeLayout) rootView, bannerAdView, btnBack,
          btnBottomTop, layToolbar, layoutRelative, binding_notFoundMessageLayout,
          recyclerViewWithdrawHistory, rootLayout, title);
    }
    // Builds the exception text from the resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
