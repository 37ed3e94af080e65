/*
 * Gives typed access to the sixteen views of the fragment_card_book_stripe layout, which mixes
 * cards, a Material CircularProgressIndicator, a RecyclerView, an error row and several text
 * labels. The inflate overloads build the tree without attaching it, optionally add it to the
 * parent, then call bind. bind looks up each view by id in a fixed order and aborts with an
 * exception naming the first absent id; otherwise it hands every reference to the private
 * constructor. Fields are assigned once there and never change, so a binding stays tied to the one
 * view tree it was built from.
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

public final class FragmentCardBookStripeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddCard;

  /**
   * Declared as CardView rather than a button type, so the layout element with id btn_pay_now must
   * be a CardView or a subclass of it; any other type fails with a ClassCastException when bind
   * assigns it.
   */
  @NonNull
  public final CardView btnPayNow;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final CardView cvTryAgain;

  @NonNull
  public final ImageView icPowered;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lnErrorMessage;

  @NonNull
  public final TextView pfEditToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvProcessNewOrder;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitlePay;

  @NonNull
  public final TextView tvTryAgain;

  @NonNull
  public final TextView tvViewLastOrder;

  /**
   * Private so that instances exist only through bind, which guarantees every argument was found;
   * the arguments follow the same order as the lookups in bind.
   */
  private FragmentCardBookStripeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddCard, @NonNull CardView btnPayNow, @NonNull CircularProgressIndicator circularProgress, @NonNull CardView cvTryAgain, @NonNull ImageView icPowered, @NonNull ImageView ivBack, @NonNull LinearLayout lnErrorMessage, @NonNull TextView pfEditToolbar, @NonNull RecyclerView recyclerView, @NonNull TextView tvErrorMessage, @NonNull TextView tvProcessNewOrder, @NonNull TextView tvTitle, @NonNull TextView tvTitlePay, @NonNull TextView tvTryAgain, @NonNull TextView tvViewLastOrder) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
    this.btnPayNow = btnPayNow;
    this.circularProgress = circularProgress;
    this.cvTryAgain = cvTryAgain;
    this.icPowered = icPowered;
    this.ivBack = ivBack;
    this.lnErrorMessage = lnErrorMessage;
    this.pfEditToolbar = pfEditToolbar;
    this.recyclerView = recyclerView;
    this.tvErrorMessage = tvErrorMessage;
    this.tvProcessNewOrder = tvProcessNewOrder;
    this.tvTitle = tvTitle;
    this.tvTitlePay = tvTitlePay;
    this.tvTryAgain = tvTryAgain;
    this.tvViewLastOrder = tvViewLastOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardBookStripeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardBookStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_book_stripe, parent, false);
    // addView is called after inflating with attachToParent false, so the returned binding's root
    // is the layout root itself. A true flag with a null parent throws a NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardBookStripeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit: each failed lookup breaks out to the throw below,
    // skipping the remaining lookups and the constructor, so a partly filled binding is never
    // returned.
    missingId: {
      id = R.id.btn_add_card;
      TextView btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.btn_pay_now;
      CardView btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      // findChildViewById returns a generic type, so the declared CircularProgressIndicator is
      // enforced by a cast at this assignment; a different widget under circular_progress throws
      // ClassCastException instead of reaching the null check.
      CircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.cv_try_again;
      CardView cvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (cvTryAgain == null) {
        break missingId;
      }

      id = R.id.ic_powered;
      ImageView icPowered = ViewBindings.findChildViewById(rootView, id);
      if (icPowered == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ln_error_message;
      LinearLayout lnErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (lnErrorMessage == null) {
        break missingId;
      }

      id = R.id.pf_edit_toolbar;
      TextView pfEditToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pfEditToolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_process_new_order;
      TextView tvProcessNewOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessNewOrder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_pay;
      TextView tvTitlePay = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePay == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      TextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      id = R.id.tv_view_last_order;
      TextView tvViewLastOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvViewLastOrder == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; binding a tree whose root differs
      // throws ClassCastException after all sixteen lookups have succeeded.
      return new FragmentCardBookStripeBinding((LinearLayout) rootView, btnAddCard, btnPayNow, circularProgress, cvTryAgain, icPowered, ivBack, lnErrorMessage, pfEditToolbar, recyclerView, tvErrorMessage, tvProcessNewOrder, tvTitle, tvTitlePay, tvTryAgain, tvViewLastOrder);
    }
    // getResourceName turns the failing integer id into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
