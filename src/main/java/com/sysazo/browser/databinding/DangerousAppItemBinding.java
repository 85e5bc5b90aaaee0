/*
 * Binds the views of the dangerous_app_item layout to typed fields, so callers reach each child
 * without their own findViewById calls. A caller either inflates the layout through one of the
 * inflate overloads, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up thirteen child views by ID in a fixed order and builds the instance only if every
 * one is present. Otherwise it throws, naming the first ID it could not find. Once built, the
 * fields and the root are final and never reassigned.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.sysazo.browser.R;

public final class DangerousAppItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appStopButton;

  @NonNull
  public final ConstraintLayout idExampleLinear;

  @NonNull
  public final AppCompatImageView ivExample;

  @NonNull
  public final AppCompatImageView ivExample1;

  @NonNull
  public final AppCompatImageView ivExample2;

  @NonNull
  public final AppCompatImageView ivExample3;

  @NonNull
  public final AppCompatImageView ivExample4;

  @NonNull
  public final ShapeableImageView sivAppIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppPermission;

  @NonNull
  public final TextView tvAppPermissionCount;

  @NonNull
  public final TextView tvCountMore;

  /**
   * Typed as plain View, so the layout may use any widget for this ID and bind still accepts it.
   */
  @NonNull
  public final View view3;

  private DangerousAppItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appStopButton, @NonNull ConstraintLayout idExampleLinear,
      @NonNull AppCompatImageView ivExample, @NonNull AppCompatImageView ivExample1,
      @NonNull AppCompatImageView ivExample2, @NonNull AppCompatImageView ivExample3,
      @NonNull AppCompatImageView ivExample4, @NonNull ShapeableImageView sivAppIcon,
      @NonNull TextView tvAppName, @NonNull TextView tvAppPermission,
      @NonNull TextView tvAppPermissionCount, @NonNull TextView tvCountMore, @NonNull View view3) {
    this.rootView = rootView;
    this.appStopButton = appStopButton;
    this.idExampleLinear = idExampleLinear;
    this.ivExample = ivExample;
    this.ivExample1 = ivExample1;
    this.ivExample2 = ivExample2;
    this.ivExample3 = ivExample3;
    this.ivExample4 = ivExample4;
    this.sivAppIcon = sivAppIcon;
    this.tvAppName = tvAppName;
    this.tvAppPermission = tvAppPermission;
    this.tvAppPermissionCount = tvAppPermissionCount;
    this.tvCountMore = tvCountMore;
    this.view3 = view3;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
   * root's real type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DangerousAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only so the root gets layout params that match that container;
   * attaching is always left to the explicit addView below. When attachToParent is true, parent
   * must not be null, because addView is called on it directly.
   */
  @NonNull
  public static DangerousAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dangerous_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout that lacks a view is still added to parent before
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Lookups run in the order of the checks below, so when several views are absent the one
   * reported is the first in that order; with both tvAppName and view3 absent, the message names
   * tvAppName.
   */
  @NonNull
  public static DangerousAppItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appStopButton;
      TextView appStopButton = ViewBindings.findChildViewById(rootView, id);
      if (appStopButton == null) {
        break missingId;
      }

      id = R.id.id_example_linear;
      ConstraintLayout idExampleLinear = ViewBindings.findChildViewById(rootView, id);
      if (idExampleLinear == null) {
        break missingId;
      }

      id = R.id.iv_example;
      AppCompatImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

      id = R.id.iv_example_1;
      AppCompatImageView ivExample1 = ViewBindings.findChildViewById(rootView, id);
      if (ivExample1 == null) {
        break missingId;
      }

      id = R.id.iv_example_2;
      AppCompatImageView ivExample2 = ViewBindings.findChildViewById(rootView, id);
      if (ivExample2 == null) {
        break missingId;
      }

      id = R.id.iv_example_3;
      AppCompatImageView ivExample3 = ViewBindings.findChildViewById(rootView, id);
      if (ivExample3 == null) {
        break missingId;
      }

      id = R.id.iv_example_4;
      AppCompatImageView ivExample4 = ViewBindings.findChildViewById(rootView, id);
      if (ivExample4 == null) {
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

      id = R.id.tvAppPermission;
      TextView tvAppPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvAppPermission == null) {
        break missingId;
      }

      id = R.id.tvAppPermissionCount;
      TextView tvAppPermissionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAppPermissionCount == null) {
        break missingId;
      }

      id = R.id.tvCountMore;
      TextView tvCountMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCountMore == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view exception.
      return new DangerousAppItemBinding((ConstraintLayout) rootView, appStopButton,
          idExampleLinear, ivExample, ivExample1, ivExample2, ivExample3, ivExample4, sivAppIcon,
          tvAppName, tvAppPermission, tvAppPermissionCount, tvCountMore, view3);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into package:type/entry form, so a missing tvAppName gives a message ending in
    // id/tvAppName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
