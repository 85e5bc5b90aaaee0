/*
 * Connects the close_cross, toast_events and tv_analytics views of the fragment_debug_analytics
 * layout to typed fields. inflate feeds the inflated root into bind. bind checks the three ids in
 * order and throws a NullPointerException that names the first id it cannot find.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class FragmentDebugAnalyticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeCross;

  @NonNull
  public final TextView toastEvents;

  @NonNull
  public final TextView tvAnalytics;

  private FragmentDebugAnalyticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeCross, @NonNull TextView toastEvents,
      @NonNull TextView tvAnalytics) {
    this.rootView = rootView;
    this.closeCross = closeCross;
    this.toastEvents = toastEvents;
    this.tvAnalytics = tvAnalytics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToRoot stays false so that bind receives
    // the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_debug_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugAnalyticsBinding bind(@NonNull View rootView) {
    int id;
    // All three lookups must succeed to reach the return; any null breaks out to the throw below,
    // with id still naming that view.
    missingId: {
      id = R.id.close_cross;
      AppCompatImageView closeCross = ViewBindings.findChildViewById(rootView, id);
      if (closeCross == null) {
        break missingId;
      }

      id = R.id.toast_events;
      TextView toastEvents = ViewBindings.findChildViewById(rootView, id);
      if (toastEvents == null) {
        break missingId;
      }

      id = R.id.tv_analytics;
      TextView tvAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalytics == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind only fits views whose root has that type.
      return new FragmentDebugAnalyticsBinding((ConstraintLayout) rootView, closeCross, toastEvents,
          tvAnalytics);
    }
    // If both toast_events and tv_analytics are missing, the message names toast_events, because
    // it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
