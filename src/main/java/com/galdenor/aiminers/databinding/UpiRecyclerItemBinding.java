/*
 * Gives typed access to the views of the upi_recycler_item layout. Both inflate methods end in
 * bind, which finds five required children by id in a fixed order. It passes them with the root to
 * the private constructor, or throws a NullPointerException naming the first id it could not find.
 */
package com.galdenor.aiminers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdenor.aiminers.R;

public final class UpiRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageApp;

  @NonNull
  public final LinearLayout layOut1;

  @NonNull
  public final TextView nameApp;

  @NonNull
  public final ImageView selectBackground;

  /**
   * view1 is typed only as View, so anything beyond the View API needs a cast by the caller.
   */
  @NonNull
  public final View view1;

  private UpiRecyclerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageApp,
      @NonNull LinearLayout layOut1, @NonNull TextView nameApp,
      @NonNull ImageView selectBackground, @NonNull View view1) {
    this.rootView = rootView;
    this.imageApp = imageApp;
    this.layOut1 = layOut1;
    this.nameApp = nameApp;
    this.selectBackground = selectBackground;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpiRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpiRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the item's own root; a given parent still
    // supplies layout params, and addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.upi_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpiRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break leaves it pointing at the missing view.
    missingId: {
      id = R.id.imageApp;
      ImageView imageApp = ViewBindings.findChildViewById(rootView, id);
      if (imageApp == null) {
        break missingId;
      }

      id = R.id.layOut1;
      LinearLayout layOut1 = ViewBindings.findChildViewById(rootView, id);
      if (layOut1 == null) {
        break missingId;
      }

      id = R.id.nameApp;
      TextView nameApp = ViewBindings.findChildViewById(rootView, id);
      if (nameApp == null) {
        break missingId;
      }

      id = R.id.selectBackground;
      ImageView selectBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectBackground == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException instead of the NullPointerException below.
      return new UpiRecyclerItemBinding((RelativeLayout) rootView, imageApp, layOut1, nameApp,
          selectBackground, view1);
    }
    // Only reached by a break; a layout lacking nameApp reports that id, because imageApp and
    // layOut1 were checked and found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
