/*
 * Gives typed access to every view with an ID in the eth_purchase_fragment layout, so callers
 * don't need to call findViewById for each one. Both inflate methods inflate that layout and pass
 * its root to bind. bind looks up each child by ID in a fixed order. It either builds an instance
 * holding all of them or throws, naming the first ID it could not find. The references are set
 * once by the private constructor, so an instance never holds a null or partial set of views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Instances are only made by bind, directly or through inflate. The public fields are therefore
 * read-only handles to views that already sit inside getRoot()'s tree.
 */
public final class EthPurchaseFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a RelativeLayout rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as an ImageView, not a Button. Click handling goes on the image view itself, and a
   * layout change to another view class would fail the typed lookup in bind.
   */
  @NonNull
  public final ImageView btnBack;

  /**
   * A LinearLayout despite the btn prefix, so click listeners attach to the whole row container.
   */
  @NonNull
  public final LinearLayout btnBuyNow;

  /**
   * The three TextView buttons below each pair with a RelativeLayout of the same name plus a
   * laybtn prefix, declared further down. The text and its surrounding layout can be styled or
   * hidden separately.
   */
  @NonNull
  public final TextView btnConsume;

  @NonNull
  public final TextView btnInAppPurchase;

  @NonNull
  public final TextView btnSubsPurchase;

  /**
   * Two separate containers, one for the one-time offer and one for the subscription offer.
   * Toggling their visibility independently is how one screen can show either section.
   */
  @NonNull
  public final LinearLayout containerOneTimePurchase;

  @NonNull
  public final LinearLayout containerSubPurchase;

  /**
   * Five tiers, Basic, Standard, Silver, Gold and Diamond, each get four references: a
   * LinearLayout lay<tier>, a RelativeLayout layParent<tier>, and TextViews txt<tier>FullPrice and
   * txt<tier>OfferLable. Adding a tier means adding all four here, in the constructor and in bind.
   */
  @NonNull
  public final LinearLayout layBasic;

  @NonNull
  public final LinearLayout layDiamond;

  @NonNull
  public final LinearLayout layGold;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final RelativeLayout layNative;

  @NonNull
  public final LinearLayout layOneTime;

  /**
   * The parent wrappers are RelativeLayouts, while the inner tier rows are LinearLayouts. bind
   * casts each one to the declared type, so the two levels cannot be swapped in the layout without
   * changing these fields.
   */
  @NonNull
  public final RelativeLayout layParentBasic;

  @NonNull
  public final RelativeLayout layParentDiamond;

  @NonNull
  public final RelativeLayout layParentGold;

  @NonNull
  public final RelativeLayout layParentSilver;

  @NonNull
  public final RelativeLayout layParentStandard;

  @NonNull
  public final LinearLayout layPurchase;

  @NonNull
  public final LinearLayout laySilver;

  @NonNull
  public final LinearLayout layStandard;

  /**
   * A separate LinearLayout from layOneTime. Both can exist in the tree at once, and only their
   * visibility decides which state the user sees.
   */
  @NonNull
  public final LinearLayout laySuccessOneTimePurchased;

  @NonNull
  public final RelativeLayout layToolbar;

  @NonNull
  public final RelativeLayout laybtnConsume;

  @NonNull
  public final RelativeLayout laybtnInAppPurchase;

  @NonNull
  public final RelativeLayout laybtnSubsPurchase;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * An ImageView, so it has no checked state of its own. Any selected or unselected look has to be
   * set on it from outside this class.
   */
  @NonNull
  public final ImageView rdOneTime;

  @NonNull
  public final RelativeLayout relativeWhiteSimmerBg;

  /**
   * bind finds this field under the layout ID shimmer_view_container, not under the field's own
   * camel-case name. Renaming the ID in XML must be matched there.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtBasicFullPrice;

  @NonNull
  public final TextView txtBasicOfferLable;

  @NonNull
  public final TextView txtContract;

  @NonNull
  public final TextView txtDiamondFullPrice;

  @NonNull
  public final TextView txtDiamondOfferLable;

  @NonNull
  public final TextView txtGoldFullPrice;

  @NonNull
  public final TextView txtGoldOfferLable;

  @NonNull
  public final TextView txtInStock;

  @NonNull
  public final TextView txtOneTimeOffer;

  @NonNull
  public final TextView txtOneTimeOfferLable;

  @NonNull
  public final TextView txtOneTimePurchaseHeaderText;

  @NonNull
  public final TextView txtOneTimePurchasePrice;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtRestore;

  @NonNull
  public final TextView txtSilverFullPrice;

  @NonNull
  public final TextView txtSilverOfferLable;

  @NonNull
  public final TextView txtSpeed;

  @NonNull
  public final TextView txtStandardFullPrice;

  @NonNull
  public final TextView txtStandardOfferLable;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtViewNoCommitTagLine;

  @NonNull
  public final TextView txtViewRestorePurchase;

  @NonNull
  public final TextView txtWithdrawal;

  /**
   * Looked up last in bind. It appears in the missing-view message only when every earlier lookup
   * succeeded.
   */
  @NonNull
  public final RelativeLayout viewAllPurchase;

  /**
   * Private, so the only way in is bind, which passes views already checked non-null. Most
   * parameters share the type TextView or LinearLayout. Swapping two arguments in the call would
   * still compile but would wire the wrong views to the fields, so the argument list must stay in
   * the same order as these parameters.
   */
  private EthPurchaseFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnBuyNow, @NonNull TextView btnConsume,
      @NonNull TextView btnInAppPurchase, @NonNull TextView btnSubsPurchase,
      @NonNull LinearLayout containerOneTimePurchase, @NonNull LinearLayout containerSubPurchase,
      @NonNull LinearLayout layBasic, @NonNull LinearLayout layDiamond,
      @NonNull LinearLayout layGold, @NonNull LinearLayout layMain,
      @NonNull RelativeLayout layNative, @NonNull LinearLayout layOneTime,
      @NonNull RelativeLayout layParentBasic, @NonNull RelativeLayout layParentDiamond,
      @NonNull RelativeLayout layParentGold, @NonNull RelativeLayout layParentSilver,
      @NonNull RelativeLayout layParentStandard, @NonNull LinearLayout layPurchase,
      @NonNull LinearLayout laySilver, @NonNull LinearLayout layStandard,
      @NonNull LinearLayout laySuccessOneTimePurchased, @NonNull RelativeLayout layToolbar,
      @NonNull RelativeLayout laybtnConsume, @NonNull RelativeLayout laybtnInAppPurchase,
      @NonNull RelativeLayout laybtnSubsPurchase, @NonNull ImageView logo,
      @NonNull TextView privacyPolicy, @NonNull ImageView rdOneTime,
      @NonNull RelativeLayout relativeWhiteSimmerBg,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView termsOfUse,
      @NonNull TextView title, @NonNull TextView txtBasicFullPrice,
      @NonNull TextView txtBasicOfferLable, @NonNull TextView txtContract,
      @NonNull TextView txtDiamondFullPrice, @NonNull TextView txtDiamondOfferLable,
      @NonNull TextView txtGoldFullPrice, @NonNull TextView txtGoldOfferLable,
      @NonNull TextView txtInStock, @NonNull TextView txtOneTimeOffer,
      @NonNull TextView txtOneTimeOfferLable, @NonNull TextView txtOneTimePurchaseHeaderText,
      @NonNull TextView txtOneTimePurchasePrice, @NonNull TextView txtPrice,
      @NonNull TextView txtRestore, @NonNull TextView txtSilverFullPrice,
      @NonNull TextView txtSilverOfferLable, @NonNull TextView txtSpeed,
      @NonNull TextView txtStandardFullPrice, @NonNull TextView txtStandardOfferLable,
      @NonNull TextView txtUserName, @NonNull TextView txtViewNoCommitTagLine,
      @NonNull TextView txtViewRestorePurchase, @NonNull TextView txtWithdrawal,
      @NonNull RelativeLayout viewAllPurchase) {
    // Each assignment stores the reference to the live view found in the inflated tree. Changes
    // made through a field show on screen directly, with no copy in between.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBuyNow = btnBuyNow;
    this.btnConsume = btnConsume;
    this.btnInAppPurchase = btnInAppPurchase;
    this.btnSubsPurchase = btnSubsPurchase;
    this.containerOneTimePurchase = containerOneTimePurchase;
    this.containerSubPurchase = containerSubPurchase;
    this.layBasic = layBasic;
    this.layDiamond = layDiamond;
    this.layGold = layGold;
    this.layMain = layMain;
    this.layNative = layNative;
    this.layOneTime = layOneTime;
    this.layParentBasic = layParentBasic;
    this.layParentDiamond = layParentDiamond;
    this.layParentGold = layParentGold;
    this.layParentSilver = layParentSilver;
    this.layParentStandard = layParentStandard;
    this.layPurchase = layPurchase;
    this.laySilver = laySilver;
    this.layStandard = layStandard;
    this.laySuccessOneTimePurchased = laySuccessOneTimePurchased;
    this.layToolbar = layToolbar;
    this.laybtnConsume = laybtnConsume;
    this.laybtnInAppPurchase = laybtnInAppPurchase;
    this.laybtnSubsPurchase = laybtnSubsPurchase;
    this.logo = logo;
    this.privacyPolicy = privacyPolicy;
    this.rdOneTime = rdOneTime;
    this.relativeWhiteSimmerBg = relativeWhiteSimmerBg;
    this.shimmerViewContainer = shimmerViewContainer;
    this.termsOfUse = termsOfUse;
    this.title = title;
    this.txtBasicFullPrice = txtBasicFullPrice;
    this.txtBasicOfferLable = txtBasicOfferLable;
    this.txtContract = txtContract;
    this.txtDiamondFullPrice = txtDiamondFullPrice;
    this.txtDiamondOfferLable = txtDiamondOfferLable;
    this.txtGoldFullPrice = txtGoldFullPrice;
    this.txtGoldOfferLable = txtGoldOfferLable;
    this.txtInStock = txtInStock;
    this.txtOneTimeOffer = txtOneTimeOffer;
    this.txtOneTimeOfferLable = txtOneTimeOfferLable;
    this.txtOneTimePurchaseHeaderText = txtOneTimePurchaseHeaderText;
    this.txtOneTimePurchasePrice = txtOneTimePurchasePrice;
    this.txtPrice = txtPrice;
    this.txtRestore = txtRestore;
    this.txtSilverFullPrice = txtSilverFullPrice;
    this.txtSilverOfferLable = txtSilverOfferLable;
    this.txtSpeed = txtSpeed;
    this.txtStandardFullPrice = txtStandardFullPrice;
    this.txtStandardOfferLable = txtStandardOfferLable;
    this.txtUserName = txtUserName;
    this.txtViewNoCommitTagLine = txtViewNoCommitTagLine;
    this.txtViewRestorePurchase = txtViewRestorePurchase;
    this.txtWithdrawal = txtWithdrawal;
    this.viewAllPurchase = viewAllPurchase;
  }

  /**
   * Meets the ViewBinding contract, narrowing the return type to RelativeLayout. This is the top
   * view of the layout, the one to place on screen or return to a host.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The layout is built detached, and layout_* attributes on its
   * root are not resolved against any container. The caller is left to attach the result.
   */
  @NonNull
  public static EthPurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. A null parent in that case throws NullPointerException.
   */
  @NonNull
  public static EthPurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. With true, LayoutInflater.inflate
    // would return the parent instead of the layout root, and bind needs the root. Passing parent
    // still lets the root's layout params be built for that parent type.
    View root = inflater.inflate(R.layout.eth_purchase_fragment, parent, false);
    // Adding the root by hand after inflating gives the same attached result as inflating with
    // true, while root still refers to the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every check and failure of bind applies here too. A layout missing a view throws only after
    // inflation has already happened, and if attachToParent was true, the view is already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any View, but the final step casts it to RelativeLayout. A root of another class makes
   * bind throw ClassCastException after all lookups have passed.
   */
  @NonNull
  public static EthPurchaseFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    // The labelled block has two exits. Its last statement returns the finished binding, so
    // reaching the code after it means some break fired and a view was not found.
    missingId: {
      // The lookup searches the views under rootView. findChildViewById is generic and each result
      // is stored in a typed local, so a view of the wrong class under a matching ID raises
      // ClassCastException rather than returning null.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields. For example, if both logo and title were
      // absent, the break at logo fires first, and the message names logo, never title.
      id = R.id.btnBuyNow;
      LinearLayout btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.btnConsume;
      TextView btnConsume = ViewBindings.findChildViewById(rootView, id);
      if (btnConsume == null) {
        break missingId;
      }

      id = R.id.btnInAppPurchase;
      TextView btnInAppPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnInAppPurchase == null) {
        break missingId;
      }

      id = R.id.btnSubsPurchase;
      TextView btnSubsPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnSubsPurchase == null) {
        break missingId;
      }

      id = R.id.containerOneTimePurchase;
      LinearLayout containerOneTimePurchase = ViewBindings.findChildViewById(rootView, id);
      if (containerOneTimePurchase == null) {
        break missingId;
      }

      id = R.id.containerSubPurchase;
      LinearLayout containerSubPurchase = ViewBindings.findChildViewById(rootView, id);
      if (containerSubPurchase == null) {
        break missingId;
      }

      id = R.id.layBasic;
      LinearLayout layBasic = ViewBindings.findChildViewById(rootView, id);
      if (layBasic == null) {
        break missingId;
      }

      id = R.id.layDiamond;
      LinearLayout layDiamond = ViewBindings.findChildViewById(rootView, id);
      if (layDiamond == null) {
        break missingId;
      }

      id = R.id.layGold;
      LinearLayout layGold = ViewBindings.findChildViewById(rootView, id);
      if (layGold == null) {
        break missingId;
      }

      id = R.id.layMain;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.layNative;
      RelativeLayout layNative = ViewBindings.findChildViewById(rootView, id);
      if (layNative == null) {
        break missingId;
      }

      id = R.id.layOneTime;
      LinearLayout layOneTime = ViewBindings.findChildViewById(rootView, id);
      if (layOneTime == null) {
        break missingId;
      }

      id = R.id.layParentBasic;
      RelativeLayout layParentBasic = ViewBindings.findChildViewById(rootView, id);
      if (layParentBasic == null) {
        break missingId;
      }

      id = R.id.layParentDiamond;
      RelativeLayout layParentDiamond = ViewBindings.findChildViewById(rootView, id);
      if (layParentDiamond == null) {
        break missingId;
      }

      id = R.id.layParentGold;
      RelativeLayout layParentGold = ViewBindings.findChildViewById(rootView, id);
      if (layParentGold == null) {
        break missingId;
      }

      id = R.id.layParentSilver;
      RelativeLayout layParentSilver = ViewBindings.findChildViewById(rootView, id);
      if (layParentSilver == null) {
        break missingId;
      }

      id = R.id.layParentStandard;
      RelativeLayout layParentStandard = ViewBindings.findChildViewById(rootView, id);
      if (layParentStandard == null) {
        break missingId;
      }

      id = R.id.layPurchase;
      LinearLayout layPurchase = ViewBindings.findChildViewById(rootView, id);
      if (layPurchase == null) {
        break missingId;
      }

      id = R.id.laySilver;
      LinearLayout laySilver = ViewBindings.findChildViewById(rootView, id);
      if (laySilver == null) {
        break missingId;
      }

      id = R.id.layStandard;
      LinearLayout layStandard = ViewBindings.findChildViewById(rootView, id);
      if (layStandard == null) {
        break missingId;
      }

      id = R.id.laySuccessOneTimePurchased;
      LinearLayout laySuccessOneTimePurchased = ViewBindings.findChildViewById(rootView, id);
      if (laySuccessOneTimePurchased == null) {
        break missingId;
      }

      id = R.id.layToolbar;
      RelativeLayout layToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layToolbar == null) {
        break missingId;
      }

      id = R.id.laybtnConsume;
      RelativeLayout laybtnConsume = ViewBindings.findChildViewById(rootView, id);
      if (laybtnConsume == null) {
        break missingId;
      }

      id = R.id.laybtnInAppPurchase;
      RelativeLayout laybtnInAppPurchase = ViewBindings.findChildViewById(rootView, id);
      if (laybtnInAppPurchase == null) {
        break missingId;
      }

      id = R.id.laybtnSubsPurchase;
      RelativeLayout laybtnSubsPurchase = ViewBindings.findChildViewById(rootView, id);
      if (laybtnSubsPurchase == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.rdOneTime;
      ImageView rdOneTime = ViewBindings.findChildViewById(rootView, id);
      if (rdOneTime == null) {
        break missingId;
      }

      id = R.id.relativeWhiteSimmerBg;
      RelativeLayout relativeWhiteSimmerBg = ViewBindings.findChildViewById(rootView, id);
      if (relativeWhiteSimmerBg == null) {
        break missingId;
      }

      // The resource name here is shimmer_view_container, the one ID whose spelling differs from
      // its field name, shimmerViewContainer.
      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.termsOfUse;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtBasicFullPrice;
      TextView txtBasicFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtBasicFullPrice == null) {
        break missingId;
      }

      id = R.id.txtBasicOfferLable;
      TextView txtBasicOfferLable = ViewBindings.findChildViewById(rootView, id);
      if (txtBasicOfferLable == null) {
        break missingId;
      }

      id = R.id.txtContract;
      TextView txtContract = ViewBindings.findChildViewById(rootView, id);
      if (txtContract == null) {
        break missingId;
      }

      id = R.id.txtDiamondFullPrice;
      TextView txtDiamondFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtDiamondFullPrice == null) {
        break missingId;
      }

      id = R.id.txtDiamondOfferLable;
      TextView txtDiamondOfferLable = ViewBindings.findChildViewById(rootView, id);
      if (txtDiamondOfferLable == null) {
        break missingId;
      }

      id = R.id.txtGoldFullPrice;
      TextView txtGoldFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtGoldFullPrice == null) {
        break missingId;
      }

      id = R.id.txtGoldOfferLable;
      TextView txtGoldOfferLable = ViewBindings.findChildViewById(rootView, id);
      if (txtGoldOfferLable == null) {
        break missingId;
      }

      id = R.id.txtInStock;
      TextView txtInStock = ViewBindings.findChildViewById(rootView, id);
      if (txtInStock == null) {
        break missingId;
      }

      id = R.id.txtOneTimeOffer;
      TextView txtOneTimeOffer = ViewBindings.findChildViewById(rootView, id);
      if (txtOneTimeOffer == null) {
        break missingId;
      }

      id = R.id.txtOneTimeOfferLable;
      TextView txtOneTimeOfferLable = ViewBindings.findChildViewById(rootView, id);
      if (txtOneTimeOfferLable == null) {
        break missingId;
      }

      id = R.id.txtOneTimePurchaseHeaderText;
      TextView txtOneTimePurchaseHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (txtOneTimePurchaseHeaderText == null) {
        break missingId;
      }

      id = R.id.txtOneTimePurchasePrice;
      TextView txtOneTimePurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOneTimePurchasePrice == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtRestore;
      TextView txtRestore = ViewBindings.findChildViewById(rootView, id);
      if (txtRestore == null) {
        break missingId;
      }

      id = R.id.txtSilverFullPrice;
      TextView txtSilverFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtSilverFullPrice == null) {
        break missingId;
      }

      id = R.id.txtSilverOfferLable;
      TextView txtSilverOfferLable = ViewBindings.findChildViewById(rootView, id);
      if (txtSilverOfferLable == null) {
        break missingId;
      }

      id = R.id.txtSpeed;
      TextView txtSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeed == null) {
        break missingId;
      }

      id = R.id.txtStandardFullPrice;
      TextView txtStandardFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtStandardFullPrice == null) {
        break missingId;
      }

      id = R.id.txtStandardOfferLable;
      TextView txtStandardOfferLable = ViewBindings.findChildViewById(rootView, id);
      if (txtStandardOfferLable == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.txtViewNoCommitTagLine;
      TextView txtViewNoCommitTagLine = ViewBindings.findChildViewById(rootView, id);
      if (txtViewNoCommitTagLine == null) {
        break missingId;
      }

      id = R.id.txtViewRestorePurchase;
      TextView txtViewRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (txtViewRestorePurchase == null) {
        break missingId;
      }

      id = R.id.txtWithdrawal;
      TextView txtWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (txtWithdrawal == null) {
        break missingId;
      }

      id = R.id.viewAllPurchase;
      RelativeLayout viewAllPurchase = ViewBindings.findChildViewById(rootView, id);
      if (viewAllPurchase == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The cast of rootView is the last check
      // that can fail, and the argument order must match the constructor's parameter order
      // exactly.
      return new EthPurchaseFragmentBinding((RelativeLayout) rootView, btnBack, btnBuyNow,
          btnConsume, btnInAppPurchase, btnSubsPurchase, containerOneTimePurchase,
          containerSubPurchase, layBasic, layDiamond, layGold, layMain, layNative, layOneTime,
          layParentBasic, layParentDiamond, layParentGold, layParentSilver, layParentStandard,
          layPurchase, laySilver, layStandard, laySuccessOneTimePurchased, layToolbar,
          laybtnConsume, laybtnInAppPurchase, laybtnSubsPurchase, logo, privacyPolicy, rdOneTime,
          relativeWhiteSimmerBg, shimmerViewContainer, termsOfUse, title, txtBasicFullPrice,
          txtBasicOfferLable, txtContract, txtDiamondFullPrice, txtDiamondOfferLable,
          txtGoldFullPrice, txtGoldOfferLable, txtInStock, txtOneTimeOffer, txtOneTimeOfferLable,
          txtOneTimePurchaseHeaderText, txtOneTimePurchasePrice, txtPrice, txtRestore,
          txtSilverFullPrice, txtSilverOfferLable, txtSpeed, txtStandardFullPrice,
          txtStandardOfferLable, txtUserName, txtViewNoCommitTagLine, txtViewRestorePurchase,
          txtWithdrawal, viewAllPurchase);
    }
    // Turns the numeric ID held in id into its resource name, in the form package:id/entry, for
    // example com.galdenor.aiminers:id/txtPrice. The message then names the view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller can only ever get a fully bound
    // object, or an exception naming the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
