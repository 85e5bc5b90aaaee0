/*
 * Binds the fragment_bonus_dialog_1 layout, whose root is a ConstraintLayout, to four typed views.
 * Three of them are looked up by the same ids as in FragmentBonusDialog0Binding, and tvText is
 * added. Both inflate overloads funnel into bind, which checks btnCaption, cvActionBtn, ivImage
 * and tvText in that order. bind throws NullPointerException naming the first one missing.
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

public final class FragmentBonusDialog1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCaption;

  @NonNull
  public final CardView cvActionBtn;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final TextView tvText;

  /**
   * The constructor is private and does no checks. bind calls it only after all four views are
   * found, so every field is non-null.
   */
  private FragmentBonusDialog1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCaption, @NonNull CardView cvActionBtn,
      @NonNull ShapeableImageView ivImage, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnCaption = btnCaption;
    this.cvActionBtn = cvActionBtn;
    this.ivImage = ivImage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusDialog1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root is not attached and the caller must place it in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusDialog1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bonus_dialog_1, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws. bind runs after the
    // add, so a missing view throws with the root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported. If both ivImage and tvText are absent, the
   * break happens at ivImage, and tvText is never checked.
   */
  @NonNull
  public static FragmentBonusDialog1Binding bind(@NonNull View rootView) {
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

      // This is checked last, after the three ids shared with FragmentBonusDialog0Binding. A root
      // that passes those three but lacks tvText fails here, and the message names tvText.
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // This cast assumes a ConstraintLayout root. Another root class throws ClassCastException
      // even though all four children were found.
      return new FragmentBonusDialog1Binding((ConstraintLayout) rootView, btnCaption, cvActionBtn,
          ivImage, tvText);
    }
    // The fixed prefix plus the full resource name of the failing id, such as one ending in
    // id/tvText, forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
