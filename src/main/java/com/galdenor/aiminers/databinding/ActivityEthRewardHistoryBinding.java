/*
 * Binds the activity_eth_reward_history layout, including its history RecyclerView and an included
 * not-found message, to typed final fields. inflate creates the tree and delegates to bind. bind
 * checks the required ids one after another inside a labeled block and returns a binding only when
 * all of them are present. A missing id ends the checks at that view and produces a
 * NullPointerException carrying its resource name.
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

public final class ActivityEthRewardHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object as the public rootView field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  /**
   * Typed as plain View, so only View methods are available without a cast.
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
   * Wraps the included message layout; its inner views are reached through this nested binding.
   */
  @NonNull
  public final EthNotFoundMessageBinding notFoundMessageLayout;

  @NonNull
  public final RecyclerView recyclerviewReferHistory;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind creates instances, after confirming that every view was found.
   */
  private ActivityEthRewardHistoryBinding(@NonNull RelativeLayout rootView_,
      @NonNull View bannerAdView, @NonNull ImageView btnBack, @NonNull ImageView btnBottomTop,
      @NonNull RelativeLayout layToolbar, @NonNull RelativeLayout layoutRelative,
      @NonNull EthNotFoundMessageBinding notFoundMessageLayout,
      @NonNull RecyclerView recyclerviewReferHistory, @NonNull RelativeLayout rootView,
      @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.bannerAdView = bannerAdView;
    this.btnBack = btnBack;
    this.btnBottomTop = btnBottomTop;
    this.layToolbar = layToolbar;
    this.layoutRelative = layoutRelative;
    this.notFoundMessageLayout = notFoundMessageLayout;
    this.recyclerviewReferHistory = recyclerviewReferHistory;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityEthRewardHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds getRoot() to a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEthRewardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated layout root, not the parent, is what bind
    // receives; the optional add happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_eth_reward_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEthRewardHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup the target id goes into id, so after a break, id names the first view
    // that was not found. If only title is absent, every earlier check passes and the break occurs
    // with id equal to R.id.title.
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
      // The include's root is bound into its own EthNotFoundMessageBinding before
      // recyclerviewReferHistory is searched.
      EthNotFoundMessageBinding binding_notFoundMessageLayout = EthNotFoundMessageBinding.bind(notFoundMessageLayout);

      id = R.id.recyclerviewReferHistory;
      RecyclerView recyclerviewReferHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewReferHistory == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast rather than the
      // missing-view error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityEthRewardHistoryBinding((RelativeLayout) rootView, bannerAdView, btnBack,
          btnBottomTop, layToolbar, layoutRelative, binding_notFoundMessageLayout,
          recyclerviewReferHistory, rootLayout, title);
    }
    // The message carries the full resource name of the id stored when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
