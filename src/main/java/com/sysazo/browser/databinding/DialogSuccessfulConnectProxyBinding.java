/*
 * Turns the successful proxy connection dialog layout, rooted in a CardView, into a holder of
 * typed references to an image, four text views and a ConstraintLayout. Both inflate overloads end
 * in bind. bind checks each child id in turn and only then calls the private constructor. If a
 * child is absent, bind throws a NullPointerException naming the first id it could not find, so a
 * holder never has an unset field.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class DialogSuccessfulConnectProxyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView progressBar;

  @NonNull
  public final TextView tvBtnAds;

  @NonNull
  public final TextView tvBtnCaption;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ConstraintLayout tvOkButton;

  @NonNull
  public final TextView tvTitle;

  private DialogSuccessfulConnectProxyBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView progressBar, @NonNull TextView tvBtnAds,
      @NonNull TextView tvBtnCaption, @NonNull TextView tvDescription,
      @NonNull ConstraintLayout tvOkButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvBtnAds = tvBtnAds;
    this.tvBtnCaption = tvBtnCaption;
    this.tvDescription = tvDescription;
    this.tvOkButton = tvOkButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessfulConnectProxyBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits callers that place the returned root themselves; the null parent and false attach flag
    // mean nothing is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessfulConnectProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the call returns the layout root. A non-null parent still shapes its
    // layout params, and the root is attached afterwards only on request, which needs that parent.
    View root = inflater.inflate(R.layout.dialog_successful_connect_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessfulConnectProxyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.progressBar;
      // findChildViewById searches below the root, not the root itself. Its generic result is cast
      // on assignment, so a view of another type under this id throws ClassCastException instead
      // of reaching the null check.
      AppCompatImageView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvBtnAds;
      TextView tvBtnAds = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAds == null) {
        break missingId;
      }

      id = R.id.tvBtnCaption;
      TextView tvBtnCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCaption == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvOkButton;
      // This field is a ConstraintLayout, not a TextView, so callers get a ViewGroup here whatever
      // its name suggests.
      ConstraintLayout tvOkButton = ViewBindings.findChildViewById(rootView, id);
      if (tvOkButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSuccessfulConnectProxyBinding((CardView) rootView, progressBar, tvBtnAds,
          tvBtnCaption, tvDescription, tvOkButton, tvTitle);
    }
    // Reports the id from the last assignment before the break, which is the first absent child in
    // the order tvBtnAds, tvBtnCaption and so on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
