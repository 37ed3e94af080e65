/*
 * Builds a typed holder for the views of the order-details layout so that callers can reach each
 * widget through a final field instead of looking it up by ID. Both inflate overloads inflate the
 * layout resource, optionally add the result to a parent, and hand the root to bind. bind searches
 * the tree for every required child ID in a fixed sequence and either builds the holder or throws,
 * naming the first ID it could not find. An instance holds only references and no other state, so
 * a caller creates it once per view tree, reads its fields, and uses getRoot as the content to
 * display.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evnelia.R;

/**
 * Every public field is non-null once an instance exists, because the only constructor is private
 * and bind calls it only after all 52 lookups have succeeded. Adding a view means adding a field,
 * a constructor parameter, an assignment and a lookup in bind, with the parameter order kept the
 * same in the constructor and in the call at the end of bind.
 */
public final class FragmentHistoryOrderDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as RelativeLayout because bind casts the
   * root it receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout acContainerView;

  @NonNull
  public final LinearProgressIndicator adLinearProgress;

  @NonNull
  public final LinearLayout btnContactSupport;

  @NonNull
  public final LinearLayout btnDriverCall;

  @NonNull
  public final CardView btnReview;

  @NonNull
  public final CardView cardAddress;

  @NonNull
  public final RelativeLayout confirmActionLayout;

  @NonNull
  public final TextView confirmArrival;

  @NonNull
  public final CardView confirmCardPhone;

  @NonNull
  public final ImageView confirmCourierAvatar;

  @NonNull
  public final TextView confirmCourierDriver;

  @NonNull
  public final CardView confirmOrderDetails;

  @NonNull
  public final LinearLayout confirmProgress;

  @NonNull
  public final CardView cvStatus;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView imageArrived;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ImageView imgDriverLogo;

  /**
   * Typed with the library's rounded image widget, so the layout must declare that exact class, or
   * a subclass, under img_picture for the lookup in bind to succeed.
   */
  @NonNull
  public final RoundedImageView imgPicture;

  @NonNull
  public final TextView infoToolBarText;

  @NonNull
  public final LinearLayout lnAccepted;

  @NonNull
  public final LinearLayout lnArrived;

  @NonNull
  public final LinearLayout lnContainerParent;

  @NonNull
  public final LinearLayout lnDriverInfo;

  @NonNull
  public final LinearLayout lnPending;

  @NonNull
  public final LinearLayout lnReadyToPickup;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * Typed as plain View, as are progress2, progress3 and progressArrived, so only the View API is
   * available on these four without a further cast, and any widget type under their IDs passes
   * bind.
   */
  @NonNull
  public final View progress1;

  @NonNull
  public final View progress2;

  @NonNull
  public final View progress3;

  @NonNull
  public final View progressArrived;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeMap;

  /**
   * Its resource ID is written in camelCase (R.id.swipeRefreshLayout) unlike the snake_case IDs of
   * the other fields, so it must be renamed in both places to stay matched.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvAddress1;

  @NonNull
  public final TextView tvCanceled;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvHourOrder;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvTransId;

  @NonNull
  public final RelativeLayout viewMap;

  @NonNull
  public final RelativeLayout viewWeb;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only way to obtain an instance. This keeps the non-null guarantee on
   * every field, since nothing here checks its arguments.
   */
  private FragmentHistoryOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout acContainerView, @NonNull LinearProgressIndicator adLinearProgress,
      @NonNull LinearLayout btnContactSupport, @NonNull LinearLayout btnDriverCall,
      @NonNull CardView btnReview, @NonNull CardView cardAddress,
      @NonNull RelativeLayout confirmActionLayout, @NonNull TextView confirmArrival,
      @NonNull CardView confirmCardPhone, @NonNull ImageView confirmCourierAvatar,
      @NonNull TextView confirmCourierDriver, @NonNull CardView confirmOrderDetails,
      @NonNull LinearLayout confirmProgress, @NonNull CardView cvStatus, @NonNull ImageView icBack,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView imageArrived, @NonNull ImageView imageStatus,
      @NonNull ImageView imgDriverLogo, @NonNull RoundedImageView imgPicture,
      @NonNull TextView infoToolBarText, @NonNull LinearLayout lnAccepted,
      @NonNull LinearLayout lnArrived, @NonNull LinearLayout lnContainerParent,
      @NonNull LinearLayout lnDriverInfo, @NonNull LinearLayout lnPending,
      @NonNull LinearLayout lnReadyToPickup, @NonNull NestedScrollView nestedScroll,
      @NonNull View progress1, @NonNull View progress2, @NonNull View progress3,
      @NonNull View progressArrived, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeMap,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialToolbar toolBar,
      @NonNull TextView tvAddress1, @NonNull TextView tvCanceled,
      @NonNull TextView tvDeliveryAddress, @NonNull TextView tvDriverName,
      @NonNull TextView tvHourOrder, @NonNull TextView tvName, @NonNull TextView tvStatus,
      @NonNull TextView tvTo, @NonNull TextView tvTransId, @NonNull RelativeLayout viewMap,
      @NonNull RelativeLayout viewWeb, @NonNull WebView webView) {
    // Plain reference copies with no checks or side effects; the views are not modified or
    // re-parented here.
    this.rootView = rootView;
    this.acContainerView = acContainerView;
    this.adLinearProgress = adLinearProgress;
    this.btnContactSupport = btnContactSupport;
    this.btnDriverCall = btnDriverCall;
    this.btnReview = btnReview;
    this.cardAddress = cardAddress;
    this.confirmActionLayout = confirmActionLayout;
    this.confirmArrival = confirmArrival;
    this.confirmCardPhone = confirmCardPhone;
    this.confirmCourierAvatar = confirmCourierAvatar;
    this.confirmCourierDriver = confirmCourierDriver;
    this.confirmOrderDetails = confirmOrderDetails;
    this.confirmProgress = confirmProgress;
    this.cvStatus = cvStatus;
    this.icBack = icBack;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.imageArrived = imageArrived;
    this.imageStatus = imageStatus;
    this.imgDriverLogo = imgDriverLogo;
    this.imgPicture = imgPicture;
    this.infoToolBarText = infoToolBarText;
    this.lnAccepted = lnAccepted;
    this.lnArrived = lnArrived;
    this.lnContainerParent = lnContainerParent;
    this.lnDriverInfo = lnDriverInfo;
    this.lnPending = lnPending;
    this.lnReadyToPickup = lnReadyToPickup;
    this.nestedScroll = nestedScroll;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progressArrived = progressArrived;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.relativeMap = relativeMap;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBar = toolBar;
    this.tvAddress1 = tvAddress1;
    this.tvCanceled = tvCanceled;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvDriverName = tvDriverName;
    this.tvHourOrder = tvHourOrder;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTo = tvTo;
    this.tvTransId = tvTransId;
    this.viewMap = viewMap;
    this.viewWeb = viewWeb;
    this.webView = webView;
  }

  /**
   * Returns the same root view that was passed to bind, or inflated by inflate, typically used as
   * the view a fragment returns or a host adds to its hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root's layout parameters are not
   * resolved against any container until some caller adds it to one.
   */
  @NonNull
  public static FragmentHistoryOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here because, with attach set to true, LayoutInflater
    // returns the parent rather than the inflated view, and bind needs the inflated root. A
    // non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_history_order_details, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView would throw a
    // NullPointerException before any binding is created.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any absent required view makes this call throw, so a layout that lost an ID fails at
    // inflation rather than on a later field access.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout, for example a view a fragment received
   * after inflation, not only on roots produced by inflate. rootView must be the top view of the
   * layout, because the final step casts it to RelativeLayout.
   */
  @NonNull
  public static FragmentHistoryOrderDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id set to that view's ID.
    int id;
    // The block is exited in one of two ways: the return at its end when all lookups succeed, or a
    // break on the first null. So the code after the block runs only on failure, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.ac_container_view;
      // findChildViewById searches the descendants of rootView for the ID. Its generic return type
      // is inferred from the variable, so a view of the wrong class under that ID raises a
      // ClassCastException at this assignment instead of reaching the null check below.
      FrameLayout acContainerView = ViewBindings.findChildViewById(rootView, id);
      if (acContainerView == null) {
        break missingId;
      }

      id = R.id.ad_linear_progress;
      LinearProgressIndicator adLinearProgress = ViewBindings.findChildViewById(rootView, id);
      if (adLinearProgress == null) {
        break missingId;
      }

      id = R.id.btn_contact_support;
      LinearLayout btnContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnContactSupport == null) {
        break missingId;
      }

      id = R.id.btn_driver_call;
      LinearLayout btnDriverCall = ViewBindings.findChildViewById(rootView, id);
      if (btnDriverCall == null) {
        break missingId;
      }

      id = R.id.btn_review;
      CardView btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.card_address;
      CardView cardAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardAddress == null) {
        break missingId;
      }

      id = R.id.confirm_action_layout;
      RelativeLayout confirmActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmActionLayout == null) {
        break missingId;
      }

      id = R.id.confirm_arrival;
      TextView confirmArrival = ViewBindings.findChildViewById(rootView, id);
      if (confirmArrival == null) {
        break missingId;
      }

      id = R.id.confirm_card_phone;
      CardView confirmCardPhone = ViewBindings.findChildViewById(rootView, id);
      if (confirmCardPhone == null) {
        break missingId;
      }

      id = R.id.confirm_courier_avatar;
      ImageView confirmCourierAvatar = ViewBindings.findChildViewById(rootView, id);
      if (confirmCourierAvatar == null) {
        break missingId;
      }

      id = R.id.confirm_courier_driver;
      TextView confirmCourierDriver = ViewBindings.findChildViewById(rootView, id);
      if (confirmCourierDriver == null) {
        break missingId;
      }

      id = R.id.confirm_order_details;
      CardView confirmOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderDetails == null) {
        break missingId;
      }

      id = R.id.confirm_progress;
      LinearLayout confirmProgress = ViewBindings.findChildViewById(rootView, id);
      if (confirmProgress == null) {
        break missingId;
      }

      id = R.id.cv_status;
      CardView cvStatus = ViewBindings.findChildViewById(rootView, id);
      if (cvStatus == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      // image1 through image4 are four separate required ImageViews; each must be present under
      // its own ID even when the screen hides some of them.
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image_arrived;
      ImageView imageArrived = ViewBindings.findChildViewById(rootView, id);
      if (imageArrived == null) {
        break missingId;
      }

      id = R.id.image_status;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.img_driver_logo;
      ImageView imgDriverLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgDriverLogo == null) {
        break missingId;
      }

      id = R.id.img_picture;
      RoundedImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.info_tool_bar_text;
      TextView infoToolBarText = ViewBindings.findChildViewById(rootView, id);
      if (infoToolBarText == null) {
        break missingId;
      }

      id = R.id.ln_accepted;
      LinearLayout lnAccepted = ViewBindings.findChildViewById(rootView, id);
      if (lnAccepted == null) {
        break missingId;
      }

      id = R.id.ln_arrived;
      LinearLayout lnArrived = ViewBindings.findChildViewById(rootView, id);
      if (lnArrived == null) {
        break missingId;
      }

      id = R.id.ln_container_parent;
      LinearLayout lnContainerParent = ViewBindings.findChildViewById(rootView, id);
      if (lnContainerParent == null) {
        break missingId;
      }

      id = R.id.ln_driver_info;
      LinearLayout lnDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (lnDriverInfo == null) {
        break missingId;
      }

      id = R.id.ln_pending;
      LinearLayout lnPending = ViewBindings.findChildViewById(rootView, id);
      if (lnPending == null) {
        break missingId;
      }

      id = R.id.ln_ready_to_pickup;
      LinearLayout lnReadyToPickup = ViewBindings.findChildViewById(rootView, id);
      if (lnReadyToPickup == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      // Because the variable is typed as View, this lookup cannot fail on type, only on absence.
      id = R.id.progress1;
      View progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress2;
      View progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress3;
      View progress3 = ViewBindings.findChildViewById(rootView, id);
      if (progress3 == null) {
        break missingId;
      }

      id = R.id.progress_arrived;
      View progressArrived = ViewBindings.findChildViewById(rootView, id);
      if (progressArrived == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // ProgressBar is a separate type from LinearProgressIndicator (ad_linear_progress above), so
      // the layout must supply each under its own ID with the matching class.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative_map;
      RelativeLayout relativeMap = ViewBindings.findChildViewById(rootView, id);
      if (relativeMap == null) {
        break missingId;
      }

      // This is the only lookup whose resource ID is not snake_case; the R field name must match
      // the android:id text in the layout exactly.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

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

      id = R.id.tv_canceled;
      TextView tvCanceled = ViewBindings.findChildViewById(rootView, id);
      if (tvCanceled == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address;
      TextView tvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_hour_order;
      TextView tvHourOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvHourOrder == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_trans_id;
      TextView tvTransId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransId == null) {
        break missingId;
      }

      id = R.id.view_map;
      RelativeLayout viewMap = ViewBindings.findChildViewById(rootView, id);
      if (viewMap == null) {
        break missingId;
      }

      id = R.id.view_web;
      RelativeLayout viewWeb = ViewBindings.findChildViewById(rootView, id);
      if (viewWeb == null) {
        break missingId;
      }

      id = R.id.web_view;
      // Last of the lookups. For example, if only web_view is absent from the layout, the 51
      // earlier lookups succeed, id ends as R.id.web_view, and the thrown message names web_view.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView itself is not searched for by ID; it is cast, so a layout whose top element is
      // not a RelativeLayout fails here with a ClassCastException. The arguments must follow the
      // constructor's parameter order exactly, since many adjacent parameters share a type and a
      // swap would still compile.
      return new FragmentHistoryOrderDetailsBinding((RelativeLayout) rootView, acContainerView,
          adLinearProgress, btnContactSupport, btnDriverCall, btnReview, cardAddress,
          confirmActionLayout, confirmArrival, confirmCardPhone, confirmCourierAvatar,
          confirmCourierDriver, confirmOrderDetails, confirmProgress, cvStatus, icBack, image1,
          image2, image3, image4, imageArrived, imageStatus, imgDriverLogo, imgPicture,
          infoToolBarText, lnAccepted, lnArrived, lnContainerParent, lnDriverInfo, lnPending,
          lnReadyToPickup, nestedScroll, progress1, progress2, progress3, progressArrived,
          progressBar, recyclerView, relativeMap, swipeRefreshLayout, toolBar, tvAddress1,
          tvCanceled, tvDeliveryAddress, tvDriverName, tvHourOrder, tvName, tvStatus, tvTo,
          tvTransId, viewMap, viewWeb, webView);
    }
    // getResourceName turns the numeric ID into its full name, in the form package:id/entry, so
    // the message is readable. It throws Resources.NotFoundException if the ID does not belong to
    // the resources of the view's context.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break in the block above, so the exception always names a single ID,
    // the first one in lookup order that was absent, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
