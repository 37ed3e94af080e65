/*
 * Exposes the views of the fragment_change_password layout: three text-entry fields, each wrapped
 * in its own TextInputLayout, plus a back image, a save card and a circular progress indicator.
 * Both inflate overloads funnel into bind, which resolves the nine children by id and throws a
 * NullPointerException naming the first one not found. On success it stores them, with the
 * LinearLayout root, in final fields. Callers that already have an inflated tree can call bind
 * directly, with the same lookup and failure rules.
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
 * Views of R.layout.fragment_change_password.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnSave;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  /**
   * Paired with textInputNewPassword: the edit text and its wrapping TextInputLayout are separate
   * objects with separate ids, so both must be present in the layout for bind to succeed.
   */
  @NonNull
  public final TextInputEditText edtNewPassword;

  @NonNull
  public final TextInputEditText edtOldPassword;

  @NonNull
  public final TextInputEditText edtRepeatPassword;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextInputLayout textInputNewPassword;

  @NonNull
  public final TextInputLayout textInputOldPassword;

  @NonNull
  public final TextInputLayout textInputRepeatPassword;

  /**
   * Each parameter lands in the field of the same name. The order must match the call at the end
   * of bind, or same-typed views such as the three TextInputEditText values would be swapped
   * silently, with no compile error.
   */
  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull CardView btnSave, @NonNull CircularProgressIndicator circularProgress, @NonNull TextInputEditText edtNewPassword, @NonNull TextInputEditText edtOldPassword, @NonNull TextInputEditText edtRepeatPassword, @NonNull ImageView icBack, @NonNull TextInputLayout textInputNewPassword, @NonNull TextInputLayout textInputOldPassword, @NonNull TextInputLayout textInputRepeatPassword) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.circularProgress = circularProgress;
    this.edtNewPassword = edtNewPassword;
    this.edtOldPassword = edtOldPassword;
    this.edtRepeatPassword = edtRepeatPassword;
    this.icBack = icBack;
    this.textInputNewPassword = textInputNewPassword;
    this.textInputOldPassword = textInputOldPassword;
    this.textInputRepeatPassword = textInputRepeatPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached and must be
    // added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_save, circular_progress, the three edit texts, ic_back, then
    // the three layouts. The first null sets the message, so a layout missing both
    // edt_old_password and ic_back reports edt_old_password.
    missingId: {
      id = R.id.btn_save;
      CardView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      CircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.edt_new_password;
      TextInputEditText edtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPassword == null) {
        break missingId;
      }

      id = R.id.edt_old_password;
      TextInputEditText edtOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtOldPassword == null) {
        break missingId;
      }

      id = R.id.edt_repeat_password;
      TextInputEditText edtRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtRepeatPassword == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.text_input_new_password;
      TextInputLayout textInputNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputNewPassword == null) {
        break missingId;
      }

      id = R.id.text_input_old_password;
      TextInputLayout textInputOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputOldPassword == null) {
        break missingId;
      }

      id = R.id.text_input_repeat_password;
      TextInputLayout textInputRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputRepeatPassword == null) {
        break missingId;
      }

      return new FragmentChangePasswordBinding((LinearLayout) rootView, btnSave, circularProgress, edtNewPassword, edtOldPassword, edtRepeatPassword, icBack, textInputNewPassword, textInputOldPassword, textInputRepeatPassword);
    }
    // Throwing here instead of returning keeps the NonNull contract on every field, so callers see
    // the failure at bind time rather than at first use of a view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
