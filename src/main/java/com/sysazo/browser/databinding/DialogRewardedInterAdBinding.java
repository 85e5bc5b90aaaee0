/*
 * Binds the rewarded ad dialog layout, whose root is a CardView, to typed fields: a circular
 * progress indicator with its progress text, a proxy flag image, and title, description,
 * sub-description, cancel and another-proxy texts. Inflation passes the root to bind, which looks
 * up eight children by ID in order and builds the binding only when all eight are found. A missing
 * view ends bind with a NullPointerException naming the first absent ID.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.sysazo.browser.R;

public final class DialogRewardedInterAdBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to CardView, so the layout root must be a
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A Material CircularProgressIndicator, even though the field name only says progress bar; code
   * using it can call indicator methods directly.
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * A Material ShapeableImageView, so its shape appearance can be changed through this field
   * without a cast.
   */
  @NonNull
  public final ShapeableImageView sivProxyFlag;

  @NonNull
  public final TextView tvAnotherProxyButton;

  @NonNull
  public final TextView tvCancelButton;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvSubDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after each of the eight child references has been
   * checked for null.
   */
  private DialogRewardedInterAdBinding(@NonNull CardView rootView,
      @NonNull CircularProgressIndicator progressBar, @NonNull ShapeableImageView sivProxyFlag,
      @NonNull TextView tvAnotherProxyButton, @NonNull TextView tvCancelButton,
      @NonNull TextView tvDescription, @NonNull TextView tvProgressText,
      @NonNull TextView tvSubDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.sivProxyFlag = sivProxyFlag;
    this.tvAnotherProxyButton = tvAnotherProxyButton;
    this.tvCancelButton = tvCancelButton;
    this.tvDescription = tvDescription;
    this.tvProgressText = tvProgressText;
    this.tvSubDescription = tvSubDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardedInterAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes have no parent to produce layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardedInterAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the addView below does the attaching; that call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rewarded_inter_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardedInterAdBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break from this labelled block leaves id holding the
    // first ID not found, and the remaining lookups are skipped.
    missingId: {
      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sivProxyFlag;
      ShapeableImageView sivProxyFlag = ViewBindings.findChildViewById(rootView, id);
      if (sivProxyFlag == null) {
        break missingId;
      }

      id = R.id.tvAnotherProxyButton;
      TextView tvAnotherProxyButton = ViewBindings.findChildViewById(rootView, id);
      if (tvAnotherProxyButton == null) {
        break missingId;
      }

      id = R.id.tvCancelButton;
      TextView tvCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelButton == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvProgressText;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tvSubDescription;
      TextView tvSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The CardView cast happens only here, after all eight lookups, so a missing view is
      // reported before a root of the wrong type causes a ClassCastException.
      return new DialogRewardedInterAdBinding((CardView) rootView, progressBar, sivProxyFlag,
          tvAnotherProxyButton, tvCancelButton, tvDescription, tvProgressText, tvSubDescription,
          tvTitle);
    }
    // For example, a layout without tvProgressText produces a message ending in id/tvProgressText,
    // because that was the last ID stored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
