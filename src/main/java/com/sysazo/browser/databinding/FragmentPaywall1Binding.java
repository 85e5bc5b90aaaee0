/*
 * Holds typed references to the seven required child views of the fragment_paywall_1 layout.
 * Either inflate overload builds the view tree and passes it to bind, and bind may also be called
 * on a root inflated elsewhere. It returns only after finding every child, so callers need no null
 * checks on the public fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class FragmentPaywall1Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, the accessor the ViewBinding interface defines for
   * the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final AppCompatImageView imageGift;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvTermsConditions;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after each argument has been null-checked.
   */
  private FragmentPaywall1Binding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView cancel, @NonNull AppCompatImageView imageGift,
      @NonNull AppCompatImageView ivClose, @NonNull TextView textView,
      @NonNull TextView tvTermsConditions, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.cancel = cancel;
    this.imageGift = imageGift;
    this.ivClose = ivClose;
    this.textView = textView;
    this.tvTermsConditions = tvTermsConditions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywall1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywall1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params during inflation; attaching happens in
    // the next step, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_paywall_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywall1Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, reported below.
    int id;
    // Order matters for the report: with both textView and tv_title absent, the block exits at
    // textView and only that id is named.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.image_gift;
      AppCompatImageView imageGift = ViewBindings.findChildViewById(rootView, id);
      if (imageGift == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      TextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout, even after all seven
      // lookups succeed.
      return new FragmentPaywall1Binding((ConstraintLayout) rootView, button, cancel, imageGift,
          ivClose, textView, tvTermsConditions, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
