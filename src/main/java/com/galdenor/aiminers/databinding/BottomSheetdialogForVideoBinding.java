/*
 * Wraps an inflated view tree whose root is a ConstraintLayout and keeps final references to one
 * progress bar, two text views and one video view, so callers reach them without further id
 * lookups. Both inflate overloads build the tree from one layout resource and pass it to bind.
 * bind resolves each child by id and throws as soon as one is absent. bind can also be called
 * directly on a tree that was inflated elsewhere. The constructor is private, so instances come
 * only from these static factories.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

public final class BottomSheetdialogForVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar WebViewProgressBar;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final VideoView video;

  private BottomSheetdialogForVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar WebViewProgressBar, @NonNull TextView textView6,
      @NonNull TextView tvCancel, @NonNull VideoView video) {
    this.rootView = rootView;
    this.WebViewProgressBar = WebViewProgressBar;
    this.textView6 = textView6;
    this.tvCancel = tvCancel;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetdialogForVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetdialogForVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent generate layout params, and
    // the view is added by hand below; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_sheetdialog_for_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetdialogForVideoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.WebViewProgressBar;
      ProgressBar WebViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (WebViewProgressBar == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown here.
      return new BottomSheetdialogForVideoBinding((ConstraintLayout) rootView,
          WebViewProgressBar, textView6, tvCancel, video);
    }
    // Reached only by a break, with id still holding the failed lookup: a missing tvCancel yields
    // a message ending "id/tvCancel", and video is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
