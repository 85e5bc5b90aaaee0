/*
 * Wraps one proxy_list_item row, whose root is a ConstraintLayout, with typed references to its
 * children: a nested ConstraintLayout, two images, three TextViews and a plain View. The overload
 * that takes a parent lets the row take layout params from its container. bind then validates
 * every child ID in turn and throws a NullPointerException naming the first one that is absent.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class ProxyListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonConnectRoot;

  @NonNull
  public final AppCompatImageView ivCountryFlag;

  @NonNull
  public final ImageView ivSignal;

  /**
   * Same object as rootView, so both getRoot and this field hand back the row itself.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvConnectionValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so bind checks that the ID exists but not what kind of widget it is.
   */
  @NonNull
  public final View view;

  private ProxyListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonConnectRoot, @NonNull AppCompatImageView ivCountryFlag,
      @NonNull ImageView ivSignal, @NonNull ConstraintLayout root, @NonNull TextView tvConnect,
      @NonNull TextView tvConnectionValue, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.buttonConnectRoot = buttonConnectRoot;
    this.ivCountryFlag = ivCountryFlag;
    this.ivSignal = ivSignal;
    this.root = root;
    this.tvConnect = tvConnect;
    this.tvConnectionValue = tvConnectionValue;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProxyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the row gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProxyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater give the root layout params that match the
    // parent without adding it. Adding happens on the next lines, and only when requested.
    View root = inflater.inflate(R.layout.proxy_list_item, parent, false);
    // Calling addView on a null parent throws NullPointerException, so callers passing a null
    // parent must pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProxyListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on a break the exception names the first missing view. For
    // example, a missing ivSignal gives "Missing required view with ID:
    // com.sysazo.browser:id/ivSignal".
    missingId: {
      id = R.id.button_connect_root;
      ConstraintLayout buttonConnectRoot = ViewBindings.findChildViewById(rootView, id);
      if (buttonConnectRoot == null) {
        break missingId;
      }

      id = R.id.ivCountryFlag;
      AppCompatImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.ivSignal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because findChildViewById only searches below the
      // root.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvConnect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvConnectionValue;
      TextView tvConnectionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast again here for the private rootView field, so root and rootView end up as
      // the same reference.
      return new ProxyListItemBinding((ConstraintLayout) rootView, buttonConnectRoot, ivCountryFlag,
          ivSignal, root, tvConnect, tvConnectionValue, tvTitle, view);
    }
    // getResourceName gives the full package:id/name form, so the message identifies exactly which
    // ID in this layout was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
