/*
 * Gives typed access to the views of the upi_activity layout. Callers either build the tree with
 * one of the two inflate methods, which both end in bind, or call bind on a tree already built
 * from that layout. bind finds thirteen required children by id in a fixed order and passes them,
 * with the root, to the private constructor, so every field of a returned object is set. The first
 * id it cannot find ends the lookup with a NullPointerException naming that id. Instances hold
 * nothing but these final view references.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class UpiActivityBinding implements ViewBinding {
  /**
   * Same RelativeLayout object as the public rootView field; getRoot returns this one.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnPayNow;

  @NonNull
  public final RelativeLayout layAmountTop;

  @NonNull
  public final RelativeLayout layPayout;

  @NonNull
  public final RelativeLayout layToolbar;

  @NonNull
  public final LinearLayout layUpiOption;

  @NonNull
  public final LinearLayout layVerified;

  @NonNull
  public final RecyclerView recyclerViewForUpi;

  /**
   * The layout's root itself, not a child found by id; bind fills it from the cast root, so it and
   * root point to the same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView textTitle1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtAmountBottom;

  @NonNull
  public final TextView txtAmountTop;

  private UpiActivityBinding(@NonNull RelativeLayout root, @NonNull ImageView btnBack,
      @NonNull Button btnPayNow, @NonNull RelativeLayout layAmountTop,
      @NonNull RelativeLayout layPayout, @NonNull RelativeLayout layToolbar,
      @NonNull LinearLayout layUpiOption, @NonNull LinearLayout layVerified,
      @NonNull RecyclerView recyclerViewForUpi, @NonNull RelativeLayout rootView,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView textTitle1,
      @NonNull TextView title, @NonNull TextView txtAmountBottom, @NonNull TextView txtAmountTop) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnPayNow = btnPayNow;
    this.layAmountTop = layAmountTop;
    this.layPayout = layPayout;
    this.layToolbar = layToolbar;
    this.layUpiOption = layUpiOption;
    this.layVerified = layVerified;
    this.recyclerViewForUpi = recyclerViewForUpi;
    this.rootView = rootView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.textTitle1 = textTitle1;
    this.title = title;
    this.txtAmountBottom = txtAmountBottom;
    this.txtAmountTop = txtAmountTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UpiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate, because inflating with true would return the
    // parent rather than the layout's root, and bind needs the root; a given parent still supplies
    // layout params here.
    View root = inflater.inflate(R.layout.upi_activity, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpiActivityBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that failed, and
    // the code after the block turns that id into the error message.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing there has that id.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPayNow;
      Button btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.layAmountTop;
      RelativeLayout layAmountTop = ViewBindings.findChildViewById(rootView, id);
      if (layAmountTop == null) {
        break missingId;
      }

      id = R.id.layPayout;
      RelativeLayout layPayout = ViewBindings.findChildViewById(rootView, id);
      if (layPayout == null) {
        break missingId;
      }

      id = R.id.layToolbar;
      RelativeLayout layToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layToolbar == null) {
        break missingId;
      }

      id = R.id.layUpiOption;
      LinearLayout layUpiOption = ViewBindings.findChildViewById(rootView, id);
      if (layUpiOption == null) {
        break missingId;
      }

      id = R.id.layVerified;
      LinearLayout layVerified = ViewBindings.findChildViewById(rootView, id);
      if (layVerified == null) {
        break missingId;
      }

      id = R.id.recyclerViewForUpi;
      RecyclerView recyclerViewForUpi = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewForUpi == null) {
        break missingId;
      }

      // The root is taken by cast rather than lookup; a root that is not a RelativeLayout throws
      // ClassCastException here, before the remaining ids are checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.textTitle1;
      TextView textTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtAmountBottom;
      TextView txtAmountBottom = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountBottom == null) {
        break missingId;
      }

      id = R.id.txtAmountTop;
      TextView txtAmountTop = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountTop == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is passed twice, once for
      // getRoot and once for the public rootView field.
      return new UpiActivityBinding((RelativeLayout) rootView, btnBack, btnPayNow, layAmountTop,
          layPayout, layToolbar, layUpiOption, layVerified, recyclerViewForUpi, rootView_,
          shimmerViewContainer, textTitle1, title, txtAmountBottom, txtAmountTop);
    }
    // Lookups run in a fixed order, so only the first missing view is reported: with both
    // btnPayNow and title absent, the message names btnPayNow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
