/*
 * Binds a bottom navigation tab item made of a selection background frame, a count label and a
 * title label under a LinearLayoutCompat root. inflate builds
 * R.layout.item_bottom_navigation_tabs_view and passes the root to bind, which checks the three
 * children in order and stops at the first one missing. A missing child raises
 * NullPointerException carrying that child's resource name.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class ItemBottomNavigationTabsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The FrameLayout found by id fl_selected_bg; the same id is also looked up by the plain
   * navigation item binding.
   */
  @NonNull
  public final FrameLayout flSelectedBg;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemBottomNavigationTabsViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flSelectedBg, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flSelectedBg = flSelectedBg;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomNavigationTabsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomNavigationTabsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attachment, if
    // requested, happens through addView below.
    View root = inflater.inflate(R.layout.item_bottom_navigation_tabs_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomNavigationTabsViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block lands on the throw after it, with id still set to the
    // failed lookup.
    missingId: {
      id = R.id.fl_selected_bg;
      FrameLayout flSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (flSelectedBg == null) {
        break missingId;
      }

      // Checked second, so when both tv_count and tv_title are missing the message names tv_count.
      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a LinearLayoutCompat.
      return new ItemBottomNavigationTabsViewBinding((LinearLayoutCompat) rootView, flSelectedBg,
          tvCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
