/*
 * Inflates or wraps the notification_connection_change layout, exposing its RelativeLayout root
 * and three TextViews. Both inflate overloads end in bind, which finds all three views and is the
 * only caller of the private constructor.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class NotificationConnectionChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCheckButton;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private NotificationConnectionChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCheckButton, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCheckButton = tvCheckButton;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationConnectionChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationConnectionChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A non-null parent only supplies layout parameters, and addView
    // below attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_connection_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up tvCheckButton, tvDescription and tv_title in order. The first null leaves id set to
   * that lookup and breaks to the throw. The ids mix camel case and underscores, and the layout
   * must use exactly these names, such as tvCheckButton rather than tv_check_button.
   */
  @NonNull
  public static NotificationConnectionChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCheckButton;
      TextView tvCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckButton == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // R.id.tv_title is also looked up by the small variant's binding, and each layout must
      // define it on a TextView under its own root.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; another root type throws ClassCastException after
      // all three lookups pass.
      return new NotificationConnectionChangeBinding((RelativeLayout) rootView, tvCheckButton,
          tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
