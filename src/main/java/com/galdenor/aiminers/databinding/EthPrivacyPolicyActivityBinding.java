/*
 * Binds the privacy policy layout to a holder with a banner slot, back button, error container,
 * toolbar, title and WebView, all looked up under a RelativeLayout root. inflate loads the layout
 * detached and passes its root to bind. bind either finds all six views and builds the holder, or
 * throws a NullPointerException naming the first missing ID.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

public final class EthPrivacyPolicyActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so the layout can place any widget class at this ID and binding still
   * succeeds.
   */
  @NonNull
  public final View bannerAdView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Bound the same way as the WebView, so both this container and the WebView must exist in the
   * layout even if only one is shown at a time.
   */
  @NonNull
  public final RelativeLayout errorView;

  @NonNull
  public final RelativeLayout layToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webview;

  /**
   * Private; bind is the only caller, and it supplies each view only after a successful lookup.
   */
  private EthPrivacyPolicyActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull View bannerAdView, @NonNull ImageView btnBack, @NonNull RelativeLayout errorView,
      @NonNull RelativeLayout layToolbar, @NonNull TextView title, @NonNull WebView webview) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.btnBack = btnBack;
    this.errorView = errorView;
    this.layToolbar = layToolbar;
    this.title = title;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EthPrivacyPolicyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from its XML attributes until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EthPrivacyPolicyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind sees the new root. Passing parent still lets the root's layout
    // params be resolved against it.
    View root = inflater.inflate(R.layout.eth_privacy_policy_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EthPrivacyPolicyActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // The six lookups run in field order, and id keeps the ID of the one that failed when the
    // block is left early.
    missingId: {
      id = R.id.bannerAdView;
      View bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.errorView;
      RelativeLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.layToolbar;
      RelativeLayout layToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a missing child is reported ahead of
      // a ClassCastException for a root that is not a RelativeLayout.
      return new EthPrivacyPolicyActivityBinding((RelativeLayout) rootView, bannerAdView, btnBack,
          errorView, layToolbar, title, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
