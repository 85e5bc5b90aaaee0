/*
 * Binds item_running_app, a ConstraintLayout row holding an app icon, an app name text and a stop
 * button text view. inflate creates the view tree and delegates to bind. bind finds the three
 * children in order and throws a NullPointerException with the first missing id's resource name.
 * The fields give callers direct access to the three views.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.sysazo.browser.R;

public final class ItemRunningAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appStopButton;

  @NonNull
  public final ShapeableImageView sivAppIcon;

  @NonNull
  public final TextView tvAppName;

  /**
   * Private: instances come only from bind, with every view already non-null.
   */
  private ItemRunningAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appStopButton, @NonNull ShapeableImageView sivAppIcon,
      @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.appStopButton = appStopButton;
    this.sivAppIcon = sivAppIcon;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRunningAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRunningAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached, then added only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_running_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRunningAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appStopButton;
      TextView appStopButton = ViewBindings.findChildViewById(rootView, id);
      if (appStopButton == null) {
        break missingId;
      }

      id = R.id.sivAppIcon;
      ShapeableImageView sivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivAppIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeed; rootView is cast last, so a
      // non-ConstraintLayout root throws ClassCastException here.
      return new ItemRunningAppBinding((ConstraintLayout) rootView, appStopButton, sivAppIcon,
          tvAppName);
    }
    // With sivAppIcon missing, id still holds R.id.sivAppIcon and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
