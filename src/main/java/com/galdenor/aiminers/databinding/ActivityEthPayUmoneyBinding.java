/*
 * Gives typed access to the single WebView in the activity_eth_pay_umoney layout, whose root is a
 * ConstraintLayout. The inflate methods create the tree and pass its root to bind. bind finds
 * payumoney_webview by id and throws a NullPointerException naming that id if it is absent.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

public final class ActivityEthPayUmoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView payumoneyWebview;

  private ActivityEthPayUmoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView payumoneyWebview) {
    this.rootView = rootView;
    this.payumoneyWebview = payumoneyWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEthPayUmoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEthPayUmoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_eth_pay_umoney, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEthPayUmoneyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payumoney_webview;
      WebView payumoneyWebview = ViewBindings.findChildViewById(rootView, id);
      if (payumoneyWebview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree with another root type throws
      // ClassCastException.
      return new ActivityEthPayUmoneyBinding((ConstraintLayout) rootView, payumoneyWebview);
    }
    // Only one id is checked in this method, so any failure message names payumoney_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
