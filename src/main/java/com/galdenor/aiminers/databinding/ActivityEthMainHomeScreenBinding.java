/*
 * Binds the views of the activity_eth_main_home_screen layout to typed final fields, so callers
 * never do their own id lookups. inflate builds the layout, optionally attaches it to a parent,
 * and then hands the root to bind. bind looks up each required child id in a fixed order, keeping
 * the current id in a local so that a miss can be reported by name. Only when every lookup
 * succeeds does it call the private constructor, so a returned binding never holds a null view; a
 * layout missing any id makes bind throw a NullPointerException naming that id.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

/**
 * No state changes after construction: the object is just the root plus final references to the
 * views found beneath it.
 */
public final class ActivityEthMainHomeScreenBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; the layout's top element must be that class
   * or bind fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as plain View, as is view4, so whatever view class the layout places under these ids is
   * accepted without a cast failure.
   */
  @NonNull
  public final View bannerAdView;

  @NonNull
  public final ImageView btnCloseLayer;

  @NonNull
  public final TextView btnEstimation;

  @NonNull
  public final ImageView btnHistory;

  @NonNull
  public final ImageView btnSideMenu;

  @NonNull
  public final LinearLayout btnStartMining;

  @NonNull
  public final LinearLayout btnUpgradePlan;

  @NonNull
  public final LinearLayout clickBoosterPlan;

  @NonNull
  public final LinearLayout clickDashBoard;

  @NonNull
  public final LinearLayout clickLeaderboard;

  @NonNull
  public final LinearLayout clickLogout;

  @NonNull
  public final LinearLayout clickMyWallet;

  @NonNull
  public final LinearLayout clickProfile;

  @NonNull
  public final LinearLayout clickReferFriend;

  @NonNull
  public final LinearLayout clickSetting;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final AppCompatImageView imgBitcoin;

  @NonNull
  public final ImageView imgTransView;

  @NonNull
  public final RelativeLayout layEstimatedEarningBTC;

  @NonNull
  public final LinearLayout layLayers;

  @NonNull
  public final RelativeLayout layToolbar;

  @NonNull
  public final LinearLayout layTransference;

  @NonNull
  public final ConstraintLayout layerMainList;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView textEstimated;

  @NonNull
  public final TextView textEstimatedEarning;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCounter;

  @NonNull
  public final TextView txtCurrentPlan;

  @NonNull
  public final TextView txtPointPerHr;

  @NonNull
  public final AppCompatTextView txtStartNow;

  @NonNull
  public final TextView txtUserEmail;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final View view4;

  /**
   * Reachable only through bind, so every argument has already been checked for null; the argument
   * order must match the call in bind exactly, since many neighbouring parameters share a type and
   * a mix-up would still compile.
   */
  private ActivityEthMainHomeScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull View bannerAdView, @NonNull ImageView btnCloseLayer, @NonNull TextView btnEstimation,
      @NonNull ImageView btnHistory, @NonNull ImageView btnSideMenu,
      @NonNull LinearLayout btnStartMining, @NonNull LinearLayout btnUpgradePlan,
      @NonNull LinearLayout clickBoosterPlan, @NonNull LinearLayout clickDashBoard,
      @NonNull LinearLayout clickLeaderboard, @NonNull LinearLayout clickLogout,
      @NonNull LinearLayout clickMyWallet, @NonNull LinearLayout clickProfile,
      @NonNull LinearLayout clickReferFriend, @NonNull LinearLayout clickSetting,
      @NonNull ConstraintLayout constraintLayout3, @NonNull AppCompatImageView imgBitcoin,
      @NonNull ImageView imgTransView, @NonNull RelativeLayout layEstimatedEarningBTC,
      @NonNull LinearLayout layLayers, @NonNull RelativeLayout layToolbar,
      @NonNull LinearLayout layTransference, @NonNull ConstraintLayout layerMainList,
      @NonNull ImageView logo, @NonNull LinearLayout mainView, @NonNull TextView textEstimated,
      @NonNull TextView textEstimatedEarning, @NonNull TextView title, @NonNull TextView txtCounter,
      @NonNull TextView txtCurrentPlan, @NonNull TextView txtPointPerHr,
      @NonNull AppCompatTextView txtStartNow, @NonNull TextView txtUserEmail,
      @NonNull TextView txtUserName, @NonNull View view4) {
    this.rootView = rootView;
    this.back = back;
    this.bannerAdView = bannerAdView;
    this.btnCloseLayer = btnCloseLayer;
    this.btnEstimation = btnEstimation;
    this.btnHistory = btnHistory;
    this.btnSideMenu = btnSideMenu;
    this.btnStartMining = btnStartMining;
    this.btnUpgradePlan = btnUpgradePlan;
    this.clickBoosterPlan = clickBoosterPlan;
    this.clickDashBoard = clickDashBoard;
    this.clickLeaderboard = clickLeaderboard;
    this.clickLogout = clickLogout;
    this.clickMyWallet = clickMyWallet;
    this.clickProfile = clickProfile;
    this.clickReferFriend = clickReferFriend;
    this.clickSetting = clickSetting;
    this.constraintLayout3 = constraintLayout3;
    this.imgBitcoin = imgBitcoin;
    this.imgTransView = imgTransView;
    this.layEstimatedEarningBTC = layEstimatedEarningBTC;
    this.layLayers = layLayers;
    this.layToolbar = layToolbar;
    this.layTransference = layTransference;
    this.layerMainList = layerMainList;
    this.logo = logo;
    this.mainView = mainView;
    this.textEstimated = textEstimated;
    this.textEstimatedEarning = textEstimatedEarning;
    this.title = title;
    this.txtCounter = txtCounter;
    this.txtCurrentPlan = txtCurrentPlan;
    this.txtPointPerHr = txtPointPerHr;
    this.txtStartNow = txtStartNow;
    this.txtUserEmail = txtUserEmail;
    this.txtUserName = txtUserName;
    this.view4 = view4;
  }

  /**
   * Returns the top of the inflated tree, the object to pass to setContentView or to add to
   * another view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: no layout params come from a container, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityEthMainHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives a caller control over attachment; with attachToParent false the caller must add getRoot
   * to a container itself.
   */
  @NonNull
  public static ActivityEthMainHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // root from the parent's type while still returning the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.activity_eth_main_home_screen, parent, false);
    // A null parent combined with attachToParent true reaches addView on null, so callers must
    // pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout, for example one built by another inflater, as
   * long as each required id is present beneath rootView.
   */
  @NonNull
  public static ActivityEthMainHomeScreenBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails, it still holds that view's id for the
    // error message after the block.
    int id;
    // A labeled block used as a single exit for failure: each null result breaks here, skipping
    // the remaining lookups and the constructor.
    missingId: {
      // Lookups follow a fixed order; if several ids are missing, the one reported is the first in
      // this order, for example back before title.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Each lookup is assigned to a declared type; if the layout gives this id a view of an
      // incompatible class, the assignment fails with a ClassCastException rather than a null.
      id = R.id.bannerAdView;
      View bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.btnCloseLayer;
      ImageView btnCloseLayer = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseLayer == null) {
        break missingId;
      }

      id = R.id.btnEstimation;
      TextView btnEstimation = ViewBindings.findChildViewById(rootView, id);
      if (btnEstimation == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      ImageView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnSideMenu;
      ImageView btnSideMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnSideMenu == null) {
        break missingId;
      }

      id = R.id.btnStartMining;
      LinearLayout btnStartMining = ViewBindings.findChildViewById(rootView, id);
      if (btnStartMining == null) {
        break missingId;
      }

      id = R.id.btnUpgradePlan;
      LinearLayout btnUpgradePlan = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradePlan == null) {
        break missingId;
      }

      id = R.id.clickBoosterPlan;
      LinearLayout clickBoosterPlan = ViewBindings.findChildViewById(rootView, id);
      if (clickBoosterPlan == null) {
        break missingId;
      }

      id = R.id.clickDashBoard;
      LinearLayout clickDashBoard = ViewBindings.findChildViewById(rootView, id);
      if (clickDashBoard == null) {
        break missingId;
      }

      id = R.id.clickLeaderboard;
      LinearLayout clickLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (clickLeaderboard == null) {
        break missingId;
      }

      id = R.id.clickLogout;
      LinearLayout clickLogout = ViewBindings.findChildViewById(rootView, id);
      if (clickLogout == null) {
        break missingId;
      }

      id = R.id.clickMyWallet;
      LinearLayout clickMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (clickMyWallet == null) {
        break missingId;
      }

      id = R.id.clickProfile;
      LinearLayout clickProfile = ViewBindings.findChildViewById(rootView, id);
      if (clickProfile == null) {
        break missingId;
      }

      id = R.id.clickReferFriend;
      LinearLayout clickReferFriend = ViewBindings.findChildViewById(rootView, id);
      if (clickReferFriend == null) {
        break missingId;
      }

      id = R.id.clickSetting;
      LinearLayout clickSetting = ViewBindings.findChildViewById(rootView, id);
      if (clickSetting == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      // Declared as AppCompatImageView, so the layout must produce that class or a subclass here,
      // not just any ImageView.
      id = R.id.imgBitcoin;
      AppCompatImageView imgBitcoin = ViewBindings.findChildViewById(rootView, id);
      if (imgBitcoin == null) {
        break missingId;
      }

      id = R.id.imgTransView;
      ImageView imgTransView = ViewBindings.findChildViewById(rootView, id);
      if (imgTransView == null) {
        break missingId;
      }

      // The nested layout containers are looked up like leaf views, so renaming or removing one in
      // the layout breaks binding just as a missing text view would.
      id = R.id.layEstimatedEarningBTC;
      RelativeLayout layEstimatedEarningBTC = ViewBindings.findChildViewById(rootView, id);
      if (layEstimatedEarningBTC == null) {
        break missingId;
      }

      id = R.id.layLayers;
      LinearLayout layLayers = ViewBindings.findChildViewById(rootView, id);
      if (layLayers == null) {
        break missingId;
      }

      id = R.id.layToolbar;
      RelativeLayout layToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layToolbar == null) {
        break missingId;
      }

      id = R.id.layTransference;
      LinearLayout layTransference = ViewBindings.findChildViewById(rootView, id);
      if (layTransference == null) {
        break missingId;
      }

      id = R.id.layerMainList;
      ConstraintLayout layerMainList = ViewBindings.findChildViewById(rootView, id);
      if (layerMainList == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The search runs beneath rootView only, so a view with this id that lives outside the
      // inflated tree will not be found.
      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.textEstimated;
      TextView textEstimated = ViewBindings.findChildViewById(rootView, id);
      if (textEstimated == null) {
        break missingId;
      }

      id = R.id.textEstimatedEarning;
      TextView textEstimatedEarning = ViewBindings.findChildViewById(rootView, id);
      if (textEstimatedEarning == null) {
        break missingId;
      }

      // Bound as TextView; a layout that makes this id an AppCompatTextView still binds, since
      // that class extends TextView.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtCounter;
      TextView txtCounter = ViewBindings.findChildViewById(rootView, id);
      if (txtCounter == null) {
        break missingId;
      }

      id = R.id.txtCurrentPlan;
      TextView txtCurrentPlan = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentPlan == null) {
        break missingId;
      }

      id = R.id.txtPointPerHr;
      TextView txtPointPerHr = ViewBindings.findChildViewById(rootView, id);
      if (txtPointPerHr == null) {
        break missingId;
      }

      id = R.id.txtStartNow;
      // Declared as AppCompatTextView, so a plain TextView under this id fails the assignment with
      // a ClassCastException.
      AppCompatTextView txtStartNow = ViewBindings.findChildViewById(rootView, id);
      if (txtStartNow == null) {
        break missingId;
      }

      id = R.id.txtUserEmail;
      TextView txtUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtUserEmail == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // Last lookup; after it, every local is known to be non-null, which is the only condition
      // under which the constructor is called.
      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root of the wrong class is reported only
      // when every child id was found.
      return new ActivityEthMainHomeScreenBinding((RelativeLayout) rootView, back, bannerAdView,
          btnCloseLayer, btnEstimation, btnHistory, btnSideMenu, btnStartMining, btnUpgradePlan,
          clickBoosterPlan, clickDashBoard, clickLeaderboard, clickLogout, clickMyWallet,
          clickProfile, clickReferFriend, clickSetting, constraintLayout3, imgBitcoin, imgTransView,
          layEstimatedEarningBTC, layLayers, layToolbar, layTransference, layerMainList, logo,
          mainView, textEstimated, textEstimatedEarning, title, txtCounter, txtCurrentPlan,
          txtPointPerHr, txtStartNow, txtUserEmail, txtUserName, view4);
    }
    // Reached only after a break; getResourceName converts the remembered numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so a missing view fails at
    // bind time rather than later, on first use of its field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
