/*
 * Exposes the three required views of the home-button layout: a map-opening card, a drawer icon
 * and a top banner image, all under a RelativeLayout root. inflate builds the tree detached and
 * optionally adds it to parent before calling bind. bind checks each id in turn and builds the
 * binding only when all three are present.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnelia.R;

public final class FragmentHomeButtonBinding implements ViewBinding {
  /**
   * bind casts to RelativeLayout, so this must match the layout's outer element.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnOpenMap;

  @NonNull
  public final ImageView icDrawer;

  @NonNull
  public final ImageView ivTopBanner;

  private FragmentHomeButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView btnOpenMap, @NonNull ImageView icDrawer,
      @NonNull ImageView ivTopBanner) {
    this.rootView = rootView;
    this.btnOpenMap = btnOpenMap;
    this.icDrawer = icDrawer;
    this.ivTopBanner = ivTopBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeButtonBinding bind(@NonNull View rootView) {
    // The lookup order is btn_open_map, ic_drawer, then iv_top_banner; id always holds the one
    // being searched, so a miss reports exactly that view and stops.
    int id;
    missingId: {
      id = R.id.btn_open_map;
      CardView btnOpenMap = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMap == null) {
        break missingId;
      }

      id = R.id.ic_drawer;
      ImageView icDrawer = ViewBindings.findChildViewById(rootView, id);
      if (icDrawer == null) {
        break missingId;
      }

      id = R.id.iv_top_banner;
      ImageView ivTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBanner == null) {
        break missingId;
      }

      return new FragmentHomeButtonBinding((RelativeLayout) rootView, btnOpenMap, icDrawer,
          ivTopBanner);
    }
    // For example, if iv_top_banner is missing, the card and icon found earlier are discarded and
    // the message names the resource name of iv_top_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
