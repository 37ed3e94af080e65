/*
 * Collects the twelve required views of the fragment_home_post_code layout into one holder that
 * cannot be changed after it is built. The views include a Material text field, a Material button,
 * an AppCompat image button and an ImageBadgeView. Inflation goes through inflate, which always
 * finishes in bind, while bind alone serves a root that already exists. bind walks the ids one
 * after another and builds the instance only after every lookup has returned a view of the
 * declared class.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.evnelia.R;

import ru.nikartm.support.ImageBadgeView;

public final class FragmentHomePostCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSearch;

  @NonNull
  public final TextInputEditText etPostCode;

  @NonNull
  public final ImageView icDrawer;

  @NonNull
  public final ImageView imageBottomBanner;

  @NonNull
  public final AppCompatImageButton imageBtnSearch;

  /**
   * Typed as ImageBadgeView, so img_promotions_offers must be that class or a subclass, or binding
   * fails with ClassCastException.
   */
  @NonNull
  public final ImageBadgeView imgPromotionsOffers;

  @NonNull
  public final ImageView ivTopBanner;

  /**
   * Despite the ln prefix, this is a RelativeLayout, and lnContainer below is a ConstraintLayout;
   * casting either one to LinearLayout would fail.
   */
  @NonNull
  public final RelativeLayout lnBusiness;

  @NonNull
  public final ConstraintLayout lnContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDescriptionSearch;

  /**
   * Takes the root plus one argument per field, in field order. bind must keep to exactly this
   * order, because icDrawer, imageBottomBanner and ivTopBanner share the ImageView type and a swap
   * among them would still compile.
   */
  private FragmentHomePostCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSearch, @NonNull TextInputEditText etPostCode,
      @NonNull ImageView icDrawer, @NonNull ImageView imageBottomBanner,
      @NonNull AppCompatImageButton imageBtnSearch, @NonNull ImageBadgeView imgPromotionsOffers,
      @NonNull ImageView ivTopBanner, @NonNull RelativeLayout lnBusiness,
      @NonNull ConstraintLayout lnContainer, @NonNull ProgressBar progressBar,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvDescriptionSearch) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etPostCode = etPostCode;
    this.icDrawer = icDrawer;
    this.imageBottomBanner = imageBottomBanner;
    this.imageBtnSearch = imageBtnSearch;
    this.imgPromotionsOffers = imgPromotionsOffers;
    this.ivTopBanner = ivTopBanner;
    this.lnBusiness = lnBusiness;
    this.lnContainer = lnContainer;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvDescriptionSearch = tvDescriptionSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePostCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the layout_* attributes on the root and leaves the
    // root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePostCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_post_code, parent, false);
    // Attaching here rather than through the inflater keeps root pointing at the layout's own
    // RelativeLayout. When attachToParent is true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePostCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each failed check jumps past the return to the exception code. For example, with btn_search
    // and et_post_code present but ic_drawer absent, id is R.id.ic_drawer at the jump and the
    // remaining nine lookups never run.
    missingId: {
      id = R.id.btn_search;
      MaterialButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_post_code;
      TextInputEditText etPostCode = ViewBindings.findChildViewById(rootView, id);
      if (etPostCode == null) {
        break missingId;
      }

      id = R.id.ic_drawer;
      ImageView icDrawer = ViewBindings.findChildViewById(rootView, id);
      if (icDrawer == null) {
        break missingId;
      }

      id = R.id.image_bottom_banner;
      ImageView imageBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomBanner == null) {
        break missingId;
      }

      // This id is spelled imageBtn_search, mixing case unlike its neighbours, so a layout id
      // written as image_btn_search would not match.
      id = R.id.imageBtn_search;
      AppCompatImageButton imageBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnSearch == null) {
        break missingId;
      }

      id = R.id.img_promotions_offers;
      ImageBadgeView imgPromotionsOffers = ViewBindings.findChildViewById(rootView, id);
      if (imgPromotionsOffers == null) {
        break missingId;
      }

      id = R.id.iv_top_banner;
      ImageView ivTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBanner == null) {
        break missingId;
      }

      id = R.id.ln_business;
      RelativeLayout lnBusiness = ViewBindings.findChildViewById(rootView, id);
      if (lnBusiness == null) {
        break missingId;
      }

      id = R.id.ln_container;
      ConstraintLayout lnContainer = ViewBindings.findChildViewById(rootView, id);
      if (lnContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_description_search;
      TextView tvDescriptionSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionSearch == null) {
        break missingId;
      }

      // All twelve views were found, so every @NonNull field receives a real view; the cast on
      // rootView is the last check and throws if the root is not a RelativeLayout.
      return new FragmentHomePostCodeBinding((RelativeLayout) rootView, btnSearch, etPostCode,
          icDrawer, imageBottomBanner, imageBtnSearch, imgPromotionsOffers, ivTopBanner, lnBusiness,
          lnContainer, progressBar, toolbar, tvDescriptionSearch);
    }
    // getResourceName reports the id as a full resource name, which tells more in a crash log than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
