/*
 * Holds typed references to the views of the tab_list_item_horizontal layout: the root row, a
 * FrameLayout delete area, a separate delete button image, a favicon and a title text. inflate
 * creates the layout and hands it to bind, and bind can also wrap a view that was inflated
 * elsewhere. Either way, bind checks every required child before building the object. Unlike the
 * vertical item, deleteAction here is a FrameLayout rather than an image, and no preview view is
 * bound.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class TabListItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout deleteAction;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView faviconTab;

  /**
   * This refers to the root view itself, so it is identical to the object getRoot returns.
   */
  @NonNull
  public final LinearLayout tabItemBackground;

  @NonNull
  public final TextView textTab;

  private TabListItemHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout deleteAction, @NonNull ImageView deleteButton,
      @NonNull ImageView faviconTab, @NonNull LinearLayout tabItemBackground,
      @NonNull TextView textTab) {
    this.rootView = rootView;
    this.deleteAction = deleteAction;
    this.deleteButton = deleteButton;
    this.faviconTab = faviconTab;
    this.tabItemBackground = tabItemBackground;
    this.textTab = textTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, the parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.tab_list_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabListItemHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: deleteAction, deleteButton, faviconTab, textTab. If both
    // deleteButton and textTab are missing, only deleteButton is reported, because the block exits
    // at the first null.
    missingId: {
      id = R.id.deleteAction;
      FrameLayout deleteAction = ViewBindings.findChildViewById(rootView, id);
      if (deleteAction == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.faviconTab;
      ImageView faviconTab = ViewBindings.findChildViewById(rootView, id);
      if (faviconTab == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view error.
      LinearLayout tabItemBackground = (LinearLayout) rootView;

      id = R.id.textTab;
      TextView textTab = ViewBindings.findChildViewById(rootView, id);
      if (textTab == null) {
        break missingId;
      }

      return new TabListItemHorizontalBinding((LinearLayout) rootView, deleteAction, deleteButton,
          faviconTab, tabItemBackground, textTab);
    }
    // Reached only through a break, when id still holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
