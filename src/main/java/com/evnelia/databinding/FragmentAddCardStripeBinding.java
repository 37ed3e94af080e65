/*
 * Gives typed access to the seven views of the fragment_add_card_stripe layout, so callers look
 * each one up only once. Both inflate methods end in bind, and callers that already hold an
 * inflated root can call bind directly. bind resolves every required id and builds the instance,
 * or throws naming the first id it could not find. After construction, the public fields and
 * getRoot never change for the life of the binding.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.evnelia.R;

public final class FragmentAddCardStripeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnSave;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final EditText edtCardNumber;

  @NonNull
  public final EditText edtCvc;

  @NonNull
  public final EditText edtExpiry;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null before passing it here.
   */
  private FragmentAddCardStripeBinding(@NonNull LinearLayout rootView, @NonNull CardView btnSave, @NonNull CircularProgressIndicator circularProgress, @NonNull EditText edtCardNumber, @NonNull EditText edtCvc, @NonNull EditText edtExpiry, @NonNull ImageView ivBack, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.circularProgress = circularProgress;
    this.edtCardNumber = edtCardNumber;
    this.edtCvc = edtCvc;
    this.edtExpiry = edtExpiry;
    this.ivBack = ivBack;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCardStripeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout parameters are not resolved against any container
    // and the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCardStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still shapes the layout
    // parameters while the inflated root itself is returned. If attachToParent is true and parent
    // is null, the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_card_stripe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCardStripeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so when a lookup fails and the block is left, id still
      // holds the view that was missing.
      id = R.id.btn_save;
      CardView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      CircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.edt_card_number;
      EditText edtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtCardNumber == null) {
        break missingId;
      }

      id = R.id.edt_cvc;
      EditText edtCvc = ViewBindings.findChildViewById(rootView, id);
      if (edtCvc == null) {
        break missingId;
      }

      id = R.id.edt_expiry;
      EditText edtExpiry = ViewBindings.findChildViewById(rootView, id);
      if (edtExpiry == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast needs the root of the layout to be a LinearLayout; a root of any other class
      // throws ClassCastException here.
      return new FragmentAddCardStripeBinding((LinearLayout) rootView, btnSave, circularProgress, edtCardNumber, edtCvc, edtExpiry, ivBack, tvSave);
    }
    // Reached only through a break. getResourceName turns the integer id into a package:type/entry
    // name, for example ending in id/edt_cvc, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
