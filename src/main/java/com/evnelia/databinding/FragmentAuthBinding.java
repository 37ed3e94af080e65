/*
 * Binds the fragment_auth layout, whose root is a FrameLayout holding a sign-in form next to a
 * FragmentContainerView for sign-up. The binding holds references to twelve child views: the email
 * and password inputs, each with its TextInputLayout, a visibility toggle, a progress indicator,
 * clickable text views and the sign-in card. Both inflate methods hand their root to bind, which
 * checks all twelve ids in order and only then builds an instance. A missing view causes a
 * NullPointerException naming its resource entry, so an instance never has null fields. The
 * references never change once bind returns, so each binding object matches exactly one inflated
 * layout.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.evnelia.R;

/**
 * Views of R.layout.fragment_auth: the sign-in page and the container of the sign-up page.
 */
public final class FragmentAuthBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the LinearLayout roots of the other bindings here, so getRoot and
   * the cast in bind both depend on the layout's outer element staying a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView btnSignIn;

  @NonNull
  public final LinearLayout lnSignIn;

  @NonNull
  public final TextInputEditText siEdtEmail;

  @NonNull
  public final TextInputEditText siEdtPassword;

  @NonNull
  public final CircularProgressIndicator siProgress;

  @NonNull
  public final TextInputLayout siTextInputEmail;

  @NonNull
  public final TextInputLayout siTextInputPassword;

  @NonNull
  public final ImageView siVisibility;

  /**
   * Only the container view is bound; bind does not look at or create any fragment inside it.
   */
  @NonNull
  public final FragmentContainerView signUpContainer;

  @NonNull
  public final TextView tvCreateAccount;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvSignIn;

  /**
   * Private; bind is the only caller, passing views it has already found to be non-null.
   */
  private FragmentAuthBinding(@NonNull FrameLayout rootView, @NonNull CardView btnSignIn, @NonNull LinearLayout lnSignIn, @NonNull TextInputEditText siEdtEmail, @NonNull TextInputEditText siEdtPassword, @NonNull CircularProgressIndicator siProgress, @NonNull TextInputLayout siTextInputEmail, @NonNull TextInputLayout siTextInputPassword, @NonNull ImageView siVisibility, @NonNull FragmentContainerView signUpContainer, @NonNull TextView tvCreateAccount, @NonNull TextView tvForgotPassword, @NonNull TextView tvSignIn) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.lnSignIn = lnSignIn;
    this.siEdtEmail = siEdtEmail;
    this.siEdtPassword = siEdtPassword;
    this.siProgress = siProgress;
    this.siTextInputEmail = siTextInputEmail;
    this.siTextInputPassword = siTextInputPassword;
    this.siVisibility = siVisibility;
    this.signUpContainer = signUpContainer;
    this.tvCreateAccount = tvCreateAccount;
    this.tvForgotPassword = tvForgotPassword;
    this.tvSignIn = tvSignIn;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, so callers get
   * FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the root is returned
    // loose.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching afterwards with
    // addView keeps that true. A null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a jump target: any failed lookup breaks here, and only full success
    // returns from inside it.
    missingId: {
      id = R.id.btn_sign_in;
      CardView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.ln_sign_in;
      LinearLayout lnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (lnSignIn == null) {
        break missingId;
      }

      // The email and password fields are looked up separately from their TextInputLayout
      // wrappers, so the wrappers and the fields each need their own id in the layout.
      id = R.id.si_edt_email;
      TextInputEditText siEdtEmail = ViewBindings.findChildViewById(rootView, id);
      if (siEdtEmail == null) {
        break missingId;
      }

      id = R.id.si_edt_password;
      TextInputEditText siEdtPassword = ViewBindings.findChildViewById(rootView, id);
      if (siEdtPassword == null) {
        break missingId;
      }

      id = R.id.si_progress;
      CircularProgressIndicator siProgress = ViewBindings.findChildViewById(rootView, id);
      if (siProgress == null) {
        break missingId;
      }

      id = R.id.si_text_input_email;
      TextInputLayout siTextInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (siTextInputEmail == null) {
        break missingId;
      }

      id = R.id.si_text_input_password;
      TextInputLayout siTextInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (siTextInputPassword == null) {
        break missingId;
      }

      id = R.id.si_visibility;
      ImageView siVisibility = ViewBindings.findChildViewById(rootView, id);
      if (siVisibility == null) {
        break missingId;
      }

      // The container is required like every other view; without sign_up_container in the layout,
      // binding fails even if the sign-in views are all present.
      id = R.id.sign_up_container;
      FragmentContainerView signUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (signUpContainer == null) {
        break missingId;
      }

      id = R.id.tv_create_account;
      TextView tvCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAccount == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      // The FrameLayout cast matches the declared root type; if the layout root is some other
      // class, this throws ClassCastException.
      return new FragmentAuthBinding((FrameLayout) rootView, btnSignIn, lnSignIn, siEdtEmail, siEdtPassword, siProgress, siTextInputEmail, siTextInputPassword, siVisibility, signUpContainer, tvCreateAccount, tvForgotPassword, tvSignIn);
    }
    // Only reached after a break. Example: if si_visibility is missing, the eight lookups before
    // it succeed, id holds R.id.si_visibility, and the message ends with its id/si_visibility
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
