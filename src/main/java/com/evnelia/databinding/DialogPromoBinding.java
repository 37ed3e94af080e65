/*
 * Binds the promo code dialog layout: a LinearLayout root with a Material TextInputLayout and its
 * TextInputEditText, a circular ProgressBar, and two TextViews for the negative and positive
 * actions. Callers get an instance through inflate, which builds the tree and then calls bind, or
 * by calling bind on a tree they already hold. Both paths go through the same ID checks. All six
 * references are set once as final fields, and getRoot returns the LinearLayout to display.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnelia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout textInputPromoCode;

  @NonNull
  public final TextInputEditText edtPromoCode;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  private DialogPromoBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout textInputPromoCode, @NonNull TextInputEditText edtPromoCode, @NonNull ProgressBar progressCircular, @NonNull TextView negativeBtn, @NonNull TextView positiveBtn) {
    this.rootView = rootView;
    this.textInputPromoCode = textInputPromoCode;
    this.edtPromoCode = edtPromoCode;
    this.progressCircular = progressCircular;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_promo, parent, false);
    // The view is added after inflating so the return value is the root, not the parent. With
    // attachToParent true and a null parent, this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromoBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in layout order, and any null jumps past the return with id naming that
    // view. For example, a layout lacking negative_btn yields a message with negative_btn's
    // resource name after three successful lookups.
    missingId: {
      id = R.id.text_input_promo_code;
      TextInputLayout textInputPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputPromoCode == null) {
        break missingId;
      }

      id = R.id.edt_promo_code;
      TextInputEditText edtPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (edtPromoCode == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      TextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      return new DialogPromoBinding((LinearLayout) rootView, textInputPromoCode, edtPromoCode, progressCircular, negativeBtn, positiveBtn);
    }
    // The message uses the full resource name rather than the int, so the absent view can be
    // matched to its declaration in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
