/*
 * Binds the fragment_bonus_dialog_0 layout, whose root is a ConstraintLayout, to a TextView, a
 * CardView and a ShapeableImageView. Both inflate overloads go through bind, which checks
 * btnCaption, cvActionBtn and ivImage in that order. bind throws NullPointerException naming the
 * first of these that is missing.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.sysazo.browser.R;

public final class FragmentBonusDialog0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCaption;

  @NonNull
  public final CardView cvActionBtn;

  @NonNull
  public final ShapeableImageView ivImage;

  /**
   * The constructor is private and does no checks. bind is its only caller and has already made
   * sure each argument is non-null.
   */
  private FragmentBonusDialog0Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCaption, @NonNull CardView cvActionBtn,
      @NonNull ShapeableImageView ivImage) {
    this.rootView = rootView;
    this.btnCaption = btnCaption;
    this.cvActionBtn = cvActionBtn;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusDialog0Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusDialog0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bonus_dialog_0, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws. inflate itself is
    // told not to attach, so that it returns the inflated root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No tvText lookup is made, unlike in FragmentBonusDialog1Binding, so this works on a root that
   * lacks that id. If cvActionBtn is absent, id still holds R.id.cvActionBtn at the break, and
   * ivImage is never looked up.
   */
  @NonNull
  public static FragmentBonusDialog0Binding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btnCaption;
      TextView btnCaption = ViewBindings.findChildViewById(rootView, id);
      if (btnCaption == null) {
        break missingId;
      }

      id = R.id.cvActionBtn;
      CardView cvActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (cvActionBtn == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // This cast assumes a ConstraintLayout root. Another root class throws ClassCastException
      // even after all three children were found.
      return new FragmentBonusDialog0Binding((ConstraintLayout) rootView, btnCaption, cvActionBtn,
          ivImage);
    }
    // The full resource name of the failing id, ending for example in id/ivImage, is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
