/*
 * Binds the views of the mandatory_update_layout resource to typed fields. inflate builds the view
 * tree from that layout and hands its root to bind. bind finds six required child views by id and
 * fails fast if one is absent. The constructor is private, so every instance comes from bind with
 * all six fields non-null. getRoot returns the ConstraintLayout the tree hangs from.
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

import com.sysazo.browser.R;

public final class MandatoryUpdateLayoutBinding implements ViewBinding {
  /**
   * The exact view handed to bind, cast to ConstraintLayout; unlike the public fields it is not
   * found by id, and getRoot returns this same object each time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDescription;

  private MandatoryUpdateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonContinue, @NonNull AppCompatImageView imageView,
      @NonNull TextView infoText, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull TextView titleDescription) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.imageView = imageView;
    this.infoText = infoText;
    this.subTitle = subTitle;
    this.title = title;
    this.titleDescription = titleDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MandatoryUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root's
    // layout_ attributes from XML are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MandatoryUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so parent only supplies layout params, and the explicit
    // addView below does the attaching; calling with attachToParent true and a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.mandatory_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout. Lookups search below rootView, so the root itself never
   * matches an id. A view found under an id but of another class throws ClassCastException at its
   * assignment rather than taking the missing-view path.
   */
  @NonNull
  public static MandatoryUpdateLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.button_continue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      // Only null sends control out of the labeled block, skipping the constructor call, to the
      // error path with id still holding this lookup's id.
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_description;
      TextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded. The cast here is the one check on rootView's
      // own class: a root that is not a ConstraintLayout throws ClassCastException even though
      // every child was found.
      return new MandatoryUpdateLayoutBinding((ConstraintLayout) rootView, buttonContinue,
          imageView, infoText, subTitle, title, titleDescription);
    }
    // For example, this gives "Missing required view with ID: com.sysazo.browser:id/info_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
