/*
 * Binds the activity_eth_view_ticket layout, a ticket screen with a message list, a text input,
 * send and upload images and a selected-image preview, to typed final fields. Both inflate methods
 * end in bind. bind looks up each required view by id in a fixed order inside a labeled block. The
 * first lookup that returns null ends the block, and the stored id is turned into the text of a
 * NullPointerException. Only when every view is found does the private constructor run, so each
 * public field of a returned binding is non-null.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

public final class ActivityEthViewTicketBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also published through the public rootView field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RelativeLayout ImageSelectedView;

  @NonNull
  public final View bannerAdView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ImageView cancelSelectedImage;

  @NonNull
  public final EditText inputMessage;

  @NonNull
  public final RelativeLayout layToolbar;

  @NonNull
  public final RecyclerView recyclerViewForMessage;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final TextView txtCategory;

  /**
   * Typed as AppCompatButton, so the view with id txtStatus must be an AppCompatButton or
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton txtStatus;

  @NonNull
  public final TextView txtTicketId;

  @NonNull
  public final ImageView uploadPhotos;

  /**
   * Private; bind is the only caller and passes each view only after its null check.
   */
  private ActivityEthViewTicketBinding(@NonNull RelativeLayout rootView_,
      @NonNull RelativeLayout ImageSelectedView, @NonNull View bannerAdView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView btnBack, @NonNull ImageView btnSend,
      @NonNull ImageView cancelSelectedImage, @NonNull EditText inputMessage,
      @NonNull RelativeLayout layToolbar, @NonNull RecyclerView recyclerViewForMessage,
      @NonNull RelativeLayout rootView, @NonNull ImageView selectedImage,
      @NonNull TextView txtCategory, @NonNull AppCompatButton txtStatus,
      @NonNull TextView txtTicketId, @NonNull ImageView uploadPhotos) {
    this.rootView_ = rootView_;
    this.ImageSelectedView = ImageSelectedView;
    this.bannerAdView = bannerAdView;
    this.bottomLayout = bottomLayout;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.cancelSelectedImage = cancelSelectedImage;
    this.inputMessage = inputMessage;
    this.layToolbar = layToolbar;
    this.recyclerViewForMessage = recyclerViewForMessage;
    this.rootView = rootView;
    this.selectedImage = selectedImage;
    this.txtCategory = txtCategory;
    this.txtStatus = txtStatus;
    this.txtTicketId = txtTicketId;
    this.uploadPhotos = uploadPhotos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityEthViewTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is not attached anywhere until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEthViewTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies LayoutParams and bind receives the
    // layout's own root; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_eth_view_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEthViewTicketBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so leaving the block early keeps the id of the
    // view that was missing. With inputMessage absent, the break occurs with id equal to
    // R.id.inputMessage, and layToolbar and the later views are never searched.
    missingId: {
      id = R.id.ImageSelectedView;
      RelativeLayout ImageSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (ImageSelectedView == null) {
        break missingId;
      }

      id = R.id.bannerAdView;
      View bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cancelSelectedImage;
      ImageView cancelSelectedImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelSelectedImage == null) {
        break missingId;
      }

      id = R.id.inputMessage;
      // findChildViewById is generic, so the type comes from this variable; an element of another
      // type throws ClassCastException at the assignment instead of taking the missing-view path.
      EditText inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.layToolbar;
      RelativeLayout layToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerViewForMessage;
      RecyclerView recyclerViewForMessage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewForMessage == null) {
        break missingId;
      }

      // The root is cast, not searched by id; it becomes both getRoot's value and the rootView
      // field.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.selectedImage;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.txtCategory;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      AppCompatButton txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTicketId;
      TextView txtTicketId = ViewBindings.findChildViewById(rootView, id);
      if (txtTicketId == null) {
        break missingId;
      }

      id = R.id.uploadPhotos;
      ImageView uploadPhotos = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotos == null) {
        break missingId;
      }

      return new ActivityEthViewTicketBinding((RelativeLayout) rootView, ImageSelectedView,
          bannerAdView, bottomLayout, btnBack, btnSend, cancelSelectedImage, inputMessage,
          layToolbar, recyclerViewForMessage, rootLayout, selectedImage, txtCategory, txtStatus,
          txtTicketId, uploadPhotos);
    }
    // Converts the remembered id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
