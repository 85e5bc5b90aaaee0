/*
 * Binds the tabs screen layout to typed fields: a CardView, an image, a LinearLayoutCompat, a
 * framework ProgressBar and a RecyclerView. inflate creates the tree from R.layout.fragment_tabs
 * and calls bind. bind resolves the five IDs in a fixed order and returns a binding only when all
 * of them exist. The first missing ID is reported by name in a NullPointerException.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class FragmentTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCloseAllTabs;

  @NonNull
  public final AppCompatImageView ivAddTab;

  @NonNull
  public final LinearLayoutCompat llTabAddNew;

  /**
   * This is a framework ProgressBar, while the same ID name pb_loading is bound as a
   * LinearProgressIndicator in the progress loading binding. Each binding casts the lookup to its
   * own type, so the two layouts can use different view classes under one ID.
   */
  @NonNull
  public final ProgressBar pbLoading;

  /**
   * The RecyclerView is only bound here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvTabs;

  private FragmentTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCloseAllTabs, @NonNull AppCompatImageView ivAddTab,
      @NonNull LinearLayoutCompat llTabAddNew, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvTabs) {
    this.rootView = rootView;
    this.cvCloseAllTabs = cvCloseAllTabs;
    this.ivAddTab = ivAddTab;
    this.llTabAddNew = llTabAddNew;
    this.pbLoading = pbLoading;
    this.rvTabs = rvTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. Adding it to the parent happens
    // afterwards, only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_close_all_tabs;
      CardView cvCloseAllTabs = ViewBindings.findChildViewById(rootView, id);
      if (cvCloseAllTabs == null) {
        break missingId;
      }

      id = R.id.iv_add_tab;
      AppCompatImageView ivAddTab = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTab == null) {
        break missingId;
      }

      id = R.id.ll_tab_add_new;
      LinearLayoutCompat llTabAddNew = ViewBindings.findChildViewById(rootView, id);
      if (llTabAddNew == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_tabs;
      RecyclerView rvTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvTabs == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root is cast to ConstraintLayout, so any
      // other root type throws ClassCastException.
      return new FragmentTabsBinding((ConstraintLayout) rootView, cvCloseAllTabs, ivAddTab,
          llTabAddNew, pbLoading, rvTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
