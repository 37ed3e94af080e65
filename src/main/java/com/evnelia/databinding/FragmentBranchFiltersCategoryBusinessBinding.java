/*
 * Gives typed access to the six views of the fragment_branch_filters_category_business layout: an
 * apply Button, a back image, a RadioGroup, a sub-category container, a progress bar and a clear
 * text. The inflate methods and bind form one chain that ends in the private constructor, which
 * runs only when every id resolves. Lookups follow a fixed order, and the first one that fails
 * ends bind with a NullPointerException. The fields are final, so the binding stays tied to the
 * one view tree passed to bind.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnelia.R;

public final class FragmentBranchFiltersCategoryBusinessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lnSubCategories;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioGroup rgCategories;

  @NonNull
  public final TextView tvClear;

  /**
   * Private; reached only from bind, after all six views have been found.
   */
  private FragmentBranchFiltersCategoryBusinessBinding(@NonNull LinearLayout rootView, @NonNull
      Button btnApply, @NonNull ImageView ivBack, @NonNull LinearLayout lnSubCategories, @NonNull
      ProgressBar progressBar, @NonNull RadioGroup rgCategories, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.ivBack = ivBack;
    this.lnSubCategories = lnSubCategories;
    this.progressBar = progressBar;
    this.rgCategories = rgCategories;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBranchFiltersCategoryBusinessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add the returned root to a
    // container if it needs one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBranchFiltersCategoryBusinessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned and passed to bind;
    // the later addView handles attaching.
    View root = inflater.inflate(R.layout.fragment_branch_filters_category_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBranchFiltersCategoryBusinessBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming the view it was looking
    // for.
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ln_sub_categories;
      LinearLayout lnSubCategories = ViewBindings.findChildViewById(rootView, id);
      if (lnSubCategories == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The view with this id must be a RadioGroup in the layout, because the generic lookup is
      // cast to the local's type and a different class throws ClassCastException.
      id = R.id.rg_categories;
      RadioGroup rgCategories = ViewBindings.findChildViewById(rootView, id);
      if (rgCategories == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentBranchFiltersCategoryBusinessBinding((LinearLayout) rootView, btnApply,
          ivBack, lnSubCategories, progressBar, rgCategories, tvClear);
    }
    // Example: with rg_categories absent, the first four lookups succeed, id is left at
    // R.id.rg_categories, and the message ends in id/rg_categories.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
