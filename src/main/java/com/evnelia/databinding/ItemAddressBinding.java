/*
 * Gives typed access to one address row: an address text, an edit text and a delete icon, inside a
 * LinearLayout root. inflate creates the row and delegates to bind, and callers with an existing
 * root call bind directly. Only three views are looked up. lnContainer is the root itself.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnelia.R;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is the same object as rootView, never a separate child. Changes made through either
   * reference act on the same view.
   */
  @NonNull
  public final LinearLayout lnContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final ImageView ivDelete;

  private ItemAddressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lnContainer, @NonNull TextView tvAddress, @NonNull TextView tvEdit, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.lnContainer = lnContainer;
    this.tvAddress = tvAddress;
    this.tvEdit = tvEdit;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the row is added to it explicitly afterwards when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These lookups are not in alphabetical order. If both tv_edit and iv_delete are missing,
      // tv_edit is reported because it is checked first.
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // rootView is cast once and passed twice, filling both rootView and lnContainer. A root that
      // is not a LinearLayout therefore fails here with ClassCastException.
      return new ItemAddressBinding((LinearLayout) rootView, (LinearLayout) rootView, tvAddress, tvEdit, ivDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
