/*
 * Gives typed access to the five required views of the delete-account screen, including the
 * password field and its TextInputLayout wrapper. The inflate overloads create the tree and pass
 * its root to bind, and bind can also wrap an existing tree. Either way every field is resolved
 * once, during construction, and is never reassigned.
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
 * Views of R.layout.fragment_delete_account.
 */
public final class FragmentDeleteAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; because bind casts the incoming view to LinearLayout, this type must
   * match the outer element of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnDelete;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextInputLayout textInputPassword;

  /**
   * Private, so an instance exists only after bind has confirmed that every required view is
   * non-null.
   */
  private FragmentDeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull CardView btnDelete, @NonNull CircularProgressIndicator circularProgress, @NonNull TextInputEditText edtPassword, @NonNull ImageView icBack, @NonNull TextInputLayout textInputPassword) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.circularProgress = circularProgress;
    this.edtPassword = edtPassword;
    this.icBack = icBack;
    this.textInputPassword = textInputPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached even when attachToParent is true; the manual addView that
    // follows therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the constructor and falls through to the throw below; for example, if
    // btn_delete and edt_password were both absent, only btn_delete is reported because it is
    // searched first.
    missingId: {
      id = R.id.btn_delete;
      CardView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      CircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.edt_password;
      TextInputEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.text_input_password;
      TextInputLayout textInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputPassword == null) {
        break missingId;
      }

      return new FragmentDeleteAccountBinding((LinearLayout) rootView, btnDelete, circularProgress, edtPassword, icBack, textInputPassword);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message,
    // using the root's own Resources so the name matches the resources that inflated the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
