/*
 * Gives typed access to the item_tab layout: its ConstraintLayout root and five required children.
 * inflate creates the view tree and passes it to bind. bind finds the children by id in a fixed
 * order and breaks to an exception naming the first absent one; otherwise it calls the private
 * constructor.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvFavicon;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFavicon;

  @NonNull
  public final AppCompatImageView ivPreviewTab;

  /**
   * Same object as rootView. It comes from casting the root, not from an id lookup, because
   * ViewBindings.findChildViewById searches only the views below the root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemTabBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvFavicon,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivFavicon,
      @NonNull AppCompatImageView ivPreviewTab, @NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cvFavicon = cvFavicon;
    this.ivClose = ivClose;
    this.ivFavicon = ivFavicon;
    this.ivPreviewTab = ivPreviewTab;
    this.root = root;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose layout_ attributes get no layout params, as no parent is
    // supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // without adding it. addView then runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.cv_favicon;
      CardView cvFavicon = ViewBindings.findChildViewById(rootView, id);
      if (cvFavicon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_favicon;
      AppCompatImageView ivFavicon = ViewBindings.findChildViewById(rootView, id);
      if (ivFavicon == null) {
        break missingId;
      }

      id = R.id.iv_preview_tab;
      AppCompatImageView ivPreviewTab = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewTab == null) {
        break missingId;
      }

      // This cast happens before the tv_title lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException even when tv_title is also absent.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // root and the cast rootView are passed as two arguments but refer to one view, so getRoot()
      // and the root field return the same instance.
      return new ItemTabBinding((ConstraintLayout) rootView, cvFavicon, ivClose, ivFavicon,
          ivPreviewTab, root, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
