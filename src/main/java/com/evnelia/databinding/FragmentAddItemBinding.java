/*
 * Gives typed access to the ten views of the fragment_add_item layout: text and edit fields,
 * plus-minus controls, a progress bar and the lnOptionGroups container. Inflation always goes
 * through bind, which checks every id in a fixed order before the private constructor is run. A
 * single missing view stops the whole binding with an exception, so a caller never receives an
 * instance with some fields unset. The root is kept privately and handed out through getRoot,
 * while the child views are public final fields.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnelia.R;

public final class FragmentAddItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final EditText etInstructions;

  @NonNull
  public final TextView imgMinus;

  @NonNull
  public final TextView imgPlus;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lnOptionGroups;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Stores references only; it does not check them, because bind has already rejected any null
   * view.
   */
  private FragmentAddItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd, @NonNull EditText etInstructions, @NonNull TextView imgMinus, @NonNull TextView imgPlus, @NonNull ImageView ivBack, @NonNull LinearLayout lnOptionGroups, @NonNull ProgressBar progressBar, @NonNull TextView tvDescription, @NonNull TextView tvName, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etInstructions = etInstructions;
    this.imgMinus = imgMinus;
    this.imgPlus = imgPlus;
    this.ivBack = ivBack;
    this.lnOptionGroups = lnOptionGroups;
    this.progressBar = progressBar;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back unattached and callers
    // must add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose: a true value would make inflate return the parent
    // instead of the root, and bind would then search the wrong view. Attaching is done by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, with no
    // nested ifs. Success returns from inside the block, so the code after it only runs on
    // failure.
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported; with both btn_add and et_instructions absent, the message names btn_add.
      id = R.id.et_instructions;
      EditText etInstructions = ViewBindings.findChildViewById(rootView, id);
      if (etInstructions == null) {
        break missingId;
      }

      id = R.id.img_minus;
      TextView imgMinus = ViewBindings.findChildViewById(rootView, id);
      if (imgMinus == null) {
        break missingId;
      }

      id = R.id.img_plus;
      TextView imgPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ln_option_groups;
      // findChildViewById is generic, so the view class in the layout must match this local's
      // type; a mismatch throws ClassCastException at this assignment instead of giving null.
      LinearLayout lnOptionGroups = ViewBindings.findChildViewById(rootView, id);
      if (lnOptionGroups == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's outermost element must stay a
      // LinearLayout or this line throws.
      return new FragmentAddItemBinding((LinearLayout) rootView, btnAdd, etInstructions, imgMinus, imgPlus, ivBack, lnOptionGroups, progressBar, tvDescription, tvName, tvQuantity);
    }
    // Example: if tv_description is absent, every earlier lookup succeeds, id is left at
    // R.id.tv_description, and the message ends with that entry's package:id/tv_description name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
