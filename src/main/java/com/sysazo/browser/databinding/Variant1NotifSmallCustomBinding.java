/*
 * Wraps the variant_1_notif_small_custom layout, which has a LinearLayout root, one text view and
 * one image. inflate creates the layout and passes it to bind, which looks up both children and
 * returns a holder only if each is present; otherwise it throws a NullPointerException naming the
 * absent ID.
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

public final class Variant1NotifSmallCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collapsedNotificationInfo;

  @NonNull
  public final ImageView image;

  private Variant1NotifSmallCustomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView collapsedNotificationInfo, @NonNull ImageView image) {
    this.rootView = rootView;
    this.collapsedNotificationInfo = collapsedNotificationInfo;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Variant1NotifSmallCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Variant1NotifSmallCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater set layout params, and addView then attaches the root
    // only when attachToParent is true; a true flag with a null parent fails.
    View root = inflater.inflate(R.layout.variant_1_notif_small_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Variant1NotifSmallCustomBinding bind(@NonNull View rootView) {
    int id;
    // collapsed_notification_info is checked before image, so when both are missing the error
    // names collapsed_notification_info.
    missingId: {
      id = R.id.collapsed_notification_info;
      TextView collapsedNotificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (collapsedNotificationInfo == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a root of the wrong type throws
      // ClassCastException here.
      return new Variant1NotifSmallCustomBinding((LinearLayout) rootView, collapsedNotificationInfo,
          image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
