/*
 * Holds typed references to the views of the tab_list_item layout so callers skip repeated
 * lookups: the root row, a delete image, a favicon, a preview image and a title text. Either call
 * inflate, which creates the layout and passes it to bind, or call bind on a view inflated
 * elsewhere. bind looks up each required child in turn and builds the holder only when all of them
 * are found. The fields do not change after construction.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class TabListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteAction;

  @NonNull
  public final ImageView faviconTab;

  @NonNull
  public final ImageView previewTab;

  /**
   * This is the same LinearLayout object as rootView, not a separate child, so changes made
   * through either field affect one view.
   */
  @NonNull
  public final LinearLayout tabItemBackground;

  @NonNull
  public final TextView textTab;

  private TabListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteAction,
      @NonNull ImageView faviconTab, @NonNull ImageView previewTab,
      @NonNull LinearLayout tabItemBackground, @NonNull TextView textTab) {
    this.rootView = rootView;
    this.deleteAction = deleteAction;
    this.faviconTab = faviconTab;
    this.previewTab = previewTab;
    this.tabItemBackground = tabItemBackground;
    this.textTab = textTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the null check, so breaking out of the labelled block
    // leaves id naming the first view that was not found.
    missingId: {
      id = R.id.deleteAction;
      ImageView deleteAction = ViewBindings.findChildViewById(rootView, id);
      if (deleteAction == null) {
        break missingId;
      }

      id = R.id.faviconTab;
      ImageView faviconTab = ViewBindings.findChildViewById(rootView, id);
      if (faviconTab == null) {
        break missingId;
      }

      id = R.id.previewTab;
      ImageView previewTab = ViewBindings.findChildViewById(rootView, id);
      if (previewTab == null) {
        break missingId;
      }

      // There is no lookup here: the background is the root itself, and the cast throws
      // ClassCastException if rootView is not a LinearLayout.
      LinearLayout tabItemBackground = (LinearLayout) rootView;

      id = R.id.textTab;
      TextView textTab = ViewBindings.findChildViewById(rootView, id);
      if (textTab == null) {
        break missingId;
      }

      return new TabListItemBinding((LinearLayout) rootView, deleteAction, faviconTab, previewTab,
          tabItemBackground, textTab);
    }
    // getResourceName turns the numeric ID into its resource name, so the message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
