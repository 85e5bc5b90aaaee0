/*
 * Binds the modal_bottom_sheet_vd layout to typed fields. inflate builds the tree from that
 * resource and passes its root to bind. bind finds seven required views by id, reuses the root
 * itself for vdBottomRoot, and throws NullPointerException naming the first id that is missing.
 * Only bind calls the private constructor, so every instance has all fields set.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class ModalBottomSheetVdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonTry;

  @NonNull
  public final ImageView drugHandle;

  @NonNull
  public final LinearLayout howVdRoot;

  @NonNull
  public final AppCompatImageView ivInsertQuery;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle2;

  /**
   * Holds the root view itself, so it and getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout vdBottomRoot;

  private ModalBottomSheetVdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonTry, @NonNull ImageView drugHandle, @NonNull LinearLayout howVdRoot,
      @NonNull AppCompatImageView ivInsertQuery, @NonNull AppCompatImageView ivPicture,
      @NonNull TextView tvTitle, @NonNull AppCompatTextView tvTitle2,
      @NonNull ConstraintLayout vdBottomRoot) {
    this.rootView = rootView;
    this.buttonTry = buttonTry;
    this.drugHandle = drugHandle;
    this.howVdRoot = howVdRoot;
    this.ivInsertQuery = ivInsertQuery;
    this.ivPicture = ivPicture;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.vdBottomRoot = vdBottomRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalBottomSheetVdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root and it comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomSheetVdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true, the addView below attaches it, and
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.modal_bottom_sheet_vd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView, so passing a view that is not this layout's root ends in the
   * missing-view error or a ClassCastException.
   */
  @NonNull
  public static ModalBottomSheetVdBinding bind(@NonNull View rootView) {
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

      id = R.id.how_vd_root;
      LinearLayout howVdRoot = ViewBindings.findChildViewById(rootView, id);
      if (howVdRoot == null) {
        break missingId;
      }

      id = R.id.iv_insert_query;
      AppCompatImageView ivInsertQuery = ViewBindings.findChildViewById(rootView, id);
      if (ivInsertQuery == null) {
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
      // Declared AppCompatTextView while tvTitle is a plain TextView, so tv_title2 must be an
      // AppCompatTextView or a subclass, or this assignment throws ClassCastException.
      AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Needs no lookup and cannot fail: it is rootView cast, so both constructor arguments below
      // carry the same view.
      ConstraintLayout vdBottomRoot = (ConstraintLayout) rootView;

      return new ModalBottomSheetVdBinding((ConstraintLayout) rootView, buttonTry, drugHandle,
          howVdRoot, ivInsertQuery, ivPicture, tvTitle, tvTitle2, vdBottomRoot);
    }
    // For example, a layout without iv_picture yields "Missing required view with ID:
    // com.sysazo.browser:id/iv_picture".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
