/*
 * Gives typed access to the eight views of the fragment_branch_list layout: a search field, three
 * images, a progress bar, the rvBranches RecyclerView and two TextViews. Inflation always goes
 * through bind, which looks up each required id in order and passes the found views to the private
 * constructor. If any id is absent, bind throws a NullPointerException carrying that id's resource
 * name, so a partly bound instance never exists. The root is returned through getRoot, and the
 * child views are public final fields.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnelia.R;

public final class FragmentBranchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView icDrawer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvBranches;

  @NonNull
  public final TextView tvNoBranches;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes eight views it has already checked for null.
   */
  private FragmentBranchListBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView icDrawer, @NonNull ImageView ivBack, @NonNull ImageView ivFilter, @NonNull
      ProgressBar progressBar, @NonNull RecyclerView rvBranches, @NonNull TextView tvNoBranches,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.icDrawer = icDrawer;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.progressBar = progressBar;
    this.rvBranches = rvBranches;
    this.tvNoBranches = tvNoBranches;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBranchListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated without container layout parameters and
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBranchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, comes back for bind to
    // search; attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.fragment_branch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBranchListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a failed lookup breaks out of this block with id still
    // holding the view that is missing.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // Because the lookup is generic, the view with each id must be of the local's class in the
      // layout; for example ic_drawer must be an ImageView, or the assignment throws
      // ClassCastException.
      id = R.id.ic_drawer;
      ImageView icDrawer = ViewBindings.findChildViewById(rootView, id);
      if (icDrawer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_branches;
      RecyclerView rvBranches = ViewBindings.findChildViewById(rootView, id);
      if (rvBranches == null) {
        break missingId;
      }

      id = R.id.tv_no_branches;
      TextView tvNoBranches = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBranches == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new FragmentBranchListBinding((LinearLayout) rootView, etSearch, icDrawer, ivBack,
          ivFilter, progressBar, rvBranches, tvNoBranches, tvTitle);
    }
    // Only reached through a break. Example: with tv_no_branches missing, the first six lookups
    // succeed, and the message ends with the id/tv_no_branches resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
