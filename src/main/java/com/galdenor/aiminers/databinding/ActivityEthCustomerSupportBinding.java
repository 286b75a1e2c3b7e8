/*
 * Wraps the view tree of the activity_eth_customer_support layout so callers reach its views
 * through typed final fields instead of repeated id lookups. Both inflate overloads end in bind,
 * which looks up each required child by id in a fixed order and passes the results to the private
 * constructor. The first id that cannot be found stops the lookups, and bind throws instead of
 * returning a partly filled binding. The root view must be a RelativeLayout, and that same object
 * backs both getRoot and the public rootView field.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

public final class ActivityEthCustomerSupportBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root for this field and for the public rootView
   * field, so both always refer to one object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  /**
   * Typed as plain View, so a view of any class carrying the bannerAdView id satisfies the lookup.
   */
  @NonNull
  public final View bannerAdView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnSubmit;

  @NonNull
  public final ConstraintLayout btnUpload;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView imagselecte;

  @NonNull
  public final ImageView imgUpload;

  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final LinearLayout lay2;

  @NonNull
  public final LinearLayout lay3;

  @NonNull
  public final RelativeLayout layCreate;

  @NonNull
  public final RelativeLayout layToolbar;

  @NonNull
  public final RelativeLayout mainRelative;

  @NonNull
  public final RecyclerView recyclerViewForTicketList;

  /**
   * The same object as getRoot(), not a child found by id; bind fills it from the cast root view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtAttachment;

  @NonNull
  public final TextView txtCreate;

  @NonNull
  public final EditText txtDescription;

  @NonNull
  public final TextView txtList;

  @NonNull
  public final TextView txtMaxLength;

  /**
   * Declared as a RelativeLayout, so callers get a container here, not an editable text field.
   */
  @NonNull
  public final RelativeLayout txtSubject;

  @NonNull
  public final EditText txtTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityEthCustomerSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull View bannerAdView, @NonNull ImageView btnBack, @NonNull LinearLayout btnSubmit,
      @NonNull ConstraintLayout btnUpload, @NonNull ImageView closeDialog,
      @NonNull RelativeLayout imageLayout, @NonNull ImageView imagselecte,
      @NonNull ImageView imgUpload, @NonNull LinearLayout lay1, @NonNull LinearLayout lay2,
      @NonNull LinearLayout lay3, @NonNull RelativeLayout layCreate,
      @NonNull RelativeLayout layToolbar, @NonNull RelativeLayout mainRelative,
      @NonNull RecyclerView recyclerViewForTicketList, @NonNull RelativeLayout rootView2,
      @NonNull ImageView selectedImage, @NonNull Spinner spinnerCategory, @NonNull TextView title,
      @NonNull TextView txtAttachment, @NonNull TextView txtCreate, @NonNull EditText txtDescription,
      @NonNull TextView txtList, @NonNull TextView txtMaxLength, @NonNull RelativeLayout txtSubject,
      @NonNull EditText txtTitle) {
    this.rootView_ = rootView;
    this.bannerAdView = bannerAdView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.btnUpload = btnUpload;
    this.closeDialog = closeDialog;
    this.imageLayout = imageLayout;
    this.imagselecte = imagselecte;
    this.imgUpload = imgUpload;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.layCreate = layCreate;
    this.layToolbar = layToolbar;
    this.mainRelative = mainRelative;
    this.recyclerViewForTicketList = recyclerViewForTicketList;
    this.rootView = rootView2;
    this.selectedImage = selectedImage;
    this.spinnerCategory = spinnerCategory;
    this.title = title;
    this.txtAttachment = txtAttachment;
    this.txtCreate = txtCreate;
    this.txtDescription = txtDescription;
    this.txtList = txtList;
    this.txtMaxLength = txtMaxLength;
    this.txtSubject = txtSubject;
    this.txtTitle = txtTitle;
  }

  /**
   * The covariant RelativeLayout return type saves callers a cast when they need layout-specific
   * methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * With no parent, the inflater cannot derive layout params from a container, and the returned
   * root stays detached.
   */
  @NonNull
  public static ActivityEthCustomerSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEthCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without adding the view, so attaching stays under this method's control.
    View root = inflater.inflate(R.layout.activity_eth_customer_support, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached, so the binding is the
    // same in both cases.
    return bind(root);
  }

  @NonNull
  public static ActivityEthCustomerSupportBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view; for example, if
    // btnSubmit is absent, id stays R.id.btnSubmit and btnUpload is never searched.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the exception below.
    missingId: {
      id = R.id.bannerAdView;
      // findChildViewById searches only the descendants of rootView, never rootView itself; if
      // rootView is not a ViewGroup every lookup returns null, so this first one fails.
      View bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      LinearLayout btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      ConstraintLayout btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imagselecte;
      ImageView imagselecte = ViewBindings.findChildViewById(rootView, id);
      if (imagselecte == null) {
        break missingId;
      }

      id = R.id.imgUpload;
      ImageView imgUpload = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload == null) {
        break missingId;
      }

      id = R.id.lay1;
      LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      LinearLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lay3;
      LinearLayout lay3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.layCreate;
      RelativeLayout layCreate = ViewBindings.findChildViewById(rootView, id);
      if (layCreate == null) {
        break missingId;
      }

      id = R.id.layToolbar;
      RelativeLayout layToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layToolbar == null) {
        break missingId;
      }

      id = R.id.mainRelative;
      RelativeLayout mainRelative = ViewBindings.findChildViewById(rootView, id);
      if (mainRelative == null) {
        break missingId;
      }

      id = R.id.recyclerViewForTicketList;
      // A view with the right id but a class other than the declared type fails here with
      // ClassCastException, not with the missing-view exception.
      RecyclerView recyclerViewForTicketList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewForTicketList == null) {
        break missingId;
      }

      // The cast comes only after fifteen successful lookups, so a non-RelativeLayout root that
      // still holds those children throws ClassCastException here.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      // The remaining lookups continue in the same order, and the first one that fails decides the
      // id named in the error.
      id = R.id.selectedImage;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.spinnerCategory;
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtAttachment;
      TextView txtAttachment = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachment == null) {
        break missingId;
      }

      id = R.id.txtCreate;
      TextView txtCreate = ViewBindings.findChildViewById(rootView, id);
      if (txtCreate == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      EditText txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtList;
      TextView txtList = ViewBindings.findChildViewById(rootView, id);
      if (txtList == null) {
        break missingId;
      }

      id = R.id.txtMaxLength;
      TextView txtMaxLength = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxLength == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      RelativeLayout txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      EditText txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root goes in twice, once for getRoot and
      // once for the public rootView field.
      return new ActivityEthCustomerSupportBinding((RelativeLayout) rootView, bannerAdView, btnBack,
          btnSubmit, btnUpload, closeDialog, imageLayout, imagselecte, imgUpload, lay1, lay2, lay3,
          layCreate, layToolbar, mainRelative, recyclerViewForTicketList, rootView2, selectedImage,
          spinnerCategory, title, txtAttachment, txtCreate, txtDescription, txtList, txtMaxLength,
          txtSubject, txtTitle);
    }
    // A missing view is reported as NullPointerException carrying the full resource name, for
    // example "com.galdenor.aiminers:id/txtTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
