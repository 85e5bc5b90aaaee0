/*
 * Wraps the variant_1_notif_expanded_custom layout: a LinearLayout root holding back and forward
 * action images, an expand image and two text views, one of them a counter. inflate builds the
 * view tree and delegates to bind. bind resolves each child by ID in a fixed order and either
 * returns a holder with every field set or throws, naming the first ID it could not find. The
 * resource IDs are snake_case, such as action_back and tv_item_counter, while the fields use
 * camelCase names.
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

public final class Variant1NotifExpandedCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final ImageView actionForward;

  @NonNull
  public final ImageView expandImage;

  /**
   * Bound from R.id.expanded_notification_info; it is a TextView separate from the counter below.
   */
  @NonNull
  public final TextView expandedNotificationInfo;

  @NonNull
  public final TextView tvItemCounter;

  private Variant1NotifExpandedCustomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionBack, @NonNull ImageView actionForward,
      @NonNull ImageView expandImage, @NonNull TextView expandedNotificationInfo,
      @NonNull TextView tvItemCounter) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionForward = actionForward;
    this.expandImage = expandImage;
    this.expandedNotificationInfo = expandedNotificationInfo;
    this.tvItemCounter = tvItemCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Variant1NotifExpandedCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Variant1NotifExpandedCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so passing true for
    // attachToParent with a null parent fails.
    View root = inflater.inflate(R.layout.variant_1_notif_expanded_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Variant1NotifExpandedCustomBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code with id already
    // set. For example, if expand_image and tv_item_counter are both absent, the exception names
    // only expand_image, because that lookup runs first.
    missingId: {
      id = R.id.action_back;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_forward;
      ImageView actionForward = ViewBindings.findChildViewById(rootView, id);
      if (actionForward == null) {
        break missingId;
      }

      id = R.id.expand_image;
      ImageView expandImage = ViewBindings.findChildViewById(rootView, id);
      if (expandImage == null) {
        break missingId;
      }

      id = R.id.expanded_notification_info;
      TextView expandedNotificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (expandedNotificationInfo == null) {
        break missingId;
      }

      id = R.id.tv_item_counter;
      TextView tvItemCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCounter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five children have been found; a
      // root of another type throws ClassCastException at this point.
      return new Variant1NotifExpandedCustomBinding((LinearLayout) rootView, actionBack,
          actionForward, expandImage, expandedNotificationInfo, tvItemCounter);
    }
    // Converts the failing numeric ID to its resource name so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
