/*
 * Holds typed references to the views of the fragment_order_detail layout so callers can reach
 * them without their own findViewById calls. An instance comes only from bind, which either of the
 * two inflate overloads calls after inflating the layout, or which a caller passes an already
 * inflated root. bind looks up every listed id beneath that root in a fixed order, and the first
 * id it cannot find aborts construction with an exception naming it. Once built, the object shares
 * nothing mutable: every reference is final, and getRoot returns the layout's LinearLayout root.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.evnelia.R;

/**
 * Each public field stays non-null for the object's lifetime, because the private constructor runs
 * only after bind has found every view.
 */
public final class FragmentOrderDetailBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. It is typed as LinearLayout because bind casts
   * the root it is given to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each remaining field is a view found by id beneath the root. Its declared type is the type
   * bind assigns the lookup result to, so a view of another class at that id would fail in bind
   * rather than here.
   */
  @NonNull
  public final TextView aoTitleInstruction;

  @NonNull
  public final RelativeLayout confirmActionBar;

  @NonNull
  public final CardView confirmCardPhone;

  @NonNull
  public final TextView deliveredFrom;

  /**
   * The detailsLine fields and tableNameLine are typed only as View, so callers get nothing more
   * specific than View methods on them.
   */
  @NonNull
  public final View detailsLineEights;

  @NonNull
  public final View detailsLineFifth;

  @NonNull
  public final View detailsLineFirst;

  @NonNull
  public final View detailsLineFourth;

  @NonNull
  public final View detailsLineNine;

  @NonNull
  public final View detailsLinePay;

  @NonNull
  public final View detailsLineSecond;

  @NonNull
  public final View detailsLineSeven;

  @NonNull
  public final View detailsLineTen;

  @NonNull
  public final View detailsLineThird;

  @NonNull
  public final ImageView detailsOrderVisaPay;

  @NonNull
  public final TextView detailsOrdersDeliveredTo;

  @NonNull
  public final TextView detailsOrdersPayCardNumber;

  @NonNull
  public final TextView detailsOrdersType;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextView infoToolBarText;

  @NonNull
  public final RelativeLayout lnOrderPromoCode;

  /**
   * lnServiceFees and lnTaxes are LinearLayouts, unlike the other ln-prefixed field
   * lnOrderPromoCode, which is a RelativeLayout; the prefix does not fix the type.
   */
  @NonNull
  public final LinearLayout lnServiceFees;

  @NonNull
  public final LinearLayout lnTaxes;

  /**
   * The only RecyclerView in the binding. Adapter and layout manager are not set here and are left
   * to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeAddress;

  @NonNull
  public final RelativeLayout relativeDeliveredTo;

  @NonNull
  public final RelativeLayout relativeDeliveryCharge;

  @NonNull
  public final RelativeLayout relativeDeliveryTip;

  @NonNull
  public final RelativeLayout relativeExpected;

  @NonNull
  public final RelativeLayout relativeInstruction;

  @NonNull
  public final RelativeLayout relativeServiceFee;

  @NonNull
  public final RelativeLayout relativeTip;

  @NonNull
  public final RelativeLayout relativeVipDiscount;

  @NonNull
  public final RelativeLayout rlTableNumber;

  @NonNull
  public final View tableNameLine;

  /**
   * Typed as the Material toolbar class, so any toolbar-specific API is available without a cast.
   */
  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvAddress1;

  @NonNull
  public final TextView tvDeliveryCharge;

  @NonNull
  public final TextView tvDriverTip;

  @NonNull
  public final TextView tvExpectedTitle;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvName;

  /**
   * Despite the tv prefix this field is a RelativeLayout, so TextView methods cannot be called on
   * it. Text for the discount goes through other fields such as tvOrderDiscountValues.
   */
  @NonNull
  public final RelativeLayout tvOrderDiscount;

  @NonNull
  public final TextView tvOrderDiscountValues;

  @NonNull
  public final TextView tvOrderPromoCode;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvServiceFee;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvTableNumber;

  @NonNull
  public final TextView tvTableNumberTitle;

  @NonNull
  public final TextView tvTimeOrder;

  @NonNull
  public final TextView tvTimeOrderNine;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTransId;

  @NonNull
  public final TextView tvVipDiscount;

  /**
   * Private, so bind is the only way to construct a binding. Parameters arrive in the same order
   * as the fields, and swapping two arguments of the same type would silently bind the wrong
   * views, so the argument list in bind must stay in step with this signature.
   */
  private FragmentOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aoTitleInstruction, @NonNull RelativeLayout confirmActionBar,
      @NonNull CardView confirmCardPhone, @NonNull TextView deliveredFrom,
      @NonNull View detailsLineEights, @NonNull View detailsLineFifth, @NonNull View detailsLineFirst,
      @NonNull View detailsLineFourth, @NonNull View detailsLineNine, @NonNull View detailsLinePay,
      @NonNull View detailsLineSecond, @NonNull View detailsLineSeven, @NonNull View detailsLineTen,
      @NonNull View detailsLineThird, @NonNull ImageView detailsOrderVisaPay,
      @NonNull TextView detailsOrdersDeliveredTo, @NonNull TextView detailsOrdersPayCardNumber,
      @NonNull TextView detailsOrdersType, @NonNull ImageView icBack,
      @NonNull TextView infoToolBarText, @NonNull RelativeLayout lnOrderPromoCode,
      @NonNull LinearLayout lnServiceFees, @NonNull LinearLayout lnTaxes,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeAddress,
      @NonNull RelativeLayout relativeDeliveredTo, @NonNull RelativeLayout relativeDeliveryCharge,
      @NonNull RelativeLayout relativeDeliveryTip, @NonNull RelativeLayout relativeExpected,
      @NonNull RelativeLayout relativeInstruction, @NonNull RelativeLayout relativeServiceFee,
      @NonNull RelativeLayout relativeTip, @NonNull RelativeLayout relativeVipDiscount,
      @NonNull RelativeLayout rlTableNumber, @NonNull View tableNameLine,
      @NonNull MaterialToolbar toolBar, @NonNull TextView tvAddress1,
      @NonNull TextView tvDeliveryCharge, @NonNull TextView tvDriverTip,
      @NonNull TextView tvExpectedTitle, @NonNull TextView tvInstruction, @NonNull TextView tvName,
      @NonNull RelativeLayout tvOrderDiscount, @NonNull TextView tvOrderDiscountValues,
      @NonNull TextView tvOrderPromoCode, @NonNull TextView tvOrderType,
      @NonNull TextView tvServiceFee, @NonNull TextView tvStatus, @NonNull TextView tvSubTotal,
      @NonNull TextView tvTableNumber, @NonNull TextView tvTableNumberTitle,
      @NonNull TextView tvTimeOrder, @NonNull TextView tvTimeOrderNine, @NonNull TextView tvTip,
      @NonNull TextView tvTotal, @NonNull TextView tvTransId, @NonNull TextView tvVipDiscount) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind having
    // already tested each value.
    this.rootView = rootView;
    this.aoTitleInstruction = aoTitleInstruction;
    this.confirmActionBar = confirmActionBar;
    this.confirmCardPhone = confirmCardPhone;
    this.deliveredFrom = deliveredFrom;
    this.detailsLineEights = detailsLineEights;
    this.detailsLineFifth = detailsLineFifth;
    this.detailsLineFirst = detailsLineFirst;
    this.detailsLineFourth = detailsLineFourth;
    this.detailsLineNine = detailsLineNine;
    this.detailsLinePay = detailsLinePay;
    this.detailsLineSecond = detailsLineSecond;
    this.detailsLineSeven = detailsLineSeven;
    this.detailsLineTen = detailsLineTen;
    this.detailsLineThird = detailsLineThird;
    this.detailsOrderVisaPay = detailsOrderVisaPay;
    this.detailsOrdersDeliveredTo = detailsOrdersDeliveredTo;
    this.detailsOrdersPayCardNumber = detailsOrdersPayCardNumber;
    this.detailsOrdersType = detailsOrdersType;
    this.icBack = icBack;
    this.infoToolBarText = infoToolBarText;
    this.lnOrderPromoCode = lnOrderPromoCode;
    this.lnServiceFees = lnServiceFees;
    this.lnTaxes = lnTaxes;
    this.recyclerView = recyclerView;
    this.relativeAddress = relativeAddress;
    this.relativeDeliveredTo = relativeDeliveredTo;
    this.relativeDeliveryCharge = relativeDeliveryCharge;
    this.relativeDeliveryTip = relativeDeliveryTip;
    this.relativeExpected = relativeExpected;
    this.relativeInstruction = relativeInstruction;
    this.relativeServiceFee = relativeServiceFee;
    this.relativeTip = relativeTip;
    this.relativeVipDiscount = relativeVipDiscount;
    this.rlTableNumber = rlTableNumber;
    this.tableNameLine = tableNameLine;
    this.toolBar = toolBar;
    this.tvAddress1 = tvAddress1;
    this.tvDeliveryCharge = tvDeliveryCharge;
    this.tvDriverTip = tvDriverTip;
    this.tvExpectedTitle = tvExpectedTitle;
    this.tvInstruction = tvInstruction;
    this.tvName = tvName;
    this.tvOrderDiscount = tvOrderDiscount;
    this.tvOrderDiscountValues = tvOrderDiscountValues;
    this.tvOrderPromoCode = tvOrderPromoCode;
    this.tvOrderType = tvOrderType;
    this.tvServiceFee = tvServiceFee;
    this.tvStatus = tvStatus;
    this.tvSubTotal = tvSubTotal;
    this.tvTableNumber = tvTableNumber;
    this.tvTableNumberTitle = tvTableNumberTitle;
    this.tvTimeOrder = tvTimeOrder;
    this.tvTimeOrderNine = tvTimeOrderNine;
    this.tvTip = tvTip;
    this.tvTotal = tvTotal;
    this.tvTransId = tvTransId;
    this.tvVipDiscount = tvVipDiscount;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, which Java allows as a
   * covariant override.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout with no parent and without attaching. The returned root then has no parent
   * and may lack layout params from a container, so this form suits content that the caller will
   * place itself.
   */
  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent together with false keeps the three-argument path from ever calling
    // addView on null.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the parent is added to directly.
   * When false, a non-null parent only supplies layout params for the root.
   */
  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, even when attaching is requested. With false,
    // LayoutInflater returns the layout's own root rather than the parent, so bind below receives
    // the LinearLayout it expects and not the container.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    // Attaching is done by hand after inflation. This keeps the returned view equal to the layout
    // root in both cases, while the parent still gets the view when the caller asked for it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the root has already been
    // added to the parent before the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere. The root must be a LinearLayout, or the cast in
   * the final constructor call throws ClassCastException, and it must contain every id below.
   */
  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The labeled block acts as a single exit for failures. Any failed lookup breaks out past the
    // return, leaving id holding the id that failed, and control falls to the exception after the
    // block. Only a run where all lookups succeed reaches the return inside.
    missingId: {
      // id is reassigned before every lookup. This order matters: it is what lets the code after
      // the block report the exact id that was missing rather than the last one tried.
      id = R.id.ao_title_instruction;
      // findChildViewById searches the views beneath rootView, not rootView itself. Its generic
      // result is assigned to the declared type, so a view of a different class at this id raises
      // ClassCastException instead of returning null.
      TextView aoTitleInstruction = ViewBindings.findChildViewById(rootView, id);
      if (aoTitleInstruction == null) {
        // Stops at the first absent view, so later ids are never looked up. For example, if both
        // tool_bar and tv_total were missing, only tool_bar would be reported.
        break missingId;
      }

      id = R.id.confirm_action_bar;
      RelativeLayout confirmActionBar = ViewBindings.findChildViewById(rootView, id);
      if (confirmActionBar == null) {
        break missingId;
      }

      id = R.id.confirm_card_phone;
      CardView confirmCardPhone = ViewBindings.findChildViewById(rootView, id);
      if (confirmCardPhone == null) {
        break missingId;
      }

      id = R.id.delivered_from;
      TextView deliveredFrom = ViewBindings.findChildViewById(rootView, id);
      if (deliveredFrom == null) {
        break missingId;
      }

      id = R.id.details_line_eights;
      View detailsLineEights = ViewBindings.findChildViewById(rootView, id);
      if (detailsLineEights == null) {
        break missingId;
      }

      id = R.id.details_line_fifth;
      View detailsLineFifth = ViewBindings.findChildViewById(rootView, id);
      if (detailsLineFifth == null) {
        break missingId;
      }

      id = R.id.details_line_first;
      View detailsLineFirst = ViewBindings.findChildViewById(rootView, id);
      if (detailsLineFirst == null) {
        break missingId;
      }

      id = R.id.details_line_fourth;
      View detailsLineFourth = ViewBindings.findChildViewById(rootView, id);
      if (detailsLineFourth == null) {
        break missingId;
      }

      id = R.id.details_line_nine;
      View detailsLineNine = ViewBindings.findChildViewById(rootView, id);
      if (detailsLineNine == null) {
        break missingId;
      }

      id = R.id.details_line_pay;
      View detailsLinePay = ViewBindings.findChildViewById(rootView, id);
      if (detailsLinePay == null) {
        break missingId;
      }

      id = R.id.details_line_second;
      View detailsLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (detailsLineSecond == null) {
        break missingId;
      }

      id = R.id.details_line_seven;
      View detailsLineSeven = ViewBindings.findChildViewById(rootView, id);
      if (detailsLineSeven == null) {
        break missingId;
      }

      id = R.id.details_line_ten;
      View detailsLineTen = ViewBindings.findChildViewById(rootView, id);
      if (detailsLineTen == null) {
        break missingId;
      }

      id = R.id.details_line_third;
      View detailsLineThird = ViewBindings.findChildViewById(rootView, id);
      if (detailsLineThird == null) {
        break missingId;
      }

      id = R.id.details_order_visa_pay;
      ImageView detailsOrderVisaPay = ViewBindings.findChildViewById(rootView, id);
      if (detailsOrderVisaPay == null) {
        break missingId;
      }

      id = R.id.details_orders_delivered_to;
      TextView detailsOrdersDeliveredTo = ViewBindings.findChildViewById(rootView, id);
      if (detailsOrdersDeliveredTo == null) {
        break missingId;
      }

      id = R.id.details_orders_pay_card_number;
      TextView detailsOrdersPayCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (detailsOrdersPayCardNumber == null) {
        break missingId;
      }

      id = R.id.details_orders_type;
      TextView detailsOrdersType = ViewBindings.findChildViewById(rootView, id);
      if (detailsOrdersType == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.info_tool_bar_text;
      TextView infoToolBarText = ViewBindings.findChildViewById(rootView, id);
      if (infoToolBarText == null) {
        break missingId;
      }

      id = R.id.ln_order_promo_code;
      RelativeLayout lnOrderPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (lnOrderPromoCode == null) {
        break missingId;
      }

      id = R.id.ln_service_fees;
      LinearLayout lnServiceFees = ViewBindings.findChildViewById(rootView, id);
      if (lnServiceFees == null) {
        break missingId;
      }

      id = R.id.ln_taxes;
      LinearLayout lnTaxes = ViewBindings.findChildViewById(rootView, id);
      if (lnTaxes == null) {
        break missingId;
      }

      // Like every lookup here, a missing recycler_view is fatal; no view in this layout is
      // optional to the binding.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative_address;
      RelativeLayout relativeAddress = ViewBindings.findChildViewById(rootView, id);
      if (relativeAddress == null) {
        break missingId;
      }

      id = R.id.relative_delivered_to;
      RelativeLayout relativeDeliveredTo = ViewBindings.findChildViewById(rootView, id);
      if (relativeDeliveredTo == null) {
        break missingId;
      }

      id = R.id.relative_delivery_charge;
      RelativeLayout relativeDeliveryCharge = ViewBindings.findChildViewById(rootView, id);
      if (relativeDeliveryCharge == null) {
        break missingId;
      }

      id = R.id.relative_delivery_tip;
      RelativeLayout relativeDeliveryTip = ViewBindings.findChildViewById(rootView, id);
      if (relativeDeliveryTip == null) {
        break missingId;
      }

      id = R.id.relative_expected;
      RelativeLayout relativeExpected = ViewBindings.findChildViewById(rootView, id);
      if (relativeExpected == null) {
        break missingId;
      }

      id = R.id.relative_instruction;
      RelativeLayout relativeInstruction = ViewBindings.findChildViewById(rootView, id);
      if (relativeInstruction == null) {
        break missingId;
      }

      id = R.id.relative_service_fee;
      RelativeLayout relativeServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (relativeServiceFee == null) {
        break missingId;
      }

      id = R.id.relative_tip;
      RelativeLayout relativeTip = ViewBindings.findChildViewById(rootView, id);
      if (relativeTip == null) {
        break missingId;
      }

      id = R.id.relative_vip_discount;
      RelativeLayout relativeVipDiscount = ViewBindings.findChildViewById(rootView, id);
      if (relativeVipDiscount == null) {
        break missingId;
      }

      id = R.id.rl_table_number;
      RelativeLayout rlTableNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlTableNumber == null) {
        break missingId;
      }

      id = R.id.table_name_line;
      View tableNameLine = ViewBindings.findChildViewById(rootView, id);
      if (tableNameLine == null) {
        break missingId;
      }

      // The toolbar is required, so layouts that swap it for another class or drop it will fail in
      // bind.
      id = R.id.tool_bar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_address1;
      TextView tvAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress1 == null) {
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

      id = R.id.tv_expected_title;
      TextView tvExpectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedTitle == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_discount;
      RelativeLayout tvOrderDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDiscount == null) {
        break missingId;
      }

      id = R.id.tv_order_discount_values;
      TextView tvOrderDiscountValues = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDiscountValues == null) {
        break missingId;
      }

      id = R.id.tv_order_promo_code;
      TextView tvOrderPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPromoCode == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_service_fee;
      TextView tvServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFee == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      TextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_table_number;
      TextView tvTableNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTableNumber == null) {
        break missingId;
      }

      id = R.id.tv_table_number_title;
      TextView tvTableNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTableNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_order;
      TextView tvTimeOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOrder == null) {
        break missingId;
      }

      id = R.id.tv_time_order_nine;
      TextView tvTimeOrderNine = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOrderNine == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_trans_id;
      TextView tvTransId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransId == null) {
        break missingId;
      }

      // The final lookup. Reaching the lines after it means all views were found, and every local
      // now holds a non-null reference.
      id = R.id.tv_vip_discount;
      TextView tvVipDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDiscount == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, after all lookups succeed. A root
      // of the wrong class with all ids present therefore fails at this cast with
      // ClassCastException rather than with the missing-view exception.
      return new FragmentOrderDetailBinding((LinearLayout) rootView, aoTitleInstruction,
          confirmActionBar, confirmCardPhone, deliveredFrom, detailsLineEights, detailsLineFifth,
          detailsLineFirst, detailsLineFourth, detailsLineNine, detailsLinePay, detailsLineSecond,
          detailsLineSeven, detailsLineTen, detailsLineThird, detailsOrderVisaPay,
          detailsOrdersDeliveredTo, detailsOrdersPayCardNumber, detailsOrdersType, icBack,
          infoToolBarText, lnOrderPromoCode, lnServiceFees, lnTaxes, recyclerView, relativeAddress,
          relativeDeliveredTo, relativeDeliveryCharge, relativeDeliveryTip, relativeExpected,
          relativeInstruction, relativeServiceFee, relativeTip, relativeVipDiscount, rlTableNumber,
          tableNameLine, toolBar, tvAddress1, tvDeliveryCharge, tvDriverTip, tvExpectedTitle,
          tvInstruction, tvName, tvOrderDiscount, tvOrderDiscountValues, tvOrderPromoCode,
          tvOrderType, tvServiceFee, tvStatus, tvSubTotal, tvTableNumber, tvTableNumberTitle,
          tvTimeOrder, tvTimeOrderNine, tvTip, tvTotal, tvTransId, tvVipDiscount);
    }
    // Reached only by a break out of the labeled block, with id set to the first failed lookup.
    // getResourceName turns the numeric id into its package:type/entry name, so a missing tv_total
    // is reported with a name ending in id/tv_total.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name appended. For example, a missing
    // tv_total gives a message beginning "Missing required view with ID: " and ending in
    // id/tv_total.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
