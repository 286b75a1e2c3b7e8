/*
 * Gives typed access to the image_dialog layout: a ConstraintLayout root holding a close ImageView
 * and a SubsamplingScaleImageView preview. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each required child by id and throws a NullPointerException naming the
 * first one that is absent. If both are found, it returns a holder whose final fields and getRoot
 * expose the views.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galdenor.aiminers.R;

public final class ImageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final SubsamplingScaleImageView previewImage;

  private ImageDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeDialog,
      @NonNull SubsamplingScaleImageView previewImage) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be built from it. Attaching is
    // left to the next step, so the binding's root is the layout root and not the parent.
    View root = inflater.inflate(R.layout.image_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the id whose lookup failed, which skips the
    // return and reaches the throw. For example, if closeDialog is found but preview_image is not,
    // the message names preview_image.
    missingId: {
      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.preview_image;
      SubsamplingScaleImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // rootView must itself be the layout's ConstraintLayout root; any other view type makes this
      // cast throw ClassCastException.
      return new ImageDialogBinding((ConstraintLayout) rootView, closeDialog, previewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
