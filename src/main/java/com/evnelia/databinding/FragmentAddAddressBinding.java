/*
 * Binds the add-address form layout: a LinearLayout root plus thirty-two bound views. These
 * include a back icon and title, city and area TextViews, and nine Material TextInputLayout and
 * TextInputEditText pairs for post code, two address lines, street, building name, floor, number,
 * directions and coordinates. There is also an address type Spinner with an EditText, a
 * FrameLayout submit button, a button title TextView and a ProgressBar. inflate builds the tree
 * and calls bind, which looks up each ID in field order and throws on the first one absent. Only
 * when all are found does bind call the private constructor, and every field is final and
 * non-null.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnelia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAddAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Container views such as this one are bound in their own right, separately from the text fields
   * after them, and are required like any other view.
   */
  @NonNull
  public final LinearLayout lnCityArea;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final LinearLayout lnZipcode;

  /**
   * Each TextInputLayout field is paired with the TextInputEditText that follows it. Material
   * input layouts show hints and errors on the layout, while the typed text lives in the edit
   * field.
   */
  @NonNull
  public final TextInputLayout textInputPostCode;

  @NonNull
  public final TextInputEditText edtPostCode;

  @NonNull
  public final RelativeLayout rlContainerAddress;

  @NonNull
  public final TextInputLayout textInputAddressLine1;

  @NonNull
  public final TextInputEditText edtAddressLine1;

  @NonNull
  public final TextInputLayout textInputAddressLine2;

  @NonNull
  public final TextInputEditText edtAddressLine2;

  @NonNull
  public final LinearLayout lnCountry9;

  @NonNull
  public final FrameLayout lnAddressType;

  /**
   * Both a Spinner and an EditText are bound for the address type. The binding does not link them,
   * so any syncing between the two is left to the caller.
   */
  @NonNull
  public final Spinner spinAddressType;

  @NonNull
  public final EditText edtAddressType;

  @NonNull
  public final TextInputLayout textInputStreet;

  @NonNull
  public final TextInputEditText edtStreet;

  @NonNull
  public final TextInputLayout textInputBuildingName;

  @NonNull
  public final TextInputEditText edtBuildingName;

  @NonNull
  public final TextInputLayout textInputFloor;

  @NonNull
  public final TextInputEditText edtFloor;

  @NonNull
  public final TextInputLayout textInputNo;

  @NonNull
  public final TextInputEditText edtNo;

  @NonNull
  public final TextInputLayout textInputDirections;

  @NonNull
  public final TextInputEditText edtDirections;

  @NonNull
  public final TextInputLayout textInputCoordinates;

  @NonNull
  public final TextInputEditText edtCoordinates;

  /**
   * btnSubmit is a FrameLayout, not a Button, but any View takes a click listener. Its title and
   * progress are separate fields, tvTitleBtn and linearProgress.
   */
  @NonNull
  public final FrameLayout btnSubmit;

  @NonNull
  public final TextView tvTitleBtn;

  @NonNull
  public final ProgressBar linearProgress;

  /**
   * Of these thirty-three parameters, nine are TextInputLayout, nine are TextInputEditText, four
   * are TextView and four are LinearLayout. A misordered argument in bind therefore still compiles
   * and silently binds a field to the wrong view. Keep this list and that call in step.
   */
  private FragmentAddAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView icBack, @NonNull TextView tvTitle, @NonNull LinearLayout lnCityArea, @NonNull TextView tvCity, @NonNull TextView tvArea, @NonNull LinearLayout lnZipcode, @NonNull TextInputLayout textInputPostCode, @NonNull TextInputEditText edtPostCode, @NonNull RelativeLayout rlContainerAddress, @NonNull TextInputLayout textInputAddressLine1, @NonNull TextInputEditText edtAddressLine1, @NonNull TextInputLayout textInputAddressLine2, @NonNull TextInputEditText edtAddressLine2, @NonNull LinearLayout lnCountry9, @NonNull FrameLayout lnAddressType, @NonNull Spinner spinAddressType, @NonNull EditText edtAddressType, @NonNull TextInputLayout textInputStreet, @NonNull TextInputEditText edtStreet, @NonNull TextInputLayout textInputBuildingName, @NonNull TextInputEditText edtBuildingName, @NonNull TextInputLayout textInputFloor, @NonNull TextInputEditText edtFloor, @NonNull TextInputLayout textInputNo, @NonNull TextInputEditText edtNo, @NonNull TextInputLayout textInputDirections, @NonNull TextInputEditText edtDirections, @NonNull TextInputLayout textInputCoordinates, @NonNull TextInputEditText edtCoordinates, @NonNull FrameLayout btnSubmit, @NonNull TextView tvTitleBtn, @NonNull ProgressBar linearProgress) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.tvTitle = tvTitle;
    this.lnCityArea = lnCityArea;
    this.tvCity = tvCity;
    this.tvArea = tvArea;
    this.lnZipcode = lnZipcode;
    this.textInputPostCode = textInputPostCode;
    this.edtPostCode = edtPostCode;
    this.rlContainerAddress = rlContainerAddress;
    this.textInputAddressLine1 = textInputAddressLine1;
    this.edtAddressLine1 = edtAddressLine1;
    this.textInputAddressLine2 = textInputAddressLine2;
    this.edtAddressLine2 = edtAddressLine2;
    this.lnCountry9 = lnCountry9;
    this.lnAddressType = lnAddressType;
    this.spinAddressType = spinAddressType;
    this.edtAddressType = edtAddressType;
    this.textInputStreet = textInputStreet;
    this.edtStreet = edtStreet;
    this.textInputBuildingName = textInputBuildingName;
    this.edtBuildingName = edtBuildingName;
    this.textInputFloor = textInputFloor;
    this.edtFloor = edtFloor;
    this.textInputNo = textInputNo;
    this.edtNo = edtNo;
    this.textInputDirections = textInputDirections;
    this.edtDirections = edtDirections;
    this.textInputCoordinates = textInputCoordinates;
    this.edtCoordinates = edtCoordinates;
    this.btnSubmit = btnSubmit;
    this.tvTitleBtn = tvTitleBtn;
    this.linearProgress = linearProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and attaches nothing, so the caller places
    // getRoot wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the result is the inflated LinearLayout rather than
    // the parent, and the parent still lends its layout params. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the first missing view.
    // Order decides only which ID is reported: with both edt_floor and btn_submit missing, the
    // message names edt_floor, because it is checked after twenty-two lookups succeed.
    missingId: {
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

      // Containers are looked up like any other view, so removing one from the layout makes bind
      // fail even if the views inside it remain.
      id = R.id.ln_city_area;
      LinearLayout lnCityArea = ViewBindings.findChildViewById(rootView, id);
      if (lnCityArea == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.ln_zipcode;
      LinearLayout lnZipcode = ViewBindings.findChildViewById(rootView, id);
      if (lnZipcode == null) {
        break missingId;
      }

      id = R.id.text_input_post_code;
      TextInputLayout textInputPostCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputPostCode == null) {
        break missingId;
      }

      // Each edit field is found by its own ID, not through its TextInputLayout, so the layout
      // must declare both IDs of every pair.
      id = R.id.edt_post_code;
      TextInputEditText edtPostCode = ViewBindings.findChildViewById(rootView, id);
      if (edtPostCode == null) {
        break missingId;
      }

      id = R.id.rl_container_address;
      RelativeLayout rlContainerAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerAddress == null) {
        break missingId;
      }

      id = R.id.text_input_address_line1;
      TextInputLayout textInputAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputAddressLine1 == null) {
        break missingId;
      }

      id = R.id.edt_address_line1;
      TextInputEditText edtAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (edtAddressLine1 == null) {
        break missingId;
      }

      id = R.id.text_input_address_line2;
      TextInputLayout textInputAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputAddressLine2 == null) {
        break missingId;
      }

      id = R.id.edt_address_line2;
      TextInputEditText edtAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (edtAddressLine2 == null) {
        break missingId;
      }

      id = R.id.ln_country9;
      LinearLayout lnCountry9 = ViewBindings.findChildViewById(rootView, id);
      if (lnCountry9 == null) {
        break missingId;
      }

      id = R.id.ln_address_type;
      FrameLayout lnAddressType = ViewBindings.findChildViewById(rootView, id);
      if (lnAddressType == null) {
        break missingId;
      }

      // findChildViewById returns a generic type inferred from this assignment. If the ID resolves
      // to a view that is not a Spinner, the cast fails with ClassCastException here instead of
      // yielding null.
      id = R.id.spin_address_type;
      Spinner spinAddressType = ViewBindings.findChildViewById(rootView, id);
      if (spinAddressType == null) {
        break missingId;
      }

      id = R.id.edt_address_type;
      EditText edtAddressType = ViewBindings.findChildViewById(rootView, id);
      if (edtAddressType == null) {
        break missingId;
      }

      id = R.id.text_input_street;
      TextInputLayout textInputStreet = ViewBindings.findChildViewById(rootView, id);
      if (textInputStreet == null) {
        break missingId;
      }

      id = R.id.edt_street;
      TextInputEditText edtStreet = ViewBindings.findChildViewById(rootView, id);
      if (edtStreet == null) {
        break missingId;
      }

      id = R.id.text_input_building_name;
      TextInputLayout textInputBuildingName = ViewBindings.findChildViewById(rootView, id);
      if (textInputBuildingName == null) {
        break missingId;
      }

      id = R.id.edt_building_name;
      TextInputEditText edtBuildingName = ViewBindings.findChildViewById(rootView, id);
      if (edtBuildingName == null) {
        break missingId;
      }

      id = R.id.text_input_floor;
      TextInputLayout textInputFloor = ViewBindings.findChildViewById(rootView, id);
      if (textInputFloor == null) {
        break missingId;
      }

      id = R.id.edt_floor;
      TextInputEditText edtFloor = ViewBindings.findChildViewById(rootView, id);
      if (edtFloor == null) {
        break missingId;
      }

      id = R.id.text_input_no;
      TextInputLayout textInputNo = ViewBindings.findChildViewById(rootView, id);
      if (textInputNo == null) {
        break missingId;
      }

      id = R.id.edt_no;
      TextInputEditText edtNo = ViewBindings.findChildViewById(rootView, id);
      if (edtNo == null) {
        break missingId;
      }

      id = R.id.text_input_directions;
      TextInputLayout textInputDirections = ViewBindings.findChildViewById(rootView, id);
      if (textInputDirections == null) {
        break missingId;
      }

      id = R.id.edt_directions;
      TextInputEditText edtDirections = ViewBindings.findChildViewById(rootView, id);
      if (edtDirections == null) {
        break missingId;
      }

      id = R.id.text_input_coordinates;
      TextInputLayout textInputCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (textInputCoordinates == null) {
        break missingId;
      }

      id = R.id.edt_coordinates;
      TextInputEditText edtCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (edtCoordinates == null) {
        break missingId;
      }

      // The submit button is checked near the end, so a layout missing it fails only after all the
      // input fields were found.
      id = R.id.btn_submit;
      FrameLayout btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title_btn;
      TextView tvTitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBtn == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      ProgressBar linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentAddAddressBinding((LinearLayout) rootView, icBack, tvTitle, lnCityArea, tvCity, tvArea, lnZipcode, textInputPostCode, edtPostCode, rlContainerAddress, textInputAddressLine1, edtAddressLine1, textInputAddressLine2, edtAddressLine2, lnCountry9, lnAddressType, spinAddressType, edtAddressType, textInputStreet, edtStreet, textInputBuildingName, edtBuildingName, textInputFloor, edtFloor, textInputNo, edtNo, textInputDirections, edtDirections, textInputCoordinates, edtCoordinates, btnSubmit, tvTitleBtn, linearProgress);
    }
    // getResourceName gives the full package:type/entry form, so in the example above the message
    // ends in id/edt_floor.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, and which view is missing is recorded only in
    // the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
