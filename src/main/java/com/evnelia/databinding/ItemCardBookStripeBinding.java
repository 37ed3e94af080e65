/*
 * Binds a saved-card row with a LinearLayout root holding a delete ImageView, a selection
 * RadioButton and a card TextView. inflate creates the row and passes the root to bind. bind finds
 * the three children in order: delete icon, radio button, card text. The first child not found
 * stops the lookups and produces a NullPointerException naming its ID, so a returned binding
 * always holds all three.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnelia.R;

public final class ItemCardBookStripeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RadioButton rbSelect;

  @NonNull
  public final TextView tvCard;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private ItemCardBookStripeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete, @NonNull RadioButton rbSelect, @NonNull TextView tvCard) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.rbSelect = rbSelect;
    this.tvCard = tvCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBookStripeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBookStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching is a separate addView step that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_card_book_stripe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBookStripeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rb_select;
      // The generic lookup takes its type from the assignment, so a view with rb_select that is
      // not a RadioButton fails with ClassCastException rather than returning null.
      RadioButton rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      return new ItemCardBookStripeBinding((LinearLayout) rootView, ivDelete, rbSelect, tvCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
