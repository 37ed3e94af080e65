/*
 * Binds the view picker dialog layout: a LinearLayout root with a date TextView, a close
 * ImageView, a ListView, a FrameLayout select button, a select TextView and a circular
 * ProgressBar. The only way to get an instance is through inflate, then bind, then the private
 * constructor, and bind checks six IDs in turn before building it. The fields are final, so a
 * binding keeps pointing at the same views for its whole life, and a caller that inflates again
 * must take the new binding.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnelia.R;

public final class DialogPickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ListView listView;

  @NonNull
  public final FrameLayout btnSelect;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final ProgressBar progressCircular;

  private DialogPickerViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate, @NonNull ImageView imgClose, @NonNull ListView listView, @NonNull FrameLayout btnSelect, @NonNull TextView tvSelect, @NonNull ProgressBar progressCircular) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.imgClose = imgClose;
    this.listView = listView;
    this.btnSelect = btnSelect;
    this.tvSelect = tvSelect;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and attaches nothing, so root layout
    // attributes that depend on a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first missing view breaks out with id still set to it.
    // For example, if list_view is absent, tv_date and img_close were found, the message carries
    // list_view's resource name, and the last three IDs are never searched.
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.btn_select;
      FrameLayout btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogPickerViewBinding((LinearLayout) rootView, tvDate, imgClose, listView, btnSelect, tvSelect, progressCircular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
