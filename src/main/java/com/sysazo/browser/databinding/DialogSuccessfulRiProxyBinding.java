/*
 * Turns the successful proxy dialog layout, rooted in a CardView, into a holder of typed
 * references to an image, a title, a description and a Button. Each inflate call ends in bind.
 * bind checks the four child ids in field order and then calls the private constructor. If a child
 * is absent, bind throws a NullPointerException naming the first id it could not find.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class DialogSuccessfulRiProxyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView progressBar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final Button tvOkButton;

  @NonNull
  public final TextView tvTitle;

  private DialogSuccessfulRiProxyBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView progressBar, @NonNull TextView tvDescription,
      @NonNull Button tvOkButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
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
  public static DialogSuccessfulRiProxyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessfulRiProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the call returns the layout root. It is attached afterwards only when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_successful_ri_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessfulRiProxyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.progressBar;
      AppCompatImageView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvOkButton;
      // The view under this id must be a Button; any other type throws ClassCastException here
      // instead of being reported as absent.
      Button tvOkButton = ViewBindings.findChildViewById(rootView, id);
      if (tvOkButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so an absent child is reported
      // before a root of the wrong type would throw.
      return new DialogSuccessfulRiProxyBinding((CardView) rootView, progressBar, tvDescription,
          tvOkButton, tvTitle);
    }
    // The name comes from the last id set before the break, so with progressBar and tvTitle both
    // absent only progressBar is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
