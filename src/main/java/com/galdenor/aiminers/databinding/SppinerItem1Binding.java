/*
 * Wraps the sppiner_item1 layout, whose root is itself a TextView, so bind needs no child lookups
 * and only casts the root. inflate creates the view, optionally adds it to a parent, and passes it
 * to bind.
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

public final class SppinerItem1Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SppinerItem1Binding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SppinerItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the TextView is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SppinerItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.sppiner_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SppinerItem1Binding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null root is caught here and fails with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView; this view is both the root
    // and the only bound view.
    return new SppinerItem1Binding((TextView) rootView);
  }
}
