/*
 * Binds the order-summary layout: thirty-eight required views and one nested binding, under a
 * LinearLayout root. inflate builds the tree detached, attaches it only when asked, and hands the
 * root to bind. bind walks the ids in alphabetical order and builds the nested
 * LayoutGooglePayBinding as soon as its container view is found, before the remaining lookups. The
 * first absent id stops the walk and is named in the exception. Only after every lookup succeeds
 * does the private constructor store all references, so a caller never sees a partly filled
 * binding.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.evnelia.R;

public final class FragmentOrderSummaryBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's outer element must stay that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding rather than the raw view, so callers reach the included layout's
   * children through this field.
   */
  @NonNull
  public final LayoutGooglePayBinding btnGooglePay;

  @NonNull
  public final CardView btnSubmitOrder;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final LinearLayout instructionContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lnDeliveryCharge;

  @NonNull
  public final LinearLayout lnDriverTip;

  @NonNull
  public final LinearLayout lnDuplicateIdempotencykey;

  @NonNull
  public final LinearLayout lnErrorMessage;

  @NonNull
  public final LinearLayout lnOrderDiscount;

  @NonNull
  public final LinearLayout lnOrderPromoCode;

  @NonNull
  public final LinearLayout lnServiceFees;

  @NonNull
  public final LinearLayout lnSurCharge;

  @NonNull
  public final LinearLayout lnTaxes;

  @NonNull
  public final LinearLayout lnTip;

  @NonNull
  public final LinearLayout lnVipDiscount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvDeliveryCharge;

  @NonNull
  public final TextView tvDriverTip;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvInstructionTitle;

  @NonNull
  public final TextView tvOrderDiscount;

  @NonNull
  public final TextView tvOrderPromoCode;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvProcessNewOrder;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvSubmitBtn;

  @NonNull
  public final TextView tvSurCharge;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitleButton;

  @NonNull
  public final TextView tvTitleDuplicate;

  @NonNull
  public final TextView tvTitleTime;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Declared as CardView, so the element with tv_try_again must be a CardView for the lookup in
   * bind to succeed.
   */
  @NonNull
  public final CardView tvTryAgain;

  @NonNull
  public final TextView tvViewLastOrder;

  @NonNull
  public final TextView tvVipDiscount;

  /**
   * Most parameters share the types TextView or LinearLayout, so two swapped arguments still
   * compile and bind the wrong views; the argument order in bind must match this list exactly.
   */
  private FragmentOrderSummaryBinding(@NonNull LinearLayout rootView, @NonNull LayoutGooglePayBinding btnGooglePay, @NonNull CardView btnSubmitOrder, @NonNull CircularProgressIndicator circularProgress, @NonNull LinearLayout instructionContainer, @NonNull ImageView ivBack, @NonNull LinearLayout lnDeliveryCharge, @NonNull LinearLayout lnDriverTip, @NonNull LinearLayout lnDuplicateIdempotencykey, @NonNull LinearLayout lnErrorMessage, @NonNull LinearLayout lnOrderDiscount, @NonNull LinearLayout lnOrderPromoCode, @NonNull LinearLayout lnServiceFees, @NonNull LinearLayout lnSurCharge, @NonNull LinearLayout lnTaxes, @NonNull LinearLayout lnTip, @NonNull LinearLayout lnVipDiscount, @NonNull RecyclerView recyclerView, @NonNull TextView tvDelivery, @NonNull TextView tvDeliveryCharge, @NonNull TextView tvDriverTip, @NonNull TextView tvErrorMessage, @NonNull TextView tvInstruction, @NonNull TextView tvInstructionTitle, @NonNull TextView tvOrderDiscount, @NonNull TextView tvOrderPromoCode, @NonNull TextView tvPaymentType, @NonNull TextView tvProcessNewOrder, @NonNull TextView tvSubTotal, @NonNull TextView tvSubmitBtn, @NonNull TextView tvSurCharge, @NonNull TextView tvTip, @NonNull TextView tvTitleButton, @NonNull TextView tvTitleDuplicate, @NonNull TextView tvTitleTime, @NonNull TextView tvTotalPrice, @NonNull CardView tvTryAgain, @NonNull TextView tvViewLastOrder, @NonNull TextView tvVipDiscount) {
    this.rootView = rootView;
    this.btnGooglePay = btnGooglePay;
    this.btnSubmitOrder = btnSubmitOrder;
    this.circularProgress = circularProgress;
    this.instructionContainer = instructionContainer;
    this.ivBack = ivBack;
    this.lnDeliveryCharge = lnDeliveryCharge;
    this.lnDriverTip = lnDriverTip;
    this.lnDuplicateIdempotencykey = lnDuplicateIdempotencykey;
    this.lnErrorMessage = lnErrorMessage;
    this.lnOrderDiscount = lnOrderDiscount;
    this.lnOrderPromoCode = lnOrderPromoCode;
    this.lnServiceFees = lnServiceFees;
    this.lnSurCharge = lnSurCharge;
    this.lnTaxes = lnTaxes;
    this.lnTip = lnTip;
    this.lnVipDiscount = lnVipDiscount;
    this.recyclerView = recyclerView;
    this.tvDelivery = tvDelivery;
    this.tvDeliveryCharge = tvDeliveryCharge;
    this.tvDriverTip = tvDriverTip;
    this.tvErrorMessage = tvErrorMessage;
    this.tvInstruction = tvInstruction;
    this.tvInstructionTitle = tvInstructionTitle;
    this.tvOrderDiscount = tvOrderDiscount;
    this.tvOrderPromoCode = tvOrderPromoCode;
    this.tvPaymentType = tvPaymentType;
    this.tvProcessNewOrder = tvProcessNewOrder;
    this.tvSubTotal = tvSubTotal;
    this.tvSubmitBtn = tvSubmitBtn;
    this.tvSurCharge = tvSurCharge;
    this.tvTip = tvTip;
    this.tvTitleButton = tvTitleButton;
    this.tvTitleDuplicate = tvTitleDuplicate;
    this.tvTitleTime = tvTitleTime;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTryAgain = tvTryAgain;
    this.tvViewLastOrder = tvViewLastOrder;
    this.tvVipDiscount = tvVipDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.fragment_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderSummaryBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so a break reports the exact view that failed; the
    // walk is alphabetical, from btn_google_pay to tv_vip_discount.
    int id;
    missingId: {
      id = R.id.btn_google_pay;
      // Looked up as a plain View because only the nested binding built from it is stored.
      View btnGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (btnGooglePay == null) {
        break missingId;
      }
      // Built immediately after its container is found and before any other lookup, with the found
      // view as its root.
      LayoutGooglePayBinding binding_btnGooglePay = LayoutGooglePayBinding.bind(btnGooglePay);

      id = R.id.btn_submit_order;
      CardView btnSubmitOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitOrder == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      CircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.instruction_container;
      LinearLayout instructionContainer = ViewBindings.findChildViewById(rootView, id);
      if (instructionContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // These LinearLayout lookups follow the same pattern; for example, if ln_taxes is absent,
      // the eleven views and the nested binding built so far are discarded, and the throw names
      // ln_taxes.
      id = R.id.ln_delivery_charge;
      LinearLayout lnDeliveryCharge = ViewBindings.findChildViewById(rootView, id);
      if (lnDeliveryCharge == null) {
        break missingId;
      }

      id = R.id.ln_driver_tip;
      LinearLayout lnDriverTip = ViewBindings.findChildViewById(rootView, id);
      if (lnDriverTip == null) {
        break missingId;
      }

      id = R.id.ln_duplicate_idempotencykey;
      LinearLayout lnDuplicateIdempotencykey = ViewBindings.findChildViewById(rootView, id);
      if (lnDuplicateIdempotencykey == null) {
        break missingId;
      }

      id = R.id.ln_error_message;
      LinearLayout lnErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (lnErrorMessage == null) {
        break missingId;
      }

      id = R.id.ln_order_discount;
      LinearLayout lnOrderDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lnOrderDiscount == null) {
        break missingId;
      }

      id = R.id.ln_order_promo_code;
      LinearLayout lnOrderPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (lnOrderPromoCode == null) {
        break missingId;
      }

      id = R.id.ln_service_fees;
      LinearLayout lnServiceFees = ViewBindings.findChildViewById(rootView, id);
      if (lnServiceFees == null) {
        break missingId;
      }

      id = R.id.ln_sur_charge;
      LinearLayout lnSurCharge = ViewBindings.findChildViewById(rootView, id);
      if (lnSurCharge == null) {
        break missingId;
      }

      id = R.id.ln_taxes;
      LinearLayout lnTaxes = ViewBindings.findChildViewById(rootView, id);
      if (lnTaxes == null) {
        break missingId;
      }

      id = R.id.ln_tip;
      LinearLayout lnTip = ViewBindings.findChildViewById(rootView, id);
      if (lnTip == null) {
        break missingId;
      }

      id = R.id.ln_vip_discount;
      LinearLayout lnVipDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lnVipDiscount == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The TextView lookups begin here; each is typed by its assignment, so an element of another
      // class under one of these ids fails with ClassCastException instead of the missing-view
      // error.
      id = R.id.tv_delivery;
      TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_delivery_charge;
      TextView tvDeliveryCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryCharge == null) {
        break missingId;
      }

      id = R.id.tv_driver_tip;
      TextView tvDriverTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverTip == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_instruction_title;
      TextView tvInstructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_discount;
      TextView tvOrderDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDiscount == null) {
        break missingId;
      }

      id = R.id.tv_order_promo_code;
      TextView tvOrderPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPromoCode == null) {
        break missingId;
      }

      id = R.id.tv_payment_type;
      TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tv_process_new_order;
      TextView tvProcessNewOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessNewOrder == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      TextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_submit_btn;
      TextView tvSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitBtn == null) {
        break missingId;
      }

      id = R.id.tv_sur_charge;
      TextView tvSurCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvSurCharge == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title_button;
      TextView tvTitleButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleButton == null) {
        break missingId;
      }

      id = R.id.tv_title_duplicate;
      TextView tvTitleDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDuplicate == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      TextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTime == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Unlike its tv_ neighbours, this lookup is typed CardView, which is the type the field and
      // the constructor expect.
      id = R.id.tv_try_again;
      CardView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      id = R.id.tv_view_last_order;
      TextView tvViewLastOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvViewLastOrder == null) {
        break missingId;
      }

      id = R.id.tv_vip_discount;
      TextView tvVipDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDiscount == null) {
        break missingId;
      }

      // Passes binding_btnGooglePay in place of the raw view, and keeps the remaining arguments in
      // the order of the constructor's parameters.
      return new FragmentOrderSummaryBinding((LinearLayout) rootView, binding_btnGooglePay, btnSubmitOrder, circularProgress, instructionContainer, ivBack, lnDeliveryCharge, lnDriverTip, lnDuplicateIdempotencykey, lnErrorMessage, lnOrderDiscount, lnOrderPromoCode, lnServiceFees, lnSurCharge, lnTaxes, lnTip, lnVipDiscount, recyclerView, tvDelivery, tvDeliveryCharge, tvDriverTip, tvErrorMessage, tvInstruction, tvInstructionTitle, tvOrderDiscount, tvOrderPromoCode, tvPaymentType, tvProcessNewOrder, tvSubTotal, tvSubmitBtn, tvSurCharge, tvTip, tvTitleButton, tvTitleDuplicate, tvTitleTime, tvTotalPrice, tvTryAgain, tvViewLastOrder, tvVipDiscount);
    }
    // Reached only by a break; the name is resolved through the root's Resources, so it matches
    // the id that the failed lookup used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
