/*
 * Binds a checkout option row: a LinearLayout root containing a container LinearLayout, a
 * RadioButton, a name TextView and a divider View. bind looks up the four children in the order
 * container, radio, name, divider, and builds the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first absent ID. The inflate overloads produce the root
 * and delegate to bind.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnelia.R;

public final class ItemCheckoutRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout radioContainer;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View divider;

  private ItemCheckoutRadioBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout radioContainer, @NonNull RadioButton radio, @NonNull TextView tvName, @NonNull View divider) {
    this.rootView = rootView;
    this.radioContainer = radioContainer;
    this.radio = radio;
    this.tvName = tvName;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout parameters from parent
    // without being added to it yet.
    View root = inflater.inflate(R.layout.item_checkout_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio_container;
      LinearLayout radioContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioContainer == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as plain View, so a view of any type with this ID is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemCheckoutRadioBinding((LinearLayout) rootView, radioContainer, radio, tvName, divider);
    }
    // Runs only after a break; id holds the failed lookup's ID, for example divider when the first
    // three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
