/*
 * Gives typed access to the host and port text fields of the manual proxy dialog layout. inflate
 * creates the view tree and hands its root to bind, which finds proxyHost and then proxyPort and
 * constructs the binding only when both exist. The fields hold the EditText views themselves, so
 * reading the entered host and port is left to callers.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class DialogManualProxyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText proxyHost;

  @NonNull
  public final EditText proxyPort;

  private DialogManualProxyBinding(@NonNull LinearLayout rootView, @NonNull EditText proxyHost,
      @NonNull EditText proxyPort) {
    this.rootView = rootView;
    this.proxyHost = proxyHost;
    this.proxyPort = proxyPort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManualProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManualProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below, so parent only supplies layout params here;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_manual_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManualProxyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.proxyHost;
      EditText proxyHost = ViewBindings.findChildViewById(rootView, id);
      if (proxyHost == null) {
        break missingId;
      }

      id = R.id.proxyPort;
      EditText proxyPort = ViewBindings.findChildViewById(rootView, id);
      if (proxyPort == null) {
        break missingId;
      }

      return new DialogManualProxyBinding((LinearLayout) rootView, proxyHost, proxyPort);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
