/*
 * Holds typed references to the views of the questionnaire_screen layout, built either by
 * inflating that layout or by binding a root that is already inflated. Both inflate overloads end
 * in bind, which finds each child view by id in a fixed order and then passes them all to the
 * private constructor, so a finished binding never holds a missing view. The FrameLayout root is
 * stored twice, as rootView, which getRoot returns, and as the public defaultRoot. If any required
 * id is absent, bind throws instead of returning a partial binding.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.browser.R;

public final class QuestionnaireScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonQuestion1;

  @NonNull
  public final TextView buttonQuestion2;

  @NonNull
  public final TextView buttonQuestion3;

  @NonNull
  public final TextView buttonQuestion4;

  @NonNull
  public final TextView buttonQuestion5;

  @NonNull
  public final TextView buttonSkip;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child, so no id
   * check guards it.
   */
  @NonNull
  public final FrameLayout defaultRoot;

  @NonNull
  public final View fadeBackground;

  @NonNull
  public final AppCompatImageView ivCloseButton;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private QuestionnaireScreenBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buttonQuestion1, @NonNull TextView buttonQuestion2,
      @NonNull TextView buttonQuestion3, @NonNull TextView buttonQuestion4,
      @NonNull TextView buttonQuestion5, @NonNull TextView buttonSkip,
      @NonNull FrameLayout defaultRoot, @NonNull View fadeBackground,
      @NonNull AppCompatImageView ivCloseButton, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonQuestion1 = buttonQuestion1;
    this.buttonQuestion2 = buttonQuestion2;
    this.buttonQuestion3 = buttonQuestion3;
    this.buttonQuestion4 = buttonQuestion4;
    this.buttonQuestion5 = buttonQuestion5;
    this.buttonSkip = buttonSkip;
    this.defaultRoot = defaultRoot;
    this.fadeBackground = fadeBackground;
    this.ivCloseButton = ivCloseButton;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionnaireScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionnaireScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // that suit that parent without attaching. Attaching is then done by hand below, so bind runs
    // on the same root either way.
    View root = inflater.inflate(R.layout.questionnaire_screen, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionnaireScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss; if both button_question_2 and
    // tv_title are absent, only button_question_2 is reported.
    missingId: {
      id = R.id.button_question_1;
      TextView buttonQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuestion1 == null) {
        break missingId;
      }

      id = R.id.button_question_2;
      TextView buttonQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuestion2 == null) {
        break missingId;
      }

      id = R.id.button_question_3;
      TextView buttonQuestion3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuestion3 == null) {
        break missingId;
      }

      id = R.id.button_question_4;
      TextView buttonQuestion4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuestion4 == null) {
        break missingId;
      }

      id = R.id.button_question_5;
      TextView buttonQuestion5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuestion5 == null) {
        break missingId;
      }

      id = R.id.button_skip;
      TextView buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      // Cast, not looked up; a root that is not a FrameLayout fails here with a ClassCastException
      // instead of the missing-view message.
      FrameLayout defaultRoot = (FrameLayout) rootView;

      id = R.id.fadeBackground;
      View fadeBackground = ViewBindings.findChildViewById(rootView, id);
      if (fadeBackground == null) {
        break missingId;
      }

      id = R.id.iv_close_button;
      AppCompatImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new QuestionnaireScreenBinding((FrameLayout) rootView, buttonQuestion1, buttonQuestion2,
          buttonQuestion3, buttonQuestion4, buttonQuestion5, buttonSkip, defaultRoot, fadeBackground,
          ivCloseButton, tvSubTitle, tvTitle);
    }
    // Reached only by a break, so id holds the last id tried, which is the one not found; its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
