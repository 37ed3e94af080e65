/*
 * Resolves the eight required views of the city-and-area home layout under a RelativeLayout root:
 * a button, a drawer icon, an ImageBadgeView, two LinearLayout rows with their TextViews, and a
 * progress bar. inflate builds the tree detached, optionally attaches it, and passes it to bind.
 * bind looks each id up once in a fixed order and throws on the first absence. The result is an
 * immutable set of references.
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
import ru.nikartm.support.ImageBadgeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnelia.R;

public final class FragmentHomeCityAreaBinding implements ViewBinding {
  /**
   * bind casts the incoming root to RelativeLayout, so a different outer element fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnShowRestaurants;

  @NonNull
  public final ImageView icDrawer;

  /**
   * Typed as ImageBadgeView; findChildViewById returns whatever type the assignment asks for, so
   * an element of another class under img_promotions_offers fails with ClassCastException in bind,
   * not with the missing-view error.
   */
  @NonNull
  public final ImageBadgeView imgPromotionsOffers;

  @NonNull
  public final LinearLayout lnArea;

  @NonNull
  public final LinearLayout lnCity;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCity;

  /**
   * Reached only from bind after every lookup has returned non-null, so none of these arguments is
   * ever null.
   */
  private FragmentHomeCityAreaBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnShowRestaurants,
      @NonNull ImageView icDrawer,
      @NonNull ImageBadgeView imgPromotionsOffers,
      @NonNull LinearLayout lnArea,
      @NonNull LinearLayout lnCity,
      @NonNull ProgressBar progressBar,
      @NonNull TextView tvArea,
      @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.btnShowRestaurants = btnShowRestaurants;
    this.icDrawer = icDrawer;
    this.imgPromotionsOffers = imgPromotionsOffers;
    this.lnArea = lnArea;
    this.lnCity = lnCity;
    this.progressBar = progressBar;
    this.tvArea = tvArea;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCityAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCityAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_city_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCityAreaBinding bind(@NonNull View rootView) {
    // Set before each search so that, on a break, it names the failing view; the order is
    // btn_show_restaurants, ic_drawer, img_promotions_offers, ln_area, ln_city, progress_bar,
    // tv_area, tv_city.
    int id;
    missingId: {
      id = R.id.btn_show_restaurants;
      Button btnShowRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (btnShowRestaurants == null) {
        break missingId;
      }

      id = R.id.ic_drawer;
      ImageView icDrawer = ViewBindings.findChildViewById(rootView, id);
      if (icDrawer == null) {
        break missingId;
      }

      id = R.id.img_promotions_offers;
      ImageBadgeView imgPromotionsOffers = ViewBindings.findChildViewById(rootView, id);
      if (imgPromotionsOffers == null) {
        break missingId;
      }

      id = R.id.ln_area;
      LinearLayout lnArea = ViewBindings.findChildViewById(rootView, id);
      if (lnArea == null) {
        break missingId;
      }

      id = R.id.ln_city;
      LinearLayout lnCity = ViewBindings.findChildViewById(rootView, id);
      if (lnCity == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      return new FragmentHomeCityAreaBinding((RelativeLayout) rootView, btnShowRestaurants, icDrawer, imgPromotionsOffers, lnArea, lnCity, progressBar, tvArea, tvCity);
    }
    // For example, if ln_city and tv_area are both absent, the search stops at ln_city, and only
    // ln_city appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
