/*
 * Gives typed access to the views of the item_search_suggestion layout through final fields. Both
 * inflate overloads build the view tree and pass it to bind, which can also be called on a root
 * inflated elsewhere. bind finds five required children by id and only then calls the private
 * constructor. Because any absent child ends in an exception, every field of a returned instance
 * is set.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class ItemSearchSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final AppCompatImageView ivInsertQuery;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemSearchSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView deleteButton, @NonNull AppCompatImageView ivInsertQuery,
      @NonNull AppCompatImageView ivPicture, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.ivInsertQuery = ivInsertQuery;
    this.ivPicture = ivPicture;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no layout params and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params; attaching happens below. An
    // attachToParent of true therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_search_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSuggestionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // A null result breaks out with id still holding that lookup, so the first absent view in this
    // order is the one reported. For example, a layout without tv_subtitle gives a message ending
    // in id/tv_subtitle.
    missingId: {
      id = R.id.delete_button;
      AppCompatImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.iv_insert_query;
      AppCompatImageView ivInsertQuery = ViewBindings.findChildViewById(rootView, id);
      if (ivInsertQuery == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppCompatImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root other than a LinearLayout
      // throws ClassCastException here.
      return new ItemSearchSuggestionBinding((LinearLayout) rootView, deleteButton, ivInsertQuery,
          ivPicture, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
