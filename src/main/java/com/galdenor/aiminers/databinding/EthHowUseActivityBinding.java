/*
 * Binds the how-to-use screen's layout to typed view references. inflate loads the layout and
 * hands its root to bind. bind looks up each required child by ID in a fixed order and only then
 * builds a holder whose fields are final and set once. Callers read the public fields and pass
 * getRoot to whatever displays the screen. If any child is absent, binding stops with a
 * NullPointerException naming that ID, so the layout and this class must list the same views.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

public final class EthHowUseActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so whatever widget class the layout places at this ID binds without a
   * cast.
   */
  @NonNull
  public final View bannerAdView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final RelativeLayout layToolbar;

  /**
   * Same object as the root view, so rootLay and getRoot always return one instance.
   */
  @NonNull
  public final RelativeLayout rootLay;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtHeading;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private EthHowUseActivityBinding(@NonNull RelativeLayout rootView, @NonNull View bannerAdView,
      @NonNull ImageView btnBack, @NonNull AppCompatImageView ivLogo,
      @NonNull RelativeLayout layToolbar, @NonNull RelativeLayout rootLay, @NonNull TextView title,
      @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.btnBack = btnBack;
    this.ivLogo = ivLogo;
    this.layToolbar = layToolbar;
    this.rootLay = rootLay;
    this.title = title;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EthHowUseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its XML width and height attributes; the
    // container it is later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EthHowUseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's XML layout params be resolved against it, while false leaves
    // attaching to the flag below. A true flag therefore needs a non-null parent, or addView
    // fails.
    View root = inflater.inflate(R.layout.eth_how_use_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EthHowUseActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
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

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layToolbar;
      RelativeLayout layToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layToolbar == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, never rootView itself, so the root layout
      // is taken by casting. A root that is not a RelativeLayout throws ClassCastException here,
      // after the four earlier lookups have passed.
      RelativeLayout rootLay = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      return new EthHowUseActivityBinding((RelativeLayout) rootView, bannerAdView, btnBack, ivLogo,
          layToolbar, rootLay, title, txtHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
