/*
 * Gives typed access to the fragment_support layout: a back icon, three LinearLayout rows, and
 * three text views including tvBadge. A caller inflates through either inflate overload or passes
 * an existing root to bind. bind finds all seven children in one pass and hands them to the
 * private constructor. Because only bind reaches that constructor, every public field of a
 * returned instance is non-null. The layout root must itself be a LinearLayout, since getRoot and
 * the cast in bind assume it.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnelia.R;

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final LinearLayout lnCallSupport;

  @NonNull
  public final LinearLayout lnEmailSupport;

  @NonNull
  public final LinearLayout lnLiveChat;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvCallSupport;

  @NonNull
  public final TextView tvLiveChat;

  /**
   * Arguments are positional, so their order must match the order bind passes them in. Swapping
   * two views of the same type, such as two LinearLayouts, would compile but wire the wrong views.
   */
  private FragmentSupportBinding(@NonNull LinearLayout rootView, @NonNull ImageView icBack,
      @NonNull LinearLayout lnCallSupport, @NonNull LinearLayout lnEmailSupport,
      @NonNull LinearLayout lnLiveChat, @NonNull TextView tvBadge, @NonNull TextView tvCallSupport,
      @NonNull TextView tvLiveChat) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.lnCallSupport = lnCallSupport;
    this.lnEmailSupport = lnEmailSupport;
    this.lnLiveChat = lnLiveChat;
    this.tvBadge = tvBadge;
    this.tvCallSupport = tvCallSupport;
    this.tvLiveChat = tvLiveChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. It is added to parent afterwards only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the most recent lookup. A break therefore carries the failing id
    // out of the block without any extra variable.
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ln_call_support;
      LinearLayout lnCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (lnCallSupport == null) {
        break missingId;
      }

      id = R.id.ln_email_support;
      LinearLayout lnEmailSupport = ViewBindings.findChildViewById(rootView, id);
      if (lnEmailSupport == null) {
        break missingId;
      }

      id = R.id.ln_live_chat;
      LinearLayout lnLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (lnLiveChat == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_call_support;
      TextView tvCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvCallSupport == null) {
        break missingId;
      }

      // This is the last required lookup. Once it passes, every local is non-null and the
      // constructor call below cannot receive a null.
      id = R.id.tv_live_chat;
      TextView tvLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveChat == null) {
        break missingId;
      }

      return new FragmentSupportBinding((LinearLayout) rootView, icBack, lnCallSupport,
          lnEmailSupport, lnLiveChat, tvBadge, tvCallSupport, tvLiveChat);
    }
    // This point is reached only through a break. The failure is raised as a NullPointerException
    // whose message carries the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
