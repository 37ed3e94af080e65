/*
 * Gives typed access to the seven views of the fragment_branch_info layout: a back image, a
 * progress bar and five TextViews. Both inflate overloads inflate the layout unattached and pass
 * the root to bind. bind checks the ids in a fixed order and either builds the binding or throws,
 * using the resource name of the first missing id in its message. The fields hold references only
 * and never change after construction.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnelia.R;

public final class FragmentBranchInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpeningTimes;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvServices;

  /**
   * Only bind calls this, so every parameter has been found to be non-null beforehand.
   */
  private FragmentBranchInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ProgressBar progressBar, @NonNull TextView tvAddress, @NonNull TextView tvName, @NonNull TextView tvOpeningTimes, @NonNull TextView tvPhone, @NonNull TextView tvServices) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvOpeningTimes = tvOpeningTimes;
    this.tvPhone = tvPhone;
    this.tvServices = tvServices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBranchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument inflate with a null parent, so the root is returned with no
    // container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBranchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root; when attachToParent
    // is set, addView attaches it, and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_branch_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBranchInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the exit for failed lookups; only a complete run reaches the return
    // inside it.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so a layout missing both tv_opening_times and tv_services
      // reports only tv_opening_times.
      id = R.id.tv_opening_times;
      TextView tvOpeningTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningTimes == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_services;
      TextView tvServices = ViewBindings.findChildViewById(rootView, id);
      if (tvServices == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other class throws
      // ClassCastException.
      return new FragmentBranchInfoBinding((LinearLayout) rootView, ivBack, progressBar, tvAddress, tvName, tvOpeningTimes, tvPhone, tvServices);
    }
    // Runs only after a break. Example: with tv_phone missing, id holds R.id.tv_phone and the
    // message ends with its id/tv_phone resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
