/*
 * Binds the apps_bottomsheet layout: a LinearLayout root holding a cancel ImageButton and a
 * RecyclerView. inflate builds the tree and passes its root to bind. bind requires both children
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

public final class AppsBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cancelPaymentButton;

  /**
   * The same object as rootView; the root LinearLayout is also published under this field.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private AppsBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cancelPaymentButton, @NonNull LinearLayout mainLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancelPaymentButton = cancelPaymentButton;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppsBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root itself; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.apps_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppsBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelPaymentButton;
      ImageButton cancelPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelPaymentButton == null) {
        break missingId;
      }

      // The root is cast between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException after cancelPaymentButton is found and before recycler_view is checked.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // The field recyclerView is bound to the view whose id is recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new AppsBottomsheetBinding((LinearLayout) rootView, cancelPaymentButton, mainLayout,
          recyclerView);
    }
    // id still holds whichever of the two ids failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
