/*
 * Wraps the sppiner_item layout, whose root is a single TextView, so binding is just a null check
 * and a cast with no child lookups. inflate creates the view, adds it to a parent on request, and
 * passes it to bind.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdenor.aiminers.R;

public final class SppinerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SppinerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SppinerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SppinerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the manual addView below runs only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sppiner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SppinerItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" rather than inside the constructor or
    // getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a TextView; getRoot later returns this same
    // instance.
    return new SppinerItemBinding((TextView) rootView);
  }
}
