/*
 * Wraps the item_mixed_news row layout: inflate expands the layout and hands its root to bind,
 * which resolves eight required child views and stores them with the root in final fields. Callers
 * either inflate a fresh row or bind an already inflated view, then use the public fields instead
 * of repeated findViewById calls. The references are fixed at bind time and never looked up again.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class ItemMixedNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvThumbnail;

  @NonNull
  public final View divider1;

  @NonNull
  public final AppCompatImageView ivThumbnail;

  @NonNull
  public final TextView readMoreButton;

  /**
   * Same object as rootView, the layout's top view; root is the public alias, while getRoot
   * returns the private field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDomain;

  @NonNull
  public final AppCompatTextView tvSource;

  @NonNull
  public final TextView tvTitle;

  private ItemMixedNewsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvThumbnail,
      @NonNull View divider1, @NonNull AppCompatImageView ivThumbnail,
      @NonNull TextView readMoreButton, @NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDomain,
      @NonNull AppCompatTextView tvSource, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvThumbnail = cvThumbnail;
    this.divider1 = divider1;
    this.ivThumbnail = ivThumbnail;
    this.readMoreButton = readMoreButton;
    this.root = root;
    this.tvDate = tvDate;
    this.tvDomain = tvDomain;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMixedNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so the XML root's width
    // and height are not applied until the caller adds the view with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMixedNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand afterwards, so bind sees the same root
    // either way; passing parent still lets the inflater derive layout params from it.
    // attachToParent true requires a non-null parent, since parent.addView is then called
    // directly.
    View root = inflater.inflate(R.layout.item_mixed_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up below rootView in field order and reports only the first missing one. The
   * NullPointerException message carries its resource name, e.g. "com.sysazo.browser:id/tv_date".
   * rootView must be a ConstraintLayout.
   */
  @NonNull
  public static ItemMixedNewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cv_thumbnail;
      CardView cvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cvThumbnail == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      AppCompatImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.read_more_button;
      TextView readMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (readMoreButton == null) {
        break missingId;
      }

      // The cast sits after four lookups, so a root that is not a ConstraintLayout fails here with
      // ClassCastException only when cv_thumbnail through read_more_button all exist; a missing
      // cv_thumbnail ends at the NullPointerException below first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_domain;
      AppCompatTextView tvDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvDomain == null) {
        break missingId;
      }

      id = R.id.tv_source;
      AppCompatTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; any miss jumps past it, so a partly
      // filled binding is never built.
      return new ItemMixedNewsBinding((ConstraintLayout) rootView, cvThumbnail, divider1,
          ivThumbnail, readMoreButton, root, tvDate, tvDomain, tvSource, tvTitle);
    }
    // id still holds the last value assigned before the break, e.g. R.id.tv_source when tv_date
    // and tv_domain were found but tv_source was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
