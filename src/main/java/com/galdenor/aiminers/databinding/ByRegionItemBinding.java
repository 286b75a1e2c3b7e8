/*
 * Binds a layout rooted in a RelativeLayout that holds two text views and a nested RelativeLayout.
 * inflate turns the layout resource into views, optionally adds the result to a parent, and always
 * finishes through bind. bind looks up each child by id in a fixed order and either returns a
 * fully populated instance or throws. Because every field is final and non-null once construction
 * succeeds, callers need no null checks on them.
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

public final class ByRegionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView byRegionNumber;

  /**
   * A separate descendant found by id, not the same object as rootView, even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout layRelative;

  @NonNull
  public final TextView txtName;

  private ByRegionItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView byRegionNumber,
      @NonNull RelativeLayout layRelative, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.byRegionNumber = byRegionNumber;
    this.layRelative = layRelative;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ByRegionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ByRegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.by_region_item, parent, false);
    if (attachToParent) {
      // Runs only after inflation, so bind always sees the complete tree whether or not it is
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ByRegionItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.byRegionNumber;
      TextView byRegionNumber = ViewBindings.findChildViewById(rootView, id);
      if (byRegionNumber == null) {
        break missingId;
      }

      id = R.id.layRelative;
      RelativeLayout layRelative = ViewBindings.findChildViewById(rootView, id);
      if (layRelative == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Cast is unchecked before this point, so a root of another type fails here only after all
      // three lookups succeed.
      return new ByRegionItemBinding((RelativeLayout) rootView, byRegionNumber, layRelative,
          txtName);
    }
    // The id in the message is the first child found missing, in the order byRegionNumber,
    // layRelative, txtName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
