/*
 * Binds the Google Pay layout: a FrameLayout root holding the lnGooglePay LinearLayout. Both
 * inflate overloads inflate the layout and pass its root to bind. bind finds lnGooglePay by id and
 * throws a NullPointerException naming that id when it is absent.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnelia.R;

public final class LayoutGooglePayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout lnGooglePay;

  private LayoutGooglePayBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout lnGooglePay) {
    this.rootView = rootView;
    this.lnGooglePay = lnGooglePay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGooglePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGooglePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.layout_google_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGooglePayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ln_google_pay;
      LinearLayout lnGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (lnGooglePay == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException.
      return new LayoutGooglePayBinding((FrameLayout) rootView, lnGooglePay);
    }
    // id still holds R.id.ln_google_pay here, which turns into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
