/*
 * Resolves the required views of the marketing-preferences layout: three card and switch pairs, a
 * back icon and a linear progress indicator. inflate creates the tree detached, attaches it only
 * on request, and passes the root to bind. bind checks all four cards and icons first and the
 * three switches last, failing at the first absence. All fields are assigned once, through a
 * private constructor, so a binding never holds a null view.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.evnelia.R;

/**
 * Views of R.layout.fragment_marketing_preferences.
 */
public final class FragmentMarketingPreferencesBinding implements ViewBinding {
  /**
   * bind casts to LinearLayout, so this type must match the outer element of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardEmail;

  @NonNull
  public final CardView cardPushNotification;

  @NonNull
  public final CardView cardSms;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final SwitchCompat swEmail;

  @NonNull
  public final SwitchCompat swPush;

  @NonNull
  public final SwitchCompat swSms;

  /**
   * Eight views plus the root; three of them are SwitchCompat and three are CardView, so swapping
   * two arguments of the same type would still compile, and the order in bind must mirror this
   * signature.
   */
  private FragmentMarketingPreferencesBinding(@NonNull LinearLayout rootView, @NonNull CardView cardEmail, @NonNull CardView cardPushNotification, @NonNull CardView cardSms, @NonNull ImageView icBack, @NonNull LinearProgressIndicator linearProgress, @NonNull SwitchCompat swEmail, @NonNull SwitchCompat swPush, @NonNull SwitchCompat swSms) {
    this.rootView = rootView;
    this.cardEmail = cardEmail;
    this.cardPushNotification = cardPushNotification;
    this.cardSms = cardSms;
    this.icBack = icBack;
    this.linearProgress = linearProgress;
    this.swEmail = swEmail;
    this.swPush = swPush;
    this.swSms = swSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketingPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketingPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the explicit addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_marketing_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketingPreferencesBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; for example, if sw_push is missing, the three cards,
    // ic_back, linear_progress and sw_email all succeed, and then the throw names sw_push.
    int id;
    missingId: {
      id = R.id.card_email;
      CardView cardEmail = ViewBindings.findChildViewById(rootView, id);
      if (cardEmail == null) {
        break missingId;
      }

      id = R.id.card_push_notification;
      CardView cardPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (cardPushNotification == null) {
        break missingId;
      }

      id = R.id.card_sms;
      CardView cardSms = ViewBindings.findChildViewById(rootView, id);
      if (cardSms == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      LinearProgressIndicator linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.sw_email;
      SwitchCompat swEmail = ViewBindings.findChildViewById(rootView, id);
      if (swEmail == null) {
        break missingId;
      }

      id = R.id.sw_push;
      SwitchCompat swPush = ViewBindings.findChildViewById(rootView, id);
      if (swPush == null) {
        break missingId;
      }

      id = R.id.sw_sms;
      SwitchCompat swSms = ViewBindings.findChildViewById(rootView, id);
      if (swSms == null) {
        break missingId;
      }

      return new FragmentMarketingPreferencesBinding((LinearLayout) rootView, cardEmail, cardPushNotification, cardSms, icBack, linearProgress, swEmail, swPush, swSms);
    }
    // The name comes from the root's Resources, so it is the package-qualified form of the same id
    // that failed the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
