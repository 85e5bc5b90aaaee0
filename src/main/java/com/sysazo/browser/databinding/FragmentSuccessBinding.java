/*
 * Binds the success screen layout to typed fields: an icon, a linear progress indicator, and title
 * and description text. inflate creates the tree from R.layout.fragment_success, optionally
 * attaches it to a parent, and hands the root to bind. bind looks up the four children in order
 * and builds the binding only if every lookup returns a view, so a returned instance never holds
 * null fields.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sysazo.browser.R;

public final class FragmentSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSuccessIcon;

  /**
   * Typed as the Material LinearProgressIndicator. A layout view of another type under this ID
   * fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final TextView tvSuccessDescription;

  @NonNull
  public final TextView tvSuccessTitle;

  private FragmentSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSuccessIcon,
      @NonNull LinearProgressIndicator linearProgressIndicator,
      @NonNull TextView tvSuccessDescription, @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.ivSuccessIcon = ivSuccessIcon;
    this.linearProgressIndicator = linearProgressIndicator;
    this.tvSuccessDescription = tvSuccessDescription;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below, so bind always receives the inflated root. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each break in this labeled block skips construction, so control reaches the lines after it
    // only when a lookup returned null.
    missingId: {
      id = R.id.iv_success_icon;
      AppCompatImageView ivSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessIcon == null) {
        break missingId;
      }

      id = R.id.linear_progress_indicator;
      LinearProgressIndicator linearProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = R.id.tv_success_description;
      TextView tvSuccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessDescription == null) {
        break missingId;
      }

      id = R.id.tv_success_title;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      return new FragmentSuccessBinding((ConstraintLayout) rootView, ivSuccessIcon,
          linearProgressIndicator, tvSuccessDescription, tvSuccessTitle);
    }
    // id still holds the failed lookup's ID, and its resource name goes into the message so the
    // missing layout entry can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
