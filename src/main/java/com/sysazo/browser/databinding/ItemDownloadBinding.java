/*
 * Binds one download row: icon, remove button, a title and subtitle inside a text container, all
 * under a RelativeLayout root. inflate builds R.layout.item_download and passes the root to bind,
 * which finds five children by id in order and throws NullPointerException naming the first
 * missing one. The root is exposed twice, as getRoot() and as the public root field, and both
 * refer to the same view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class ItemDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView remove;

  /**
   * Same object as rootView; it is taken from the bind argument by a cast, not looked up by id.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView subTitle;

  /**
   * The ConstraintLayout with id text_root; title and subTitle are still looked up from rootView,
   * not from this container.
   */
  @NonNull
  public final ConstraintLayout textRoot;

  @NonNull
  public final AppCompatTextView title;

  private ItemDownloadBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView remove, @NonNull RelativeLayout root,
      @NonNull AppCompatTextView subTitle, @NonNull ConstraintLayout textRoot,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.remove = remove;
    this.root = root;
    this.subTitle = subTitle;
    this.textRoot = textRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout root comes back instead of the parent, then attaches manually
    // when asked.
    View root = inflater.inflate(R.layout.item_download, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadBinding bind(@NonNull View rootView) {
    int id;
    // id holds the most recent lookup so the throw after the block can name the missing view.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.remove;
      AppCompatImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // No null check is needed because this is the argument itself; a non-RelativeLayout argument
      // throws ClassCastException here, before the remaining lookups run.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.sub_title;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.text_root;
      ConstraintLayout textRoot = ViewBindings.findChildViewById(rootView, id);
      if (textRoot == null) {
        break missingId;
      }

      // Checked last, so a missing title is reported only when the four earlier views were all
      // found.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // By this point the cast at root has already succeeded, so the repeated cast on rootView
      // cannot fail.
      return new ItemDownloadBinding((RelativeLayout) rootView, icon, remove, root, subTitle,
          textRoot, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
