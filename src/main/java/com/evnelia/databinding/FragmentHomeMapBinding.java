/*
 * Gives typed access to the nine required child views of the fragment_home_map layout, whose root
 * must be a RelativeLayout. The two inflate methods create the view tree and hand its root to
 * bind, and bind can also be called directly on a root inflated elsewhere. bind checks every id in
 * a fixed order and either returns a fully populated instance or throws on the first absent view.
 * The object holds no state besides the root and the final view references.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.evnelia.R;

public final class FragmentHomeMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteView;

  @NonNull
  public final CardView btnFind;

  @NonNull
  public final CardView btnOrderCollection;

  @NonNull
  public final CardView btnOrderCurbSide;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final FrameLayout mapContainer;

  /**
   * This field is bound from R.id.tool_bar, unlike the R.id.toolbar used by the other home layouts
   * here, so a layout that uses toolbar would fail to bind.
   */
  @NonNull
  public final MaterialToolbar toolBar;

  private FragmentHomeMapBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteView, @NonNull CardView btnFind,
      @NonNull CardView btnOrderCollection, @NonNull CardView btnOrderCurbSide,
      @NonNull ImageView ivBack, @NonNull ImageView ivPin,
      @NonNull LinearProgressIndicator linearProgress, @NonNull FrameLayout mapContainer,
      @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.autoCompleteView = autoCompleteView;
    this.btnFind = btnFind;
    this.btnOrderCollection = btnOrderCollection;
    this.btnOrderCurbSide = btnOrderCurbSide;
    this.ivBack = ivBack;
    this.ivPin = ivPin;
    this.linearProgress = linearProgress;
    this.mapContainer = mapContainer;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false, so the
    // returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. With true, the inflater would
    // return the parent rather than the layout's root, and bind needs the layout's root. Attaching
    // happens on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_home_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // If btn_find were absent, id would hold R.id.btn_find when the break fires. The message would
    // then name btn_find even if later views such as map_container were also absent.
    missingId: {
      id = R.id.auto_complete_view;
      AutoCompleteTextView autoCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteView == null) {
        break missingId;
      }

      id = R.id.btn_find;
      CardView btnFind = ViewBindings.findChildViewById(rootView, id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.btn_order_collection;
      CardView btnOrderCollection = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderCollection == null) {
        break missingId;
      }

      id = R.id.btn_order_curb_side;
      CardView btnOrderCurbSide = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderCurbSide == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pin;
      ImageView ivPin = ViewBindings.findChildViewById(rootView, id);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      // LinearProgressIndicator is a subclass of ProgressBar, so a plain ProgressBar with this id
      // would fail the cast on this assignment.
      LinearProgressIndicator linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new FragmentHomeMapBinding((RelativeLayout) rootView, autoCompleteView, btnFind,
          btnOrderCollection, btnOrderCurbSide, ivBack, ivPin, linearProgress, mapContainer,
          toolBar);
    }
    // This runs only after a break, so id is always the one that failed; getResourceName gives the
    // readable name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
