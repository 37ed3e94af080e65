/*
 * Wraps the views of the fragment_home_category_circle_rockhero layout in one object, with a typed
 * field for each required view. A caller either inflates the layout through one of the inflate
 * methods or passes an already inflated root to bind. Both paths end in bind, which looks up
 * eleven child views by id and throws if any of them is absent. Once built, the object holds only
 * the root and these final references, which never change afterwards.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.evnelia.R;

public final class FragmentHomeCategoryCircleRockheroBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout. It stays private and is handed out only through
   * getRoot, and it is typed RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icDrawer;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivTopBanner;

  @NonNull
  public final LinearLayout lnBusiness;

  @NonNull
  public final LinearLayout lnCategories;

  @NonNull
  public final LinearLayout lnContainer;

  @NonNull
  public final LinearLayout lnTopBanner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RecyclerView rvBusinessCategory;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * this constructor just stores them.
   */
  private FragmentHomeCategoryCircleRockheroBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icDrawer, @NonNull ImageView ivBackground, @NonNull ImageView ivTopBanner,
      @NonNull LinearLayout lnBusiness, @NonNull LinearLayout lnCategories,
      @NonNull LinearLayout lnContainer, @NonNull LinearLayout lnTopBanner,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlContainer,
      @NonNull RecyclerView rvBusinessCategory, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.icDrawer = icDrawer;
    this.ivBackground = ivBackground;
    this.ivTopBanner = ivTopBanner;
    this.lnBusiness = lnBusiness;
    this.lnCategories = lnCategories;
    this.lnContainer = lnContainer;
    this.lnTopBanner = lnTopBanner;
    this.progressBar = progressBar;
    this.rlContainer = rlContainer;
    this.rvBusinessCategory = rvBusinessCategory;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCategoryCircleRockheroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_* attributes on the root, and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCategoryCircleRockheroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the explicit addView below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_home_category_circle_rockhero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCategoryCircleRockheroBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still holding the id that failed. For
    // example, if ic_drawer is found but iv_background is not, control leaves with id equal to
    // R.id.iv_background and the later checks are skipped, so only the first absent view in this
    // order is reported.
    missingId: {
      id = R.id.ic_drawer;
      // findChildViewById searches the children of rootView, not rootView itself. The assignment
      // throws ClassCastException if a view of another class carries this id.
      ImageView icDrawer = ViewBindings.findChildViewById(rootView, id);
      if (icDrawer == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_top_banner;
      ImageView ivTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBanner == null) {
        break missingId;
      }

      id = R.id.ln_business;
      LinearLayout lnBusiness = ViewBindings.findChildViewById(rootView, id);
      if (lnBusiness == null) {
        break missingId;
      }

      id = R.id.ln_categories;
      LinearLayout lnCategories = ViewBindings.findChildViewById(rootView, id);
      if (lnCategories == null) {
        break missingId;
      }

      id = R.id.ln_container;
      LinearLayout lnContainer = ViewBindings.findChildViewById(rootView, id);
      if (lnContainer == null) {
        break missingId;
      }

      id = R.id.ln_top_banner;
      LinearLayout lnTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (lnTopBanner == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rv_business_category;
      RecyclerView rvBusinessCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvBusinessCategory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragmentHomeCategoryCircleRockheroBinding((RelativeLayout) rootView, icDrawer,
          ivBackground, ivTopBanner, lnBusiness, lnCategories, lnContainer, lnTopBanner,
          progressBar, rlContainer, rvBusinessCategory, toolbar);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message ends with
    // something like id/iv_background instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
