/*
 * Binds a bottom navigation item holding a selection background frame, an icon and a title under a
 * LinearLayoutCompat root. inflate builds R.layout.item_bottom_navigation_view and hands the root
 * to bind, which finds each child by id in turn and throws NullPointerException with the resource
 * name of the first one absent. It differs from the tabs item binding only in having an icon where
 * that one has a count.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class ItemBottomNavigationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flSelectedBg;

  /**
   * Declared as AppCompatImageView; a view with id iv_icon of another type makes bind throw
   * ClassCastException rather than report it missing.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemBottomNavigationViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flSelectedBg, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flSelectedBg = flSelectedBg;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; any attachment is done
    // below with addView.
    View root = inflater.inflate(R.layout.item_bottom_navigation_view, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomNavigationViewBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw after this block; id at that point is the one that
    // failed.
    missingId: {
      id = R.id.fl_selected_bg;
      FrameLayout flSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (flSelectedBg == null) {
        break missingId;
      }

      // Order decides the error: if the icon and title are both missing, the message names
      // iv_icon.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
      return new ItemBottomNavigationViewBinding((LinearLayoutCompat) rootView, flSelectedBg,
          ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
