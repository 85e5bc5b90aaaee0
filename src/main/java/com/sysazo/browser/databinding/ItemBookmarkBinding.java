/*
 * Binds one bookmark row: a site icon, a remove icon and a title inside a RelativeLayout root.
 * inflate builds R.layout.item_bookmark and hands the root to bind, which looks up the three
 * children in order and throws NullPointerException naming the first id not found. The returned
 * binding keeps these references for the caller, which reaches the row itself through getRoot().
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class ItemBookmarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivSiteIcon;

  @NonNull
  public final AppCompatImageView ivSiteRemove;

  @NonNull
  public final AppCompatTextView tvSiteTitle;

  /**
   * Private, so instances come only from bind after all three lookups have succeeded.
   */
  private ItemBookmarkBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivSiteIcon, @NonNull AppCompatImageView ivSiteRemove,
      @NonNull AppCompatTextView tvSiteTitle) {
    this.rootView = rootView;
    this.ivSiteIcon = ivSiteIcon;
    this.ivSiteRemove = ivSiteRemove;
    this.tvSiteTitle = tvSiteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the layout root is returned; when attachToParent is true
    // it is added by hand below.
    View root = inflater.inflate(R.layout.item_bookmark, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookmarkBinding bind(@NonNull View rootView) {
    int id;
    // id is kept outside the block so the throw below can name the lookup that broke out.
    missingId: {
      // If several ids are missing, only the first in this order (icon, remove, title) is
      // reported.
      id = R.id.iv_site_icon;
      AppCompatImageView ivSiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSiteIcon == null) {
        break missingId;
      }

      id = R.id.iv_site_remove;
      AppCompatImageView ivSiteRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivSiteRemove == null) {
        break missingId;
      }

      id = R.id.tv_site_title;
      AppCompatTextView tvSiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ItemBookmarkBinding((RelativeLayout) rootView, ivSiteIcon, ivSiteRemove,
          tvSiteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
