/*
 * Holds typed references to the nine views of a branch list row under a LinearLayout root. Either
 * inflate overload inflates the row layout and passes the root to bind. bind looks up each child
 * view by ID in a fixed order and stops at the first one that is absent. The object never changes
 * after construction, so callers read the public fields to fill a row. Nothing is cached between
 * bind calls; each call does its own lookups.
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

public final class ItemBranchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout layoutDeliveryTime;

  @NonNull
  public final LinearLayout layoutReviews;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDeliveryInfo;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvState;

  /**
   * Private so that instances come only from bind, which ensures every argument was found and is
   * non-null.
   */
  private ItemBranchListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBanner,
      @NonNull LinearLayout layoutDeliveryTime, @NonNull LinearLayout layoutReviews, @NonNull
      TextView tvAddress, @NonNull TextView tvDeliveryInfo, @NonNull TextView tvDeliveryTime,
      @NonNull TextView tvName, @NonNull TextView tvRating, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.layoutDeliveryTime = layoutDeliveryTime;
    this.layoutReviews = layoutReviews;
    this.tvAddress = tvAddress;
    this.tvDeliveryInfo = tvDeliveryInfo;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvName = tvName;
    this.tvRating = tvRating;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBranchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBranchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the row root itself rather than the
    // parent; the row is then added by hand when asked, and attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_branch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBranchListBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.iv_banner;
      // findChildViewById searches the views below rootView, not rootView itself; if several IDs
      // are missing, the first in this order, starting with iv_banner, is the one reported.
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.layout_delivery_time;
      LinearLayout layoutDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliveryTime == null) {
        break missingId;
      }

      id = R.id.layout_reviews;
      LinearLayout layoutReviews = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviews == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_delivery_info;
      TextView tvDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.tv_delivery_time;
      TextView tvDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ItemBranchListBinding((LinearLayout) rootView, ivBanner, layoutDeliveryTime,
          layoutReviews, tvAddress, tvDeliveryInfo, tvDeliveryTime, tvName, tvRating, tvState);
    }
    // Turns the numeric ID into its package:type/entry name, so the message names the layout ID,
    // such as tv_state when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
