/*
 * Holds typed references to the GDPR consent layout's root LinearLayout, its message text and its
 * three buttons. Both inflate overloads inflate the layout and end in bind, and callers with an
 * already inflated root can call bind directly. bind looks each view up by id and builds the
 * binding only when all four are found; otherwise it throws, naming the first id it could not
 * find.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnelia.R;

/**
 * Views of R.layout.item_view_consent_gdpr_component (the GDPR consent sheet).
 */
public final class ItemViewConsentGdprComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConsent;

  @NonNull
  public final TextView btnNotAllow;

  @NonNull
  public final TextView tvMsg;

  private ItemViewConsentGdprComponentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnConsent, @NonNull TextView btnNotAllow, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConsent = btnConsent;
    this.btnNotAllow = btnNotAllow;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewConsentGdprComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewConsentGdprComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so the parent only supplies layout params.
    // Attaching, when asked, is done by addView so that bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.item_view_consent_gdpr_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewConsentGdprComponentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so after a break it names the view that was missing.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_consent;
      TextView btnConsent = ViewBindings.findChildViewById(rootView, id);
      if (btnConsent == null) {
        break missingId;
      }

      id = R.id.btn_not_allow;
      TextView btnNotAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotAllow == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root view of any other type fails here with a
      // ClassCastException.
      return new ItemViewConsentGdprComponentBinding((LinearLayout) rootView, btnCancel, btnConsent, btnNotAllow, tvMsg);
    }
    // getResourceName turns the int id into its full resource name, such as
    // com.evnelia:id/btn_consent, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
