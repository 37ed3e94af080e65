/*
 * Binds the activity_main layout: inflate builds the view tree, and bind looks up each required
 * child by id and stores all of them in final fields, so callers reach views without findViewById.
 * bind either returns a complete binding or throws, so every public field is non-null once an
 * instance exists. The root is itself the DrawerLayout, held both as rootView for getRoot and as
 * drawerLayout; every other view is found beneath it.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.evnelia.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same object as drawerLayout, kept separately as the value getRoot returns.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Never looked up by id: bind casts the root view into it, so the layout's root element must be
   * a DrawerLayout or bind throws ClassCastException.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Every field below is non-null and final, set once by the private constructor.
   */
  @NonNull
  public final TextView exitApp;

  @NonNull
  public final LinearLayout layoutLoggedOut;

  @NonNull
  public final LinearLayout mainLoggedIn;

  @NonNull
  public final TextView navChangeLanguage;

  /**
   * Each field ending in Log is its own view id, distinct from its twin without the suffix, so
   * both views must exist in the layout.
   */
  @NonNull
  public final TextView navChangeLanguageLog;

  @NonNull
  public final TextView navCreateAccount;

  @NonNull
  public final TextView navDeleteAccount;

  @NonNull
  public final TextView navDeliveryAddresses;

  @NonNull
  public final TextView navLogIn;

  @NonNull
  public final TextView navMarketingPreferences;

  @NonNull
  public final TextView navOrderNow;

  @NonNull
  public final TextView navOrderNowLog;

  @NonNull
  public final TextView navPreviousOrders;

  @NonNull
  public final TextView navPrivacyTerms;

  @NonNull
  public final TextView navPrivacyTermsLog;

  @NonNull
  public final TextView navSupport;

  @NonNull
  public final TextView navUpdatePassword;

  @NonNull
  public final TextView navUserProfile;

  /**
   * Typed as NavigationView, so the view with id nav_view must be one; a view of another class
   * there fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvName;

  /**
   * Private: only bind creates instances, after all lookups succeed; the argument list at its
   * return must follow this parameter order, and two adjacent TextView slots swapped would still
   * compile.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView exitApp, @NonNull LinearLayout layoutLoggedOut, @NonNull LinearLayout
      mainLoggedIn, @NonNull TextView navChangeLanguage, @NonNull TextView navChangeLanguageLog,
      @NonNull TextView navCreateAccount, @NonNull TextView navDeleteAccount, @NonNull TextView
      navDeliveryAddresses, @NonNull TextView navLogIn, @NonNull TextView navMarketingPreferences,
      @NonNull TextView navOrderNow, @NonNull TextView navOrderNowLog, @NonNull TextView
      navPreviousOrders, @NonNull TextView navPrivacyTerms, @NonNull TextView navPrivacyTermsLog,
      @NonNull TextView navSupport, @NonNull TextView navUpdatePassword, @NonNull TextView
      navUserProfile, @NonNull NavigationView navView, @NonNull TextView tvBadge, @NonNull TextView
      tvMail, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.exitApp = exitApp;
    this.layoutLoggedOut = layoutLoggedOut;
    this.mainLoggedIn = mainLoggedIn;
    this.navChangeLanguage = navChangeLanguage;
    this.navChangeLanguageLog = navChangeLanguageLog;
    this.navCreateAccount = navCreateAccount;
    this.navDeleteAccount = navDeleteAccount;
    this.navDeliveryAddresses = navDeliveryAddresses;
    this.navLogIn = navLogIn;
    this.navMarketingPreferences = navMarketingPreferences;
    this.navOrderNow = navOrderNow;
    this.navOrderNowLog = navOrderNowLog;
    this.navPreviousOrders = navPreviousOrders;
    this.navPrivacyTerms = navPrivacyTerms;
    this.navPrivacyTermsLog = navPrivacyTermsLog;
    this.navSupport = navSupport;
    this.navUpdatePassword = navUpdatePassword;
    this.navUserProfile = navUserProfile;
    this.navView = navView;
    this.tvBadge = tvBadge;
    this.tvMail = tvMail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not applied against
   * any container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so inflate returns the layout root itself rather than the
    // parent; the view is then added by hand when asked, and bind runs on the root either way.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the block so the id of the failed lookup is still set after the break.
    int id;
    // Labelled block: any failed lookup breaks out to the error path below, and reaching the
    // return means every view was found.
    missingId: {
      // Lookups run in this order and stop at the first miss, so the exception names only the
      // earliest missing view even if several are absent.
      id = R.id.exit_app;
      // findChildViewById searches the root's descendants, not the root itself.
      TextView exitApp = ViewBindings.findChildViewById(rootView, id);
      if (exitApp == null) {
        break missingId;
      }

      id = R.id.layout_logged_out;
      LinearLayout layoutLoggedOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoggedOut == null) {
        break missingId;
      }

      id = R.id.main_logged_in;
      LinearLayout mainLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (mainLoggedIn == null) {
        break missingId;
      }

      id = R.id.nav_change_language;
      TextView navChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (navChangeLanguage == null) {
        break missingId;
      }

      id = R.id.nav_change_language_log;
      TextView navChangeLanguageLog = ViewBindings.findChildViewById(rootView, id);
      if (navChangeLanguageLog == null) {
        break missingId;
      }

      id = R.id.nav_create_account;
      TextView navCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (navCreateAccount == null) {
        break missingId;
      }

      id = R.id.nav_delete_account;
      TextView navDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (navDeleteAccount == null) {
        break missingId;
      }

      id = R.id.nav_delivery_addresses;
      TextView navDeliveryAddresses = ViewBindings.findChildViewById(rootView, id);
      if (navDeliveryAddresses == null) {
        break missingId;
      }

      id = R.id.nav_log_in;
      TextView navLogIn = ViewBindings.findChildViewById(rootView, id);
      if (navLogIn == null) {
        break missingId;
      }

      id = R.id.nav_marketing_preferences;
      TextView navMarketingPreferences = ViewBindings.findChildViewById(rootView, id);
      if (navMarketingPreferences == null) {
        break missingId;
      }

      id = R.id.nav_order_now;
      TextView navOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (navOrderNow == null) {
        break missingId;
      }

      id = R.id.nav_order_now_log;
      TextView navOrderNowLog = ViewBindings.findChildViewById(rootView, id);
      if (navOrderNowLog == null) {
        break missingId;
      }

      id = R.id.nav_previous_orders;
      TextView navPreviousOrders = ViewBindings.findChildViewById(rootView, id);
      if (navPreviousOrders == null) {
        break missingId;
      }

      id = R.id.nav_privacy_terms;
      TextView navPrivacyTerms = ViewBindings.findChildViewById(rootView, id);
      if (navPrivacyTerms == null) {
        break missingId;
      }

      id = R.id.nav_privacy_terms_log;
      TextView navPrivacyTermsLog = ViewBindings.findChildViewById(rootView, id);
      if (navPrivacyTermsLog == null) {
        break missingId;
      }

      id = R.id.nav_support;
      TextView navSupport = ViewBindings.findChildViewById(rootView, id);
      if (navSupport == null) {
        break missingId;
      }

      id = R.id.nav_update_password;
      TextView navUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (navUpdatePassword == null) {
        break missingId;
      }

      id = R.id.nav_user_profile;
      TextView navUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (navUserProfile == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // tvBadge, tvMail and tvName close the list; a layout missing only one of them still fails
      // the whole bind.
      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_mail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is passed twice, filling both rootView and drawerLayout with the one
      // DrawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, (DrawerLayout) rootView, exitApp,
          layoutLoggedOut, mainLoggedIn, navChangeLanguage, navChangeLanguageLog, navCreateAccount,
          navDeleteAccount, navDeliveryAddresses, navLogIn, navMarketingPreferences, navOrderNow,
          navOrderNowLog, navPreviousOrders, navPrivacyTerms, navPrivacyTermsLog, navSupport,
          navUpdatePassword, navUserProfile, navView, tvBadge, tvMail, tvName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/tv_name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a missing view fails at bind time rather than at first
    // use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
