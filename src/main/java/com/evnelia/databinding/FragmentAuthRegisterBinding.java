/*
 * Turns one inflated form layout into a single object holding typed references to its views: a
 * scroll container as root, plus text inputs, a country code picker, two radio buttons, a card
 * used as a button and a progress indicator. The inflate overloads build the view tree and then
 * pass it to bind. bind looks up every required id under the root in a fixed order and hands all
 * of them to the private constructor. If any id is absent, no binding is created and a
 * NullPointerException naming that id is thrown. Every field is final and set once, so the
 * references stay fixed for the life of the object.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.evnelia.R;

/**
 * Instances exist only through bind, so each non-null field is guaranteed to point at a view that
 * was found under the same root.
 */
public final class FragmentAuthRegisterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as NestedScrollView because bind casts
   * the root it receives to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout auLinearSignIn;

  @NonNull
  public final RelativeLayout auRelativeBoxed;

  @NonNull
  public final RelativeLayout auRelativeCountry;

  @NonNull
  public final RelativeLayout auRelativeCreate;

  @NonNull
  public final RelativeLayout auRelativeEmail;

  /**
   * Declared as a LinearLayout, which matches the type bind assigns from its lookup of
   * R.id.au_relative_name.
   */
  @NonNull
  public final LinearLayout auRelativeName;

  @NonNull
  public final RelativeLayout auRelativePassword;

  @NonNull
  public final RelativeLayout auRelativePhone;

  @NonNull
  public final TextView auTvAccount;

  @NonNull
  public final TextView auTvSignIn;

  /**
   * A CardView rather than a Button. Any click handling has to be attached to the card itself.
   */
  @NonNull
  public final CardView btnSubmit;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextView dcCreateTitle;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtFirstName;

  @NonNull
  public final TextInputEditText edtLastName;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final TextInputEditText edtPhone;

  @NonNull
  public final ImageView fsuVisibility;

  /**
   * The field type is CircularProgressIndicator. bind would fail with a ClassCastException if the
   * layout held a different widget under this id.
   */
  @NonNull
  public final CircularProgressIndicator linearProgress;

  /**
   * Bound from R.id.phone, which is a separate id and view from auRelativePhone.
   */
  @NonNull
  public final RelativeLayout phone;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rdNo;

  @NonNull
  public final RadioButton rdYes;

  @NonNull
  public final TextInputLayout textInputEmail;

  @NonNull
  public final TextInputLayout textInputFirstName;

  @NonNull
  public final TextInputLayout textInputLastName;

  @NonNull
  public final TextInputLayout textInputPassword;

  @NonNull
  public final TextInputLayout textInputPhone;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTermsConditions;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only path that creates an instance. bind calls this only after every
   * lookup has returned non-null.
   */
  private FragmentAuthRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout auLinearSignIn, @NonNull RelativeLayout auRelativeBoxed,
      @NonNull RelativeLayout auRelativeCountry, @NonNull RelativeLayout auRelativeCreate,
      @NonNull RelativeLayout auRelativeEmail, @NonNull LinearLayout auRelativeName,
      @NonNull RelativeLayout auRelativePassword, @NonNull RelativeLayout auRelativePhone,
      @NonNull TextView auTvAccount, @NonNull TextView auTvSignIn, @NonNull CardView btnSubmit,
      @NonNull CountryCodePicker ccp, @NonNull TextView dcCreateTitle,
      @NonNull TextInputEditText edtEmail, @NonNull TextInputEditText edtFirstName,
      @NonNull TextInputEditText edtLastName, @NonNull TextInputEditText edtPassword,
      @NonNull TextInputEditText edtPhone, @NonNull ImageView fsuVisibility,
      @NonNull CircularProgressIndicator linearProgress, @NonNull RelativeLayout phone,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rdNo, @NonNull RadioButton rdYes,
      @NonNull TextInputLayout textInputEmail, @NonNull TextInputLayout textInputFirstName,
      @NonNull TextInputLayout textInputLastName, @NonNull TextInputLayout textInputPassword,
      @NonNull TextInputLayout textInputPhone, @NonNull TextView tvDescription,
      @NonNull TextView tvTermsConditions, @NonNull TextView tvTitle) {
    // Plain one-to-one assignments. The parameter order must match the argument order at the
    // constructor call in bind, because many neighbouring parameters share a type and a swap would
    // still compile.
    this.rootView = rootView;
    this.auLinearSignIn = auLinearSignIn;
    this.auRelativeBoxed = auRelativeBoxed;
    this.auRelativeCountry = auRelativeCountry;
    this.auRelativeCreate = auRelativeCreate;
    this.auRelativeEmail = auRelativeEmail;
    this.auRelativeName = auRelativeName;
    this.auRelativePassword = auRelativePassword;
    this.auRelativePhone = auRelativePhone;
    this.auTvAccount = auTvAccount;
    this.auTvSignIn = auTvSignIn;
    this.btnSubmit = btnSubmit;
    this.ccp = ccp;
    this.dcCreateTitle = dcCreateTitle;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtPassword = edtPassword;
    this.edtPhone = edtPhone;
    this.fsuVisibility = fsuVisibility;
    this.linearProgress = linearProgress;
    this.phone = phone;
    this.radioGroup = radioGroup;
    this.rdNo = rdNo;
    this.rdYes = rdYes;
    this.textInputEmail = textInputEmail;
    this.textInputFirstName = textInputFirstName;
    this.textInputLastName = textInputLastName;
    this.textInputPassword = textInputPassword;
    this.textInputPhone = textInputPhone;
    this.tvDescription = tvDescription;
    this.tvTermsConditions = tvTermsConditions;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view object that bind received, now typed as NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Because LayoutInflater gets a null root, the layout
   * params declared on the layout's root element are not applied.
   */
  @NonNull
  public static FragmentAuthRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding, not the parent. A null parent is allowed only when attachToParent is
   * false.
   */
  @NonNull
  public static FragmentAuthRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach. Passing the
    // parent still lets the inflater build layout params from it. Passing true here would make
    // inflate return the parent instead of the layout root, and bind would then search the wrong
    // tree.
    View root = inflater.inflate(R.layout.fragment_auth_register, parent, false);
    // If attachToParent is true and parent is null, the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView that contains every required id, or the method throws
   * instead of returning. For example, a root missing R.id.ccp throws a NullPointerException,
   * while a root of another type with all ids present throws a ClassCastException at the final
   * cast.
   */
  @NonNull
  public static FragmentAuthRegisterBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so the failure path after the block can report exactly
    // which view was missing.
    int id;
    // Any break out of this labelled block skips the return statement and falls through to the
    // throw at its end.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If both au_linear_sign_in and
      // tv_title were absent, the error would name only au_linear_sign_in. findChildViewById
      // searches the children of rootView, not rootView itself.
      id = R.id.au_linear_sign_in;
      // The generic return type is inferred from the declared variable. A view found with this id
      // but of an incompatible type fails with a ClassCastException, not a null.
      LinearLayout auLinearSignIn = ViewBindings.findChildViewById(rootView, id);
      if (auLinearSignIn == null) {
        break missingId;
      }

      id = R.id.au_relative_boxed;
      RelativeLayout auRelativeBoxed = ViewBindings.findChildViewById(rootView, id);
      if (auRelativeBoxed == null) {
        break missingId;
      }

      id = R.id.au_relative_country;
      RelativeLayout auRelativeCountry = ViewBindings.findChildViewById(rootView, id);
      if (auRelativeCountry == null) {
        break missingId;
      }

      id = R.id.au_relative_create;
      RelativeLayout auRelativeCreate = ViewBindings.findChildViewById(rootView, id);
      if (auRelativeCreate == null) {
        break missingId;
      }

      id = R.id.au_relative_email;
      RelativeLayout auRelativeEmail = ViewBindings.findChildViewById(rootView, id);
      if (auRelativeEmail == null) {
        break missingId;
      }

      id = R.id.au_relative_name;
      LinearLayout auRelativeName = ViewBindings.findChildViewById(rootView, id);
      if (auRelativeName == null) {
        break missingId;
      }

      id = R.id.au_relative_password;
      RelativeLayout auRelativePassword = ViewBindings.findChildViewById(rootView, id);
      if (auRelativePassword == null) {
        break missingId;
      }

      id = R.id.au_relative_phone;
      RelativeLayout auRelativePhone = ViewBindings.findChildViewById(rootView, id);
      if (auRelativePhone == null) {
        break missingId;
      }

      id = R.id.au_tv_account;
      TextView auTvAccount = ViewBindings.findChildViewById(rootView, id);
      if (auTvAccount == null) {
        break missingId;
      }

      id = R.id.au_tv_sign_in;
      TextView auTvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (auTvSignIn == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CardView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.dc_create_title;
      TextView dcCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dcCreateTitle == null) {
        break missingId;
      }

      id = R.id.edt_email;
      TextInputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_first_name;
      TextInputEditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edt_last_name;
      TextInputEditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edt_password;
      TextInputEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      TextInputEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.fsu_visibility;
      ImageView fsuVisibility = ViewBindings.findChildViewById(rootView, id);
      if (fsuVisibility == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      CircularProgressIndicator linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      // Its lookup works the same way as the au_relative_phone one, but under its own id, so both
      // views must be present.
      id = R.id.phone;
      RelativeLayout phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Both radio buttons are required on their own, in addition to radio_group, even though they
      // are likely to sit inside that group.
      id = R.id.rd_no;
      RadioButton rdNo = ViewBindings.findChildViewById(rootView, id);
      if (rdNo == null) {
        break missingId;
      }

      id = R.id.rd_yes;
      RadioButton rdYes = ViewBindings.findChildViewById(rootView, id);
      if (rdYes == null) {
        break missingId;
      }

      id = R.id.text_input_email;
      TextInputLayout textInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail == null) {
        break missingId;
      }

      id = R.id.text_input_first_name;
      TextInputLayout textInputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textInputFirstName == null) {
        break missingId;
      }

      id = R.id.text_input_last_name;
      TextInputLayout textInputLastName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLastName == null) {
        break missingId;
      }

      id = R.id.text_input_password;
      TextInputLayout textInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputPassword == null) {
        break missingId;
      }

      id = R.id.text_input_phone;
      TextInputLayout textInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputPhone == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      TextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      // This is the last required view. Reaching the return statement means every lookup above
      // succeeded.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only once all lookups have succeeded, so a root of the wrong type is
      // reported only after the id checks pass.
      return new FragmentAuthRegisterBinding((NestedScrollView) rootView, auLinearSignIn,
          auRelativeBoxed, auRelativeCountry, auRelativeCreate, auRelativeEmail, auRelativeName,
          auRelativePassword, auRelativePhone, auTvAccount, auTvSignIn, btnSubmit, ccp,
          dcCreateTitle, edtEmail, edtFirstName, edtLastName, edtPassword, edtPhone, fsuVisibility,
          linearProgress, phone, radioGroup, rdNo, rdYes, textInputEmail, textInputFirstName,
          textInputLastName, textInputPassword, textInputPhone, tvDescription, tvTermsConditions,
          tvTitle);
    }
    // Converts the numeric id left in id into its resource name, giving a readable error message
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying that name, so callers cannot tell this case apart
    // by exception type from other null failures.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
