/*
 * Binds the four required children of the mainstream_fragment_onboarding6 layout to typed final
 * fields. inflate creates the view tree and passes its root to bind, which looks up each child and
 * builds the instance only if all are found, otherwise throwing with the first missing ID.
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

public final class MainstreamFragmentOnboarding6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSuccessIcon;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final TextView tvSuccessDescription;

  @NonNull
  public final TextView tvSuccessTitle;

  /**
   * Private, so instances exist only through bind and all four fields are non-null; the two
   * TextView parameters are adjacent and share a type, so swapping them in the call from bind
   * would compile silently.
   */
  private MainstreamFragmentOnboarding6Binding(@NonNull ConstraintLayout rootView,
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
  public static MainstreamFragmentOnboarding6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainstreamFragmentOnboarding6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off and adds the root by hand when asked, so bind always receives
    // the layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mainstream_fragment_onboarding6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainstreamFragmentOnboarding6Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id naming that view, and the return at the end is the only
    // other exit.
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

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new MainstreamFragmentOnboarding6Binding((ConstraintLayout) rootView, ivSuccessIcon,
          linearProgressIndicator, tvSuccessDescription, tvSuccessTitle);
    }
    // Resolves the ID to its resource name for the message, so if only tv_success_title is absent,
    // the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
