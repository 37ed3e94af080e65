package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnelia.R;

public final class ItemBasketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox basketCheckBox;

  @NonNull
  public final View basketFirstLine;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final ImageView imgPlus;

  @NonNull
  public final LinearLayout lnInstruction;

  @NonNull
  public final LinearLayout quantityContainer;

  @NonNull
  public final LinearLayout subContainer;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvNameOptionGroup;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvQuantityTitle;

  private ItemBasketBinding(@NonNull LinearLayout rootView, @NonNull CheckBox basketCheckBox, @NonNull View basketFirstLine, @NonNull ImageView delete, @NonNull ImageView imgMinus, @NonNull ImageView imgPlus, @NonNull LinearLayout lnInstruction, @NonNull LinearLayout quantityContainer, @NonNull LinearLayout subContainer, @NonNull TextView tvInstruction, @NonNull TextView tvNameOptionGroup, @NonNull TextView tvPrice, @NonNull TextView tvQuantity, @NonNull TextView tvQuantityTitle) {
    this.rootView = rootView;
    this.basketCheckBox = basketCheckBox;
    this.basketFirstLine = basketFirstLine;
    this.delete = delete;
    this.imgMinus = imgMinus;
    this.imgPlus = imgPlus;
    this.lnInstruction = lnInstruction;
    this.quantityContainer = quantityContainer;
    this.subContainer = subContainer;
    this.tvInstruction = tvInstruction;
    this.tvNameOptionGroup = tvNameOptionGroup;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
    this.tvQuantityTitle = tvQuantityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.basket_check_box;
      CheckBox basketCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (basketCheckBox == null) {
        break missingId;
      }

      id = R.id.basket_first_line;
      View basketFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (basketFirstLine == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.img_minus;
      ImageView imgMinus = ViewBindings.findChildViewById(rootView, id);
      if (imgMinus == null) {
        break missingId;
      }

      id = R.id.img_plus;
      ImageView imgPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.ln_instruction;
      LinearLayout lnInstruction = ViewBindings.findChildViewById(rootView, id);
      if (lnInstruction == null) {
        break missingId;
      }

      id = R.id.quantity_container;
      LinearLayout quantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityContainer == null) {
        break missingId;
      }

      id = R.id.sub_container;
      LinearLayout subContainer = ViewBindings.findChildViewById(rootView, id);
      if (subContainer == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_name_option_group;
      TextView tvNameOptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOptionGroup == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_quantity_title;
      TextView tvQuantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityTitle == null) {
        break missingId;
      }

      return new ItemBasketBinding((LinearLayout) rootView, basketCheckBox, basketFirstLine, delete, imgMinus, imgPlus, lnInstruction, quantityContainer, subContainer, tvInstruction, tvNameOptionGroup, tvPrice, tvQuantity, tvQuantityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
