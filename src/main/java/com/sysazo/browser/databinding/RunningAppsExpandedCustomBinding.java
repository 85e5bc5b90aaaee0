/*
 * Binds the running_apps_expanded_custom layout: a LinearLayout root holding two text views,
 * collapsedNotificationInfo and percent. inflate builds the layout and calls bind, which must find
 * both ids below the root before the constructor runs, and otherwise throws naming the first one
 * not found. The class matches RunningAppsSmallCustomBinding field for field and differs only in
 * which layout it inflates.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class RunningAppsExpandedCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collapsedNotificationInfo;

  @NonNull
  public final TextView percent;

  private RunningAppsExpandedCustomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView collapsedNotificationInfo, @NonNull TextView percent) {
    this.rootView = rootView;
    this.collapsedNotificationInfo = collapsedNotificationInfo;
    this.percent = percent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunningAppsExpandedCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunningAppsExpandedCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always receives the layout's own root; with
    // attachToParent true the root is added to parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.running_apps_expanded_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunningAppsExpandedCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.collapsed_notification_info;
      TextView collapsedNotificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (collapsedNotificationInfo == null) {
        break missingId;
      }

      // Checked second, so it is named only when collapsed_notification_info was found.
      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      return new RunningAppsExpandedCustomBinding((LinearLayout) rootView,
          collapsedNotificationInfo, percent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
