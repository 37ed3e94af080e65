/*
 * Resolves the five required views of the forgot-password layout: the submit card, a circular
 * progress indicator, the email field with its TextInputLayout, and a back icon. inflate creates
 * the tree detached, attaches it only on request, then delegates to bind. bind is the single place
 * where lookups happen, so a missing or mistyped view surfaces as an exception at construction
 * rather than as a null later.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.evnelia.R;

/**
 * Views of R.layout.fragment_forgot_password.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  /**
   * The layout's outer element; bind casts to LinearLayout, so changing that element requires
   * changing this type too.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnSubmit;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextInputLayout textInputEmail;

  /**
   * Fields are final and set only here, and bind calls this only after all five lookups succeed.
   */
  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull CardView btnSubmit, @NonNull CircularProgressIndicator circularProgress, @NonNull TextInputEditText edtEmail, @NonNull ImageView icBack, @NonNull TextInputLayout textInputEmail) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.circularProgress = circularProgress;
    this.edtEmail = edtEmail;
    this.icBack = icBack;
    this.textInputEmail = textInputEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root detached so that the attach decision below stays explicit; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so the throw after the labeled block can name
    // whichever one failed; the order is btn_submit, circular_progress, edt_email, ic_back,
    // text_input_email.
    int id;
    missingId: {
      id = R.id.btn_submit;
      CardView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      CircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.edt_email;
      TextInputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.text_input_email;
      TextInputLayout textInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail == null) {
        break missingId;
      }

      return new FragmentForgotPasswordBinding((LinearLayout) rootView, btnSubmit, circularProgress, edtEmail, icBack, textInputEmail);
    }
    // For example, if only text_input_email is absent, the four earlier views are found and then
    // discarded, and the message names text_input_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
