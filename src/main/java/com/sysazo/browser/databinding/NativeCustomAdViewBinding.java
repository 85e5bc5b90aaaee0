/*
 * Inflates or wraps the native_custom_ad_view layout and gives typed access to its
 * ConstraintLayout root and eight views under it: a nested ConstraintLayout, a Button, two
 * FrameLayouts, an ImageView and three TextViews. Both inflate overloads funnel into bind, which
 * performs every lookup and is the only path to the private constructor. A built instance holds
 * only final, non-null references. An absent id makes bind throw instead of producing a partly
 * filled object.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class NativeCustomAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adInfoContainer;

  @NonNull
  public final Button btnNativeCta;

  @NonNull
  public final FrameLayout flNativeMediaContainer;

  @NonNull
  public final FrameLayout flNativeOptionsView;

  @NonNull
  public final ImageView ivNativeIcon;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvNativeBody;

  @NonNull
  public final TextView tvNativeTitle;

  private NativeCustomAdViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adInfoContainer, @NonNull Button btnNativeCta,
      @NonNull FrameLayout flNativeMediaContainer, @NonNull FrameLayout flNativeOptionsView,
      @NonNull ImageView ivNativeIcon, @NonNull TextView textView, @NonNull TextView tvNativeBody,
      @NonNull TextView tvNativeTitle) {
    this.rootView = rootView;
    this.adInfoContainer = adInfoContainer;
    this.btnNativeCta = btnNativeCta;
    this.flNativeMediaContainer = flNativeMediaContainer;
    this.flNativeOptionsView = flNativeOptionsView;
    this.ivNativeIcon = ivNativeIcon;
    this.textView = textView;
    this.tvNativeBody = tvNativeBody;
    this.tvNativeTitle = tvNativeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeCustomAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeCustomAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. A non-null parent only supplies layout parameters, and the addView
    // below attaches, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.native_custom_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eight ids in field order and builds the binding only if all are found. A null
   * result breaks out of the labeled block with id at the first missing one. For example, with
   * ad_info_container and btn_native_cta present and fl_native_media_container absent, the
   * exception names fl_native_media_container, and the later ids are never checked.
   */
  @NonNull
  public static NativeCustomAdViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_info_container;
      ConstraintLayout adInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (adInfoContainer == null) {
        break missingId;
      }

      id = R.id.btn_native_cta;
      Button btnNativeCta = ViewBindings.findChildViewById(rootView, id);
      if (btnNativeCta == null) {
        break missingId;
      }

      id = R.id.fl_native_media_container;
      FrameLayout flNativeMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (flNativeMediaContainer == null) {
        break missingId;
      }

      id = R.id.fl_native_options_view;
      FrameLayout flNativeOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (flNativeOptionsView == null) {
        break missingId;
      }

      // R.id.iv_native_icon is the same constant the small native ad binding looks up. Here it
      // must be an ImageView under this root.
      id = R.id.iv_native_icon;
      ImageView ivNativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNativeIcon == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_native_body;
      TextView tvNativeBody = ViewBindings.findChildViewById(rootView, id);
      if (tvNativeBody == null) {
        break missingId;
      }

      id = R.id.tv_native_title;
      TextView tvNativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNativeTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all eight lookups succeed.
      return new NativeCustomAdViewBinding((ConstraintLayout) rootView, adInfoContainer,
          btnNativeCta, flNativeMediaContainer, flNativeOptionsView, ivNativeIcon, textView,
          tvNativeBody, tvNativeTitle);
    }
    // Only the break paths get here, so id names the lookup that returned null, and
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
