/*
 * Gives typed access to the six views of the fragment_basket layout, including the rvBasket
 * RecyclerView and the total, empty and delete texts. The inflate overloads inflate the layout and
 * pass its root to bind. bind finds each id in turn and constructs the binding, or throws naming
 * the first absent view. The binding only holds references; filling the list and texts is up to
 * whoever uses it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnelia.R;

public final class FragmentBasketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCheckout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvBasket;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private; bind supplies all six views only after checking each is non-null.
   */
  private FragmentBasketBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCheckout, @NonNull ImageView ivBack, @NonNull RecyclerView rvBasket, @NonNull TextView tvDelete, @NonNull TextView tvEmpty, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnCheckout = btnCheckout;
    this.ivBack = ivBack;
    this.rvBasket = rvBasket;
    this.tvDelete = tvDelete;
    this.tvEmpty = tvEmpty;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root; the explicit
    // addView below performs any attaching.
    View root = inflater.inflate(R.layout.fragment_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasketBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being looked up, so a break leaves the block with
    // the id of the view that failed.
    missingId: {
      id = R.id.btn_checkout;
      TextView btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_basket;
      RecyclerView rvBasket = ViewBindings.findChildViewById(rootView, id);
      if (rvBasket == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The LinearLayout cast requires the layout root to be a LinearLayout, or it throws
      // ClassCastException.
      return new FragmentBasketBinding((LinearLayout) rootView, btnCheckout, ivBack, rvBasket, tvDelete, tvEmpty, tvTotal);
    }
    // Example: if rv_basket is missing but btn_checkout and iv_back exist, the message ends with
    // the id/rv_basket resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
