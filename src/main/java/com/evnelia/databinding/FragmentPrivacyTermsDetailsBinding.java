/*
 * Gives typed access to the fragment_privacy_terms_details layout: a linear progress indicator, a
 * back icon, a title text and a WebView. inflate builds the view tree and passes its root to bind.
 * bind looks up the four children once and stores them in final fields. Any caller that already
 * holds an inflated root can call bind itself. No state changes after construction, so one
 * instance stays tied to one inflated tree.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.evnelia.R;

public final class FragmentPrivacyTermsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearProgressIndicator adLinearProgress;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webview;

  private FragmentPrivacyTermsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator adLinearProgress, @NonNull ImageView icBack,
      @NonNull TextView tvTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.adLinearProgress = adLinearProgress;
    this.icBack = icBack;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyTermsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyTermsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching happens separately below, so a null parent
    // with attachToParent true throws when addView is called.
    View root = inflater.inflate(R.layout.fragment_privacy_terms_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyTermsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of id name, and the first one that fails stops the
    // rest. For example, if both tv_title and webview are absent, only tv_title is reported.
    missingId: {
      id = R.id.ad_linear_progress;
      LinearProgressIndicator adLinearProgress = ViewBindings.findChildViewById(rootView, id);
      if (adLinearProgress == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentPrivacyTermsDetailsBinding((LinearLayout) rootView, adLinearProgress,
          icBack, tvTitle, webview);
    }
    // getResourceName returns the full package:type/entry name of the id. The exception message
    // therefore names the view exactly, not just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
