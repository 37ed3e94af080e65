/*
 * Gives typed access to the fourteen views of the user profile form. These include four
 * TextInputEditText inputs, four TextInputLayout wrappers, a CountryCodePicker, a save card with a
 * text label, a circular progress indicator, a country RelativeLayout and a back icon. Callers
 * inflate the layout through inflate, or hand an existing root to bind. bind checks every view in
 * a fixed sequence before building the instance. The instance holds only final references, so it
 * reflects one inflated tree and is rebuilt whenever the layout is inflated again.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import com.evnelia.R;

/**
 * Views of R.layout.fragment_user_profile.
 */
public final class FragmentUserProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView auTvButton;

  @NonNull
  public final CardView btnSave;

  /**
   * Typed as the hbb20 CountryCodePicker. The view under R.id.ccp in the layout must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtFirstName;

  @NonNull
  public final TextInputEditText edtLastName;

  @NonNull
  public final TextInputEditText edtPhone;

  @NonNull
  public final RelativeLayout fuRelativeCountry;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextInputLayout textInputEmail;

  @NonNull
  public final TextInputLayout textInputFirstName;

  @NonNull
  public final TextInputLayout textInputLastName;

  @NonNull
  public final TextInputLayout textInputPhone;

  /**
   * All fifteen parameters are positional and must follow the same order bind uses when calling
   * this constructor. Several share a type, such as the four TextInputEditText and the four
   * TextInputLayout parameters, so a misordered call still compiles but swaps fields.
   */
  private FragmentUserProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView auTvButton, @NonNull CardView btnSave, @NonNull CountryCodePicker ccp, @NonNull CircularProgressIndicator circularProgress, @NonNull TextInputEditText edtEmail, @NonNull TextInputEditText edtFirstName, @NonNull TextInputEditText edtLastName, @NonNull TextInputEditText edtPhone, @NonNull RelativeLayout fuRelativeCountry, @NonNull ImageView icBack, @NonNull TextInputLayout textInputEmail, @NonNull TextInputLayout textInputFirstName, @NonNull TextInputLayout textInputLastName, @NonNull TextInputLayout textInputPhone) {
    this.rootView = rootView;
    this.auTvButton = auTvButton;
    this.btnSave = btnSave;
    this.ccp = ccp;
    this.circularProgress = circularProgress;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtPhone = edtPhone;
    this.fuRelativeCountry = fuRelativeCountry;
    this.icBack = icBack;
    this.textInputEmail = textInputEmail;
    this.textInputFirstName = textInputFirstName;
    this.textInputLastName = textInputLastName;
    this.textInputPhone = textInputPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false to the inflater. The root is added to parent by
    // hand afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the id that failed.
    missingId: {
      // The lookups follow alphabetical order of id name, and the first failure ends the search.
      // For example, if both edt_phone and text_input_phone are missing, only edt_phone is
      // reported, because it is checked earlier.
      id = R.id.au_tv_button;
      TextView auTvButton = ViewBindings.findChildViewById(rootView, id);
      if (auTvButton == null) {
        break missingId;
      }

      id = R.id.btn_save;
      CardView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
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

      id = R.id.edt_phone;
      TextInputEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      // Typed as RelativeLayout. A layout entry of another type under this id makes the assignment
      // throw ClassCastException rather than being reported as missing.
      id = R.id.fu_relative_country;
      RelativeLayout fuRelativeCountry = ViewBindings.findChildViewById(rootView, id);
      if (fuRelativeCountry == null) {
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

      id = R.id.text_input_phone;
      TextInputLayout textInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputPhone == null) {
        break missingId;
      }

      // This is reached only after all fourteen lookups return non-null. The cast also requires
      // the inflated root to be a LinearLayout.
      return new FragmentUserProfileBinding((LinearLayout) rootView, auTvButton, btnSave, ccp, circularProgress, edtEmail, edtFirstName, edtLastName, edtPhone, fuRelativeCountry, icBack, textInputEmail, textInputFirstName, textInputLastName, textInputPhone);
    }
    // Resources.getResourceName gives the full package:type/entry name. A missing phone field
    // would thus produce a message ending in com.evnelia:id/edt_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
