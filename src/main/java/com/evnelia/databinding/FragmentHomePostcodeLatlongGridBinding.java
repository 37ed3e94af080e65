/*
 * Holds direct references to the thirteen required views of the
 * fragment_home_postcode_latlong_grid layout under a RelativeLayout root. Among them are a
 * RecyclerView, a Button and five LinearLayout sections. Callers get an instance only through the
 * static factories. inflate creates the tree and delegates to bind, and bind checks each id in
 * sequence before calling the private constructor. The instance stores nothing but these
 * references and exposes the root through getRoot.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.evnelia.R;

public final class FragmentHomePostcodeLatlongGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChangePostcode;

  @NonNull
  public final ImageView icDrawer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivTopBanner;

  @NonNull
  public final LinearLayout lnBusiness;

  @NonNull
  public final LinearLayout lnContainer;

  /**
   * Found and stored like the rest; nothing in this class sets visibility, so showing or hiding
   * this section is up to the caller.
   */
  @NonNull
  public final LinearLayout lnNoStores;

  @NonNull
  public final LinearLayout lnTitle;

  @NonNull
  public final LinearLayout lnTopBanner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvBusinessCategory;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Thirteen view arguments follow the root. Five are LinearLayout and three are ImageView, so the
   * argument order in bind is the only thing that matches each view to its field.
   */
  private FragmentHomePostcodeLatlongGridBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnChangePostcode, @NonNull ImageView icDrawer, @NonNull ImageView ivArrow,
      @NonNull ImageView ivTopBanner, @NonNull LinearLayout lnBusiness,
      @NonNull LinearLayout lnContainer, @NonNull LinearLayout lnNoStores,
      @NonNull LinearLayout lnTitle, @NonNull LinearLayout lnTopBanner,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvBusinessCategory,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnChangePostcode = btnChangePostcode;
    this.icDrawer = icDrawer;
    this.ivArrow = ivArrow;
    this.ivTopBanner = ivTopBanner;
    this.lnBusiness = lnBusiness;
    this.lnContainer = lnContainer;
    this.lnNoStores = lnNoStores;
    this.lnTitle = lnTitle;
    this.lnTopBanner = lnTopBanner;
    this.progressBar = progressBar;
    this.rvBusinessCategory = rvBusinessCategory;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePostcodeLatlongGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the addView branch below is never
    // taken on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePostcodeLatlongGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Passing true would return
    // the parent instead, and bind would then search the wrong tree and cast the parent.
    View root = inflater.inflate(R.layout.fragment_home_postcode_latlong_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePostcodeLatlongGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The label lets any lookup exit straight to the error path. For example, if only tv_title is
    // absent, twelve lookups succeed, the last one sets id to R.id.tv_title and breaks, and
    // nothing is constructed.
    missingId: {
      id = R.id.btn_change_postcode;
      // The field is typed Button, so a MaterialButton in the layout would still bind because it
      // extends Button, but an ImageButton would not.
      Button btnChangePostcode = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePostcode == null) {
        break missingId;
      }

      id = R.id.ic_drawer;
      ImageView icDrawer = ViewBindings.findChildViewById(rootView, id);
      if (icDrawer == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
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

      id = R.id.ln_container;
      LinearLayout lnContainer = ViewBindings.findChildViewById(rootView, id);
      if (lnContainer == null) {
        break missingId;
      }

      id = R.id.ln_no_stores;
      LinearLayout lnNoStores = ViewBindings.findChildViewById(rootView, id);
      if (lnNoStores == null) {
        break missingId;
      }

      id = R.id.ln_title;
      LinearLayout lnTitle = ViewBindings.findChildViewById(rootView, id);
      if (lnTitle == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The instance is built only after all thirteen checks pass, so a returned binding never has
      // a null view field.
      return new FragmentHomePostcodeLatlongGridBinding((RelativeLayout) rootView, btnChangePostcode,
          icDrawer, ivArrow, ivTopBanner, lnBusiness, lnContainer, lnNoStores, lnTitle, lnTopBanner,
          progressBar, rvBusinessCategory, toolbar, tvTitle);
    }
    // id is the lookup that failed; its resource name is appended to the message so the log shows
    // which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
