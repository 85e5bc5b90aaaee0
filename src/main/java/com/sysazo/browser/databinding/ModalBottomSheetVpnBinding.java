/*
 * Binds the modal_bottom_sheet_vpn layout to typed fields. inflate creates the tree from that
 * resource and hands its root to bind. bind resolves six required children by id, uses the root
 * itself as vpnBottomRoot, and throws NullPointerException naming the first absent id. The private
 * constructor is called only from bind, so no instance holds a null field.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class ModalBottomSheetVpnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonTry;

  @NonNull
  public final ImageView drugHandle;

  @NonNull
  public final LinearLayout howVpnRoot;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Not looked up by id: bind stores rootView here, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout vpnBottomRoot;

  private ModalBottomSheetVpnBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonTry, @NonNull ImageView drugHandle, @NonNull LinearLayout howVpnRoot,
      @NonNull AppCompatImageView ivPicture, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2, @NonNull ConstraintLayout vpnBottomRoot) {
    this.rootView = rootView;
    this.buttonTry = buttonTry;
    this.drugHandle = drugHandle;
    this.howVpnRoot = howVpnRoot;
    this.ivPicture = ivPicture;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.vpnBottomRoot = vpnBottomRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalBottomSheetVpnBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's XML layout params unapplied and the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomSheetVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and attaching with
    // attachToParent true relies on addView below, which fails on a null parent.
    View root = inflater.inflate(R.layout.modal_bottom_sheet_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of id names and search only below rootView; a found view of
   * the wrong class throws ClassCastException at its assignment.
   */
  @NonNull
  public static ModalBottomSheetVpnBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.button_try;
      TextView buttonTry = ViewBindings.findChildViewById(rootView, id);
      if (buttonTry == null) {
        break missingId;
      }

      id = R.id.drug_handle;
      ImageView drugHandle = ViewBindings.findChildViewById(rootView, id);
      if (drugHandle == null) {
        break missingId;
      }

      id = R.id.how_vpn_root;
      LinearLayout howVpnRoot = ViewBindings.findChildViewById(rootView, id);
      if (howVpnRoot == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppCompatImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      // Here tvTitle2 is a plain TextView, unlike the same id's type in the vd sheet binding, so
      // each layout is checked against its own binding's types.
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // This step cannot fail: it is a cast of the same root passed below as the first argument,
      // so both arguments are the same view.
      ConstraintLayout vpnBottomRoot = (ConstraintLayout) rootView;

      return new ModalBottomSheetVpnBinding((ConstraintLayout) rootView, buttonTry, drugHandle,
          howVpnRoot, ivPicture, tvTitle, tvTitle2, vpnBottomRoot);
    }
    // For example, this gives "Missing required view with ID: com.sysazo.browser:id/how_vpn_root".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName expands id to its full package:type/name form before the message is built,
    // and the failure reaches callers as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
