/*
 * Binds the fragment_business_sub_category layout to three typed fields: a back image, a
 * RecyclerView and a title text. Inflation always goes through bind, which finds each view by id
 * under the root and stops at the first absent one to throw. Otherwise it passes all three views
 * to the private constructor, along with the root cast to LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnelia.R;

public final class FragmentBusinessSubCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RecyclerView rvBusinessCategory;

  @NonNull
  public final TextView tvTitle;

  private FragmentBusinessSubCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icBack, @NonNull RecyclerView rvBusinessCategory,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.rvBusinessCategory = rvBusinessCategory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build LayoutParams for the root element, so its
    // XML width and height are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_business_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessSubCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.rv_business_category;
      RecyclerView rvBusinessCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvBusinessCategory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentBusinessSubCategoryBinding((LinearLayout) rootView, icBack,
          rvBusinessCategory, tvTitle);
    }
    // Reached only by a break out of the labeled block, so id names the first absent view, and the
    // thrown message carries its full resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
