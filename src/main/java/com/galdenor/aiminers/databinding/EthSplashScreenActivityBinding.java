/*
 * Binds the splash screen layout, whose only looked-up child is a Lottie animation view. inflate
 * creates the tree and passes its root to bind. bind finds that child among the root's descendants
 * and throws a NullPointerException naming its id if it is absent; otherwise it wraps the root.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galdenor.aiminers.R;

public final class EthSplashScreenActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final RelativeLayout rootView;

  private EthSplashScreenActivityBinding(@NonNull RelativeLayout rootView_,
      @NonNull LottieAnimationView loader, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.loader = loader;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static EthSplashScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EthSplashScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment happens separately so that bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.eth_splash_screen_activity, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EthSplashScreenActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, because findChildViewById skips the root; a root
      // of another class throws ClassCastException.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      return new EthSplashScreenActivityBinding((RelativeLayout) rootView, loader, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
