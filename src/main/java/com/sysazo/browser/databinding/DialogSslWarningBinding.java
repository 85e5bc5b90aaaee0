/*
 * Turns the SSL warning dialog layout, whose root is a CardView, into a holder of typed references
 * to its text, checkbox, image and yes/no views. Both inflate overloads end in bind. bind looks up
 * each required child by id, casts the root, and then builds the holder through the private
 * constructor. If a child is not found, bind throws a NullPointerException naming that id, so a
 * holder only exists when every field is set.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class DialogSslWarningBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView alertString;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * a child lookup.
   */
  @NonNull
  public final CardView bottomSheet;

  @NonNull
  public final CheckBox checkBoxDontAskAgain;

  @NonNull
  public final AppCompatImageView imageGift;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final TextView yes;

  private DialogSslWarningBinding(@NonNull CardView rootView, @NonNull TextView alertString,
      @NonNull CardView bottomSheet, @NonNull CheckBox checkBoxDontAskAgain,
      @NonNull AppCompatImageView imageGift, @NonNull TextView no, @NonNull TextView tvWarning,
      @NonNull TextView yes) {
    this.rootView = rootView;
    this.alertString = alertString;
    this.bottomSheet = bottomSheet;
    this.checkBoxDontAskAgain = checkBoxDontAskAgain;
    this.imageGift = imageGift;
    this.no = no;
    this.tvWarning = tvWarning;
    this.yes = yes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSslWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_* attributes on the root have no container to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSslWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so inflate returns the layout root rather than the parent; a
    // given parent only supplies layout params. The root is added by hand when asked, which needs
    // a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_ssl_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSslWarningBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.alert_string;
      TextView alertString = ViewBindings.findChildViewById(rootView, id);
      if (alertString == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a CardView; the constructor
      // call casts it again.
      CardView bottomSheet = (CardView) rootView;

      id = R.id.checkBoxDontAskAgain;
      CheckBox checkBoxDontAskAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDontAskAgain == null) {
        break missingId;
      }

      id = R.id.image_gift;
      AppCompatImageView imageGift = ViewBindings.findChildViewById(rootView, id);
      if (imageGift == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      return new DialogSslWarningBinding((CardView) rootView, alertString, bottomSheet,
          checkBoxDontAskAgain, imageGift, no, tvWarning, yes);
    }
    // id still holds the value set just before the break, so when several children are absent only
    // the first in lookup order is reported. getResourceName turns it into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
