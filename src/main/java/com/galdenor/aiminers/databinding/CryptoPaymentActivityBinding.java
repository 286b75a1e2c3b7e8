/*
 * Binds a large layout rooted in a ConstraintLayout. It exposes buttons, image views, nested
 * layouts, an editable text field, a Lottie animation view and several text views as final fields.
 * inflate creates the tree from one layout resource and delegates to bind. bind fetches
 * twenty-four descendants by id in alphabetical field order and reuses the root itself for one
 * more field. The first absent view aborts binding with a NullPointerException that names its
 * resource. A successful bind therefore guarantees that every field refers to a live view in the
 * same tree as getRoot.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galdenor.aiminers.R;

public final class CryptoPaymentActivityBinding implements ViewBinding {
  /**
   * The same object as container, and the one returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Declared as a RelativeLayout rather than a Button, so a click handler must be set on the
   * layout itself.
   */
  @NonNull
  public final RelativeLayout btnUpload;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  /**
   * Not looked up by id, because bind assigns the root view to it, so container and rootView are
   * always identical.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView imgUpload;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBarCode;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final ConstraintLayout lay2;

  @NonNull
  public final LinearLayout lay3;

  /**
   * A LottieAnimationView from the Lottie library, so the library must be on the classpath for
   * this layout to inflate.
   */
  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final TextView textView5;

  /**
   * AppCompatEditText, the one editable field here, so text a user types is read from it.
   */
  @NonNull
  public final AppCompatEditText transactionId;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAttachment;

  @NonNull
  public final TextView tvCoinName;

  @NonNull
  public final TextView tvHPC;

  /**
   * Parameter order matches the field order and the argument list in bind; adding a view means
   * updating all three consistently.
   */
  private CryptoPaymentActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull RelativeLayout btnUpload, @NonNull ImageView close,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout1,
      @NonNull ConstraintLayout container, @NonNull RelativeLayout imageLayout,
      @NonNull ImageView imgUpload, @NonNull ImageView ivBack, @NonNull ImageView ivBarCode,
      @NonNull ImageView ivCopy, @NonNull ImageView ivHistory, @NonNull LinearLayout lay1,
      @NonNull ConstraintLayout lay2, @NonNull LinearLayout lay3,
      @NonNull LottieAnimationView loader, @NonNull LinearLayout mainView,
      @NonNull ImageView selectedImage, @NonNull TextView textView5,
      @NonNull AppCompatEditText transactionId, @NonNull TextView tvAddress,
      @NonNull TextView tvAmount, @NonNull TextView tvAttachment, @NonNull TextView tvCoinName,
      @NonNull TextView tvHPC) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnUpload = btnUpload;
    this.close = close;
    this.constraintLayout = constraintLayout;
    this.constraintLayout1 = constraintLayout1;
    this.container = container;
    this.imageLayout = imageLayout;
    this.imgUpload = imgUpload;
    this.ivBack = ivBack;
    this.ivBarCode = ivBarCode;
    this.ivCopy = ivCopy;
    this.ivHistory = ivHistory;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.loader = loader;
    this.mainView = mainView;
    this.selectedImage = selectedImage;
    this.textView5 = textView5;
    this.transactionId = transactionId;
    this.tvAddress = tvAddress;
    this.tvAmount = tvAmount;
    this.tvAttachment = tvAttachment;
    this.tvCoinName = tvCoinName;
    this.tvHPC = tvHPC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CryptoPaymentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment, so the root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CryptoPaymentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root itself
    // and not the parent, which bind needs.
    View root = inflater.inflate(R.layout.crypto_payment_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any lookup
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CryptoPaymentActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      RelativeLayout btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      // Runs after the first five lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here only when those views exist; otherwise the earlier missing id is
      // reported instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imgUpload;
      ImageView imgUpload = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBarCode;
      ImageView ivBarCode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarCode == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.lay1;
      LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      ConstraintLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lay3;
      LinearLayout lay3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.selectedImage;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.transactionId;
      AppCompatEditText transactionId = ViewBindings.findChildViewById(rootView, id);
      if (transactionId == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The resource id is tv_attachment while the field is tvAttachment, so a missing view is
      // reported under the underscore name.
      id = R.id.tv_attachment;
      TextView tvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachment == null) {
        break missingId;
      }

      id = R.id.tvCoinName;
      TextView tvCoinName = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinName == null) {
        break missingId;
      }

      id = R.id.tvHPC;
      TextView tvHPC = ViewBindings.findChildViewById(rootView, id);
      if (tvHPC == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups found views, so every argument is non-null.
      return new CryptoPaymentActivityBinding((ConstraintLayout) rootView, btnSubmit, btnUpload,
          close, constraintLayout, constraintLayout1, container, imageLayout, imgUpload, ivBack,
          ivBarCode, ivCopy, ivHistory, lay1, lay2, lay3, loader, mainView, selectedImage, textView5,
          transactionId, tvAddress, tvAmount, tvAttachment, tvCoinName, tvHPC);
    }
    // id holds the id of the view that triggered the break; if both lay2 and tvHPC are missing,
    // only lay2 is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
