// Stand-in for Firebase Analytics: no analytics service here; the calls are accepted and dropped
// (nothing in the app reads them back).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored; the single instance is made when the class loads.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
    }

    public void setUserProperty(String name, String value) {
    }

    public void setUserId(String id) {
    }

    public void logEvent(String name, Bundle params) {
    }

    /** Names of the standard events the app logs. */
    public static final class Event {
        public static final String SEARCH = "search";
        public static final String SELECT_CONTENT = "select_content";
        public static final String PURCHASE = "purchase";
        public static final String BEGIN_CHECKOUT = "begin_checkout";
        public static final String ADD_SHIPPING_INFO = "add_shipping_info";
        public static final String SIGN_UP = "sign_up";

        private Event() {
        }
    }

    /** Names of the standard event parameters the app sets. */
    public static final class Param {
        public static final String SEARCH_TERM = "search_term";
        public static final String CONTENT_TYPE = "content_type";
        public static final String TRANSACTION_ID = "transaction_id";
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";
        public static final String COUPON = "coupon";
        public static final String SHIPPING = "shipping";
        public static final String TAX = "tax";
        public static final String ITEMS = "items";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String ITEM_VARIANT = "item_variant";
        public static final String INDEX = "index";
        public static final String LOCATION_ID = "location_id";
        public static final String PRICE = "price";
        public static final String QUANTITY = "quantity";
        /**
         * Firebase calls this parameter Param.METHOD; the string "method" is the same.
         */
        public static final String SIGN_UP_METHOD = "method";

        private Param() {
        }
    }
}
