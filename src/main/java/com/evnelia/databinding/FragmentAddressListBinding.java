/*
 * Gives typed access to the four views of the fragment_address_list layout: a back image, a linear
 * progress indicator, the lnAddresses container and an add TextView. The inflate methods and bind
 * share one path that ends in the private constructor. bind either finds all four ids or throws a
 * NullPointerException naming the first one that is absent.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentAddressListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final LinearLayout lnAddresses;

  @NonNull
  public final TextView btnAdd;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private FragmentAddressListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull LinearProgressIndicator linearProgress, @NonNull LinearLayout lnAddresses, @NonNull TextView btnAdd) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.linearProgress = linearProgress;
    this.lnAddresses = lnAddresses;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is inflated without container layout parameters and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind always receives the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.fragment_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first; a failed lookup breaks out with that id still set for the
    // error message.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      LinearProgressIndicator linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.ln_addresses;
      LinearLayout lnAddresses = ViewBindings.findChildViewById(rootView, id);
      if (lnAddresses == null) {
        break missingId;
      }

      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // Requires the root view to be a LinearLayout; anything else throws ClassCastException.
      return new FragmentAddressListBinding((LinearLayout) rootView, ivBack, linearProgress, lnAddresses, btnAdd);
    }
    // Runs only when a lookup has failed. For example, a missing ln_addresses gives a message
    // ending in its id/ln_addresses resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
