/*
 * Binds the not-found message layout, a RelativeLayout root holding one required TextView. inflate
 * loads it and bind looks up that TextView, throwing a NullPointerException that names the ID if
 * the view is absent.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

public final class EthNotFoundMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView notFoundMessage;

  /**
   * Private, so a holder is built only after bind has found the TextView.
   */
  private EthNotFoundMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView notFoundMessage) {
    this.rootView = rootView;
    this.notFoundMessage = notFoundMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EthNotFoundMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root keeps no XML layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EthNotFoundMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eth_not_found_message, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EthNotFoundMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.notFoundMessage;
      TextView notFoundMessage = ViewBindings.findChildViewById(rootView, id);
      if (notFoundMessage == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A missing TextView is therefore reported
      // first, and a root of another type then throws ClassCastException.
      return new EthNotFoundMessageBinding((RelativeLayout) rootView, notFoundMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
