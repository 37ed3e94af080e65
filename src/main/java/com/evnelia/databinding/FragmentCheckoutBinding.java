/*
 * Collects the fifty views of the fragment_checkout layout into one object: customer text fields,
 * order option rows with radio buttons, address texts, a payment card, a tip block with four fixed
 * option rows and an editable row, a promotional code row, an instructions field, and a continue
 * card with two progress indicators. inflate creates the tree detached, optionally adds it to the
 * given parent, and passes it to bind. bind looks up every child by id in field order, then either
 * builds the binding through the private constructor or throws naming the first missing id. All
 * fields are final, non-null and set once, so the binding reflects one fixed view tree.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnelia.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivBack is the first lookup in bind, so a layout missing every view reports iv_back.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * Two progress indicators are bound: this LinearProgressIndicator near the top of the field list
   * and a CircularProgressIndicator at the end. They are distinct views with distinct ids,
   * linear_progress and circular_progress.
   */
  @NonNull
  public final LinearProgressIndicator linearProgress;

  /**
   * Children inside the NestedScrollView are still found from the root, because the id search in
   * bind walks every descendant, not just direct children.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CardView acCardCustomer;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerEmail;

  @NonNull
  public final TextView tvCustomerPhone;

  @NonNull
  public final LinearLayout lnOrderType;

  @NonNull
  public final LinearLayout lnDeliveryAddress;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPostCode;

  @NonNull
  public final LinearLayout lnOrderNow;

  @NonNull
  public final RadioButton rdOrderNow;

  @NonNull
  public final TextView tvOrderNow;

  /**
   * Typed as plain View, so any widget with id view_order_now satisfies bind; only its absence,
   * not its type, can make binding fail.
   */
  @NonNull
  public final View viewOrderNow;

  @NonNull
  public final LinearLayout lnOrderLater;

  /**
   * The field is rdOrderLate and its id is rd_order_late, while the enclosing row is lnOrderLater;
   * code must use these names exactly as declared.
   */
  @NonNull
  public final RadioButton rdOrderLate;

  @NonNull
  public final TextView tvOrderLate;

  @NonNull
  public final TextView tvSelectDateTime;

  /**
   * ivEdit and tvSelectDateTime are separate views, so the binding carries no link between them;
   * updating one never changes the other.
   */
  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout lnClosed;

  @NonNull
  public final TextView tvOrderTimeClosed;

  @NonNull
  public final LinearLayout lnSelectTable;

  @NonNull
  public final TextView tvSelectTableNumber;

  @NonNull
  public final CardView acCardPayment;

  @NonNull
  public final LinearLayout lnPaymentMethod;

  @NonNull
  public final LinearLayout lnDriverTip;

  @NonNull
  public final TextView tvDriver;

  /**
   * Each of the four fixed tip options contributes three views: a row, a label and an amount text.
   * Removing any of these twelve ids from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout lnTip10;

  @NonNull
  public final TextView tvTip10;

  @NonNull
  public final TextView tvTip10Amount;

  @NonNull
  public final LinearLayout lnTip15;

  @NonNull
  public final TextView tvTip15;

  @NonNull
  public final TextView tvTip15Amount;

  @NonNull
  public final LinearLayout lnTip20;

  @NonNull
  public final TextView tvTip20;

  @NonNull
  public final TextView tvTip20Amount;

  @NonNull
  public final LinearLayout lnTip25;

  @NonNull
  public final TextView tvTip25;

  @NonNull
  public final TextView tvTip25Amount;

  /**
   * The edit tip row has the same row, label and amount shape as the fixed options, but its amount
   * field is tvTipAmount, not a name built from tvTipEdit.
   */
  @NonNull
  public final LinearLayout lnTipEdit;

  @NonNull
  public final TextView tvTipEdit;

  @NonNull
  public final TextView tvTipAmount;

  /**
   * lnPromotionalCode is bound only as a container; no child of it has a field here, so its
   * contents can be reached only through this LinearLayout.
   */
  @NonNull
  public final LinearLayout lnPromotionalCode;

  @NonNull
  public final LinearLayout lnInstructions;

  /**
   * Declared as android.widget.EditText, so any EditText subclass placed under edt_instructions
   * still binds, because the cast only requires EditText.
   */
  @NonNull
  public final EditText edtInstructions;

  /**
   * The continue control is a CardView with a separate tvContinue label; CardView has no text of
   * its own, so any label change goes through tvContinue.
   */
  @NonNull
  public final CardView btnContinue;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  /**
   * There are fifty-one parameters, and many share the type TextView or LinearLayout, so the
   * compiler cannot catch a reordering. The call at the end of bind must keep exactly this order,
   * or fields such as tvTip10 and tvTip10Amount would silently hold each other's views.
   */
  private FragmentCheckoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull LinearProgressIndicator linearProgress, @NonNull NestedScrollView nestedScrollView, @NonNull CardView acCardCustomer, @NonNull TextView tvCustomerName, @NonNull TextView tvCustomerEmail, @NonNull TextView tvCustomerPhone, @NonNull LinearLayout lnOrderType, @NonNull LinearLayout lnDeliveryAddress, @NonNull TextView tvDeliveryAddress, @NonNull TextView tvAddress, @NonNull TextView tvPostCode, @NonNull LinearLayout lnOrderNow, @NonNull RadioButton rdOrderNow, @NonNull TextView tvOrderNow, @NonNull View viewOrderNow, @NonNull LinearLayout lnOrderLater, @NonNull RadioButton rdOrderLate, @NonNull TextView tvOrderLate, @NonNull TextView tvSelectDateTime, @NonNull ImageView ivEdit, @NonNull LinearLayout lnClosed, @NonNull TextView tvOrderTimeClosed, @NonNull LinearLayout lnSelectTable, @NonNull TextView tvSelectTableNumber, @NonNull CardView acCardPayment, @NonNull LinearLayout lnPaymentMethod, @NonNull LinearLayout lnDriverTip, @NonNull TextView tvDriver, @NonNull LinearLayout lnTip10, @NonNull TextView tvTip10, @NonNull TextView tvTip10Amount, @NonNull LinearLayout lnTip15, @NonNull TextView tvTip15, @NonNull TextView tvTip15Amount, @NonNull LinearLayout lnTip20, @NonNull TextView tvTip20, @NonNull TextView tvTip20Amount, @NonNull LinearLayout lnTip25, @NonNull TextView tvTip25, @NonNull TextView tvTip25Amount, @NonNull LinearLayout lnTipEdit, @NonNull TextView tvTipEdit, @NonNull TextView tvTipAmount, @NonNull LinearLayout lnPromotionalCode, @NonNull LinearLayout lnInstructions, @NonNull EditText edtInstructions, @NonNull CardView btnContinue, @NonNull TextView tvContinue, @NonNull CircularProgressIndicator circularProgress) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.linearProgress = linearProgress;
    this.nestedScrollView = nestedScrollView;
    this.acCardCustomer = acCardCustomer;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerEmail = tvCustomerEmail;
    this.tvCustomerPhone = tvCustomerPhone;
    this.lnOrderType = lnOrderType;
    this.lnDeliveryAddress = lnDeliveryAddress;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvAddress = tvAddress;
    this.tvPostCode = tvPostCode;
    this.lnOrderNow = lnOrderNow;
    this.rdOrderNow = rdOrderNow;
    this.tvOrderNow = tvOrderNow;
    this.viewOrderNow = viewOrderNow;
    this.lnOrderLater = lnOrderLater;
    this.rdOrderLate = rdOrderLate;
    this.tvOrderLate = tvOrderLate;
    this.tvSelectDateTime = tvSelectDateTime;
    this.ivEdit = ivEdit;
    this.lnClosed = lnClosed;
    this.tvOrderTimeClosed = tvOrderTimeClosed;
    this.lnSelectTable = lnSelectTable;
    this.tvSelectTableNumber = tvSelectTableNumber;
    this.acCardPayment = acCardPayment;
    this.lnPaymentMethod = lnPaymentMethod;
    this.lnDriverTip = lnDriverTip;
    this.tvDriver = tvDriver;
    this.lnTip10 = lnTip10;
    this.tvTip10 = tvTip10;
    this.tvTip10Amount = tvTip10Amount;
    this.lnTip15 = lnTip15;
    this.tvTip15 = tvTip15;
    this.tvTip15Amount = tvTip15Amount;
    this.lnTip20 = lnTip20;
    this.tvTip20 = tvTip20;
    this.tvTip20Amount = tvTip20Amount;
    this.lnTip25 = lnTip25;
    this.tvTip25 = tvTip25;
    this.tvTip25Amount = tvTip25Amount;
    this.lnTipEdit = lnTipEdit;
    this.tvTipEdit = tvTipEdit;
    this.tvTipAmount = tvTipAmount;
    this.lnPromotionalCode = lnPromotionalCode;
    this.lnInstructions = lnInstructions;
    this.edtInstructions = edtInstructions;
    this.btnContinue = btnContinue;
    this.tvContinue = tvContinue;
    this.circularProgress = circularProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so it is the top of the inflated tree and
    // an ancestor of every bound field.
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no LayoutParams
    // from its XML width and height until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added manually below so that
    // bind always receives the layout root, not the parent. A true flag with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id first and breaks on null, so when the block exits early, id is
    // the first missing id in this sequence. For example, if ln_tip15 and tv_continue were both
    // absent, the message names ln_tip15 and the remaining lookups are skipped.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      LinearProgressIndicator linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Customer details take four lookups: the card first, then name, email and phone. A layout
      // that drops only the phone text still fails binding as a whole.
      id = R.id.ac_card_customer;
      CardView acCardCustomer = ViewBindings.findChildViewById(rootView, id);
      if (acCardCustomer == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_customer_email;
      TextView tvCustomerEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerEmail == null) {
        break missingId;
      }

      id = R.id.tv_customer_phone;
      TextView tvCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerPhone == null) {
        break missingId;
      }

      id = R.id.ln_order_type;
      LinearLayout lnOrderType = ViewBindings.findChildViewById(rootView, id);
      if (lnOrderType == null) {
        break missingId;
      }

      id = R.id.ln_delivery_address;
      LinearLayout lnDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (lnDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address;
      TextView tvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_post_code;
      TextView tvPostCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPostCode == null) {
        break missingId;
      }

      id = R.id.ln_order_now;
      LinearLayout lnOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (lnOrderNow == null) {
        break missingId;
      }

      // findChildViewById is generic, so the RadioButton type is checked by a cast at this
      // assignment; a different widget under rd_order_now throws ClassCastException rather than
      // being treated as missing.
      id = R.id.rd_order_now;
      RadioButton rdOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (rdOrderNow == null) {
        break missingId;
      }

      id = R.id.tv_order_now;
      TextView tvOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNow == null) {
        break missingId;
      }

      id = R.id.view_order_now;
      View viewOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderNow == null) {
        break missingId;
      }

      id = R.id.ln_order_later;
      LinearLayout lnOrderLater = ViewBindings.findChildViewById(rootView, id);
      if (lnOrderLater == null) {
        break missingId;
      }

      id = R.id.rd_order_late;
      RadioButton rdOrderLate = ViewBindings.findChildViewById(rootView, id);
      if (rdOrderLate == null) {
        break missingId;
      }

      id = R.id.tv_order_late;
      TextView tvOrderLate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderLate == null) {
        break missingId;
      }

      id = R.id.tv_select_date_time;
      TextView tvSelectDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDateTime == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // Both the closed row and its text are required, and the binding holds no visibility logic,
      // so which rows are shown is left entirely to the caller.
      id = R.id.ln_closed;
      LinearLayout lnClosed = ViewBindings.findChildViewById(rootView, id);
      if (lnClosed == null) {
        break missingId;
      }

      id = R.id.tv_order_time_closed;
      TextView tvOrderTimeClosed = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTimeClosed == null) {
        break missingId;
      }

      id = R.id.ln_select_table;
      LinearLayout lnSelectTable = ViewBindings.findChildViewById(rootView, id);
      if (lnSelectTable == null) {
        break missingId;
      }

      id = R.id.tv_select_table_number;
      TextView tvSelectTableNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTableNumber == null) {
        break missingId;
      }

      id = R.id.ac_card_payment;
      CardView acCardPayment = ViewBindings.findChildViewById(rootView, id);
      if (acCardPayment == null) {
        break missingId;
      }

      id = R.id.ln_payment_method;
      LinearLayout lnPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (lnPaymentMethod == null) {
        break missingId;
      }

      id = R.id.ln_driver_tip;
      LinearLayout lnDriverTip = ViewBindings.findChildViewById(rootView, id);
      if (lnDriverTip == null) {
        break missingId;
      }

      id = R.id.tv_driver;
      TextView tvDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvDriver == null) {
        break missingId;
      }

      // The tip lookups repeat the pattern row, label, amount for tip10, tip15, tip20 and tip25 in
      // turn, and then for the edit row; this order only affects which id the error message names.
      id = R.id.ln_tip10;
      LinearLayout lnTip10 = ViewBindings.findChildViewById(rootView, id);
      if (lnTip10 == null) {
        break missingId;
      }

      id = R.id.tv_tip10;
      TextView tvTip10 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip10 == null) {
        break missingId;
      }

      id = R.id.tv_tip10_amount;
      TextView tvTip10Amount = ViewBindings.findChildViewById(rootView, id);
      if (tvTip10Amount == null) {
        break missingId;
      }

      id = R.id.ln_tip15;
      LinearLayout lnTip15 = ViewBindings.findChildViewById(rootView, id);
      if (lnTip15 == null) {
        break missingId;
      }

      id = R.id.tv_tip15;
      TextView tvTip15 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip15 == null) {
        break missingId;
      }

      id = R.id.tv_tip15_amount;
      TextView tvTip15Amount = ViewBindings.findChildViewById(rootView, id);
      if (tvTip15Amount == null) {
        break missingId;
      }

      id = R.id.ln_tip20;
      LinearLayout lnTip20 = ViewBindings.findChildViewById(rootView, id);
      if (lnTip20 == null) {
        break missingId;
      }

      id = R.id.tv_tip20;
      TextView tvTip20 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip20 == null) {
        break missingId;
      }

      id = R.id.tv_tip20_amount;
      TextView tvTip20Amount = ViewBindings.findChildViewById(rootView, id);
      if (tvTip20Amount == null) {
        break missingId;
      }

      id = R.id.ln_tip25;
      LinearLayout lnTip25 = ViewBindings.findChildViewById(rootView, id);
      if (lnTip25 == null) {
        break missingId;
      }

      id = R.id.tv_tip25;
      TextView tvTip25 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip25 == null) {
        break missingId;
      }

      id = R.id.tv_tip25_amount;
      TextView tvTip25Amount = ViewBindings.findChildViewById(rootView, id);
      if (tvTip25Amount == null) {
        break missingId;
      }

      id = R.id.ln_tip_edit;
      LinearLayout lnTipEdit = ViewBindings.findChildViewById(rootView, id);
      if (lnTipEdit == null) {
        break missingId;
      }

      id = R.id.tv_tip_edit;
      TextView tvTipEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvTipEdit == null) {
        break missingId;
      }

      id = R.id.tv_tip_amount;
      TextView tvTipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTipAmount == null) {
        break missingId;
      }

      id = R.id.ln_promotional_code;
      LinearLayout lnPromotionalCode = ViewBindings.findChildViewById(rootView, id);
      if (lnPromotionalCode == null) {
        break missingId;
      }

      id = R.id.ln_instructions;
      LinearLayout lnInstructions = ViewBindings.findChildViewById(rootView, id);
      if (lnInstructions == null) {
        break missingId;
      }

      id = R.id.edt_instructions;
      EditText edtInstructions = ViewBindings.findChildViewById(rootView, id);
      if (edtInstructions == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      CardView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // circular_progress is the last lookup, so a layout where it alone is missing passes
      // forty-nine checks before failing here.
      id = R.id.circular_progress;
      CircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      // The root cast requires fragment_checkout to have a LinearLayout at its top. It is applied
      // only after every child is found, so a wrong root type surfaces as ClassCastException, not
      // as a missing-view error.
      return new FragmentCheckoutBinding((LinearLayout) rootView, ivBack, linearProgress, nestedScrollView, acCardCustomer, tvCustomerName, tvCustomerEmail, tvCustomerPhone, lnOrderType, lnDeliveryAddress, tvDeliveryAddress, tvAddress, tvPostCode, lnOrderNow, rdOrderNow, tvOrderNow, viewOrderNow, lnOrderLater, rdOrderLate, tvOrderLate, tvSelectDateTime, ivEdit, lnClosed, tvOrderTimeClosed, lnSelectTable, tvSelectTableNumber, acCardPayment, lnPaymentMethod, lnDriverTip, tvDriver, lnTip10, tvTip10, tvTip10Amount, lnTip15, tvTip15, tvTip15Amount, lnTip20, tvTip20, tvTip20Amount, lnTip25, tvTip25, tvTip25Amount, lnTipEdit, tvTipEdit, tvTipAmount, lnPromotionalCode, lnInstructions, edtInstructions, btnContinue, tvContinue, circularProgress);
    }
    // Reachable only by a break, with id still holding the failing lookup; getResourceName
    // converts it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
