/*
 * Binds the activity_eth_eny_refer layout to typed fields, following the same path as the other
 * view bindings: inflate builds the view tree, and bind checks each required child in turn before
 * calling the private constructor. Lookups stop at the first id that is not found, and bind
 * reports that id in a NullPointerException. The root must be a RelativeLayout; it is stored once
 * for getRoot and once more in the public rootView field.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

public final class ActivityEthEnyReferBinding implements ViewBinding {
  /**
   * Backs getRoot and is the same object as the public rootView field, because bind passes the
   * cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView btnBack;

  /**
   * Declared as AppCompatImageView: if the view with this id has another class, the assignment in
   * bind fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AppCompatImageView btnCopy;

  @NonNull
  public final ImageView btnHistory;

  @NonNull
  public final LinearLayout btnReferHistory;

  @NonNull
  public final LinearLayout btnRewarded;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final EditText etRedeemCode;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final RelativeLayout layRelative1;

  @NonNull
  public final RelativeLayout layToolbar;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout llReferCode;

  @NonNull
  public final LinearLayout llRewared;

  /**
   * Typed as plain View, so any view class carrying the nativeAds id is accepted.
   */
  @NonNull
  public final View nativeAds;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtSecondName;

  @NonNull
  public final TextView txtYourReferralCode;

  /**
   * Private, so bind is the only way in; it passes the constructor only views it has already
   * checked are non-null.
   */
  private ActivityEthEnyReferBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull AppCompatImageView btnCopy, @NonNull ImageView btnHistory,
      @NonNull LinearLayout btnReferHistory, @NonNull LinearLayout btnRewarded,
      @NonNull TextView btnShare, @NonNull EditText etRedeemCode,
      @NonNull AppCompatImageView ivHeader, @NonNull RelativeLayout layRelative1,
      @NonNull RelativeLayout layToolbar, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout llReferCode, @NonNull LinearLayout llRewared, @NonNull View nativeAds,
      @NonNull RelativeLayout rootView2, @NonNull TextView title, @NonNull TextView txtInfo,
      @NonNull TextView txtSecondName, @NonNull TextView txtYourReferralCode) {
    this.rootView_ = rootView;
    this.btnBack = btnBack;
    this.btnCopy = btnCopy;
    this.btnHistory = btnHistory;
    this.btnReferHistory = btnReferHistory;
    this.btnRewarded = btnRewarded;
    this.btnShare = btnShare;
    this.etRedeemCode = etRedeemCode;
    this.ivHeader = ivHeader;
    this.layRelative1 = layRelative1;
    this.layToolbar = layToolbar;
    this.linearLayout7 = linearLayout7;
    this.llReferCode = llReferCode;
    this.llRewared = llRewared;
    this.nativeAds = nativeAds;
    this.rootView = rootView2;
    this.title = title;
    this.txtInfo = txtInfo;
    this.txtSecondName = txtSecondName;
    this.txtYourReferralCode = txtYourReferralCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityEthEnyReferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEthEnyReferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params while the view stays
    // unattached until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_eth_eny_refer, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEthEnyReferBinding bind(@NonNull View rootView) {
    // Tracks the id currently being searched, so after a failed lookup the throw below names
    // exactly that view and none of the later ones are checked.
    int id;
    missingId: {
      id = R.id.btnBack;
      // findChildViewById walks only the children of rootView, so an id placed on the root itself
      // is never found, and a root that is not a ViewGroup fails this first lookup.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      AppCompatImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      ImageView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnReferHistory;
      LinearLayout btnReferHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnReferHistory == null) {
        break missingId;
      }

      id = R.id.btnRewarded;
      LinearLayout btnRewarded = ViewBindings.findChildViewById(rootView, id);
      if (btnRewarded == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.etRedeemCode;
      EditText etRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (etRedeemCode == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.layRelative1;
      RelativeLayout layRelative1 = ViewBindings.findChildViewById(rootView, id);
      if (layRelative1 == null) {
        break missingId;
      }

      id = R.id.layToolbar;
      RelativeLayout layToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layToolbar == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.llReferCode;
      LinearLayout llReferCode = ViewBindings.findChildViewById(rootView, id);
      if (llReferCode == null) {
        break missingId;
      }

      id = R.id.llRewared;
      LinearLayout llRewared = ViewBindings.findChildViewById(rootView, id);
      if (llRewared == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      View nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      // Cast only after fourteen successful lookups; a root of any other class then throws
      // ClassCastException here.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtSecondName;
      TextView txtSecondName = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondName == null) {
        break missingId;
      }

      id = R.id.txtYourReferralCode;
      TextView txtYourReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (txtYourReferralCode == null) {
        break missingId;
      }

      // All lookups have succeeded by this point, so no constructor argument is null.
      return new ActivityEthEnyReferBinding((RelativeLayout) rootView, btnBack, btnCopy, btnHistory,
          btnReferHistory, btnRewarded, btnShare, etRedeemCode, ivHeader, layRelative1, layToolbar,
          linearLayout7, llReferCode, llRewared, nativeAds, rootView2, title, txtInfo,
          txtSecondName, txtYourReferralCode);
    }
    // getResourceName gives the fully qualified "package:type/entry" form, so the message ends
    // with an entry such as ":id/etRedeemCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
