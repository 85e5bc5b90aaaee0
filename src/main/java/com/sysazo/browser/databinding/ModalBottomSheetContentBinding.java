/*
 * Binds the modal_bottom_sheet_content layout to 33 typed fields plus its ConstraintLayout root.
 * inflate builds the tree and passes its root to bind. bind looks up each required view by id and
 * either returns a fully populated instance or throws NullPointerException naming the first id it
 * could not find. The private constructor is reached only from bind, so no instance exists with a
 * null field. Callers read the public final fields directly and use getRoot for the top view.
 */
package com.sysazo.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysazo.browser.R;

public final class ModalBottomSheetContentBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout, and the value getRoot returns; it is never
   * looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like most entries whose names start with button, this one is declared ConstraintLayout rather
   * than a button class, so the layout must place a ConstraintLayout under ad_inspector_button or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout adInspectorButton;

  @NonNull
  public final AppCompatImageView adInspectorImage;

  @NonNull
  public final ConstraintLayout allBookmarks;

  @NonNull
  public final ConstraintLayout analyticsButton;

  @NonNull
  public final AppCompatImageView analyticsImage;

  @NonNull
  public final ConstraintLayout buttonAddBookmark;

  @NonNull
  public final ConstraintLayout buttonCopy;

  @NonNull
  public final ConstraintLayout buttonDownload;

  @NonNull
  public final ConstraintLayout buttonFeedback;

  @NonNull
  public final ConstraintLayout buttonHistory;

  @NonNull
  public final ConstraintLayout buttonPinShortcut;

  @NonNull
  public final ConstraintLayout buttonPremium;

  @NonNull
  public final ConstraintLayout buttonPrivacy;

  @NonNull
  public final ConstraintLayout buttonSearch;

  @NonNull
  public final ConstraintLayout buttonSettings;

  @NonNull
  public final ConstraintLayout buttonShare;

  /**
   * The id drug_handle is also looked up by other bindings in this package, but each search is
   * confined to its own rootView, so the views do not collide.
   */
  @NonNull
  public final ImageView drugHandle;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final ImageView imageAllBookmarks;

  @NonNull
  public final ImageView imageBookmark;

  @NonNull
  public final ImageView imageCopy;

  @NonNull
  public final ImageView imageDownload;

  @NonNull
  public final ImageView imageFeedback;

  @NonNull
  public final ImageView imageHistory;

  @NonNull
  public final ImageView imagePinShortcut;

  @NonNull
  public final ImageView imagePrivacy;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final ImageView imageSettings;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final ConstraintLayout ll;

  /**
   * Required together with premiumLottieAnimation: bind demands both views at once, so the layout
   * must contain each of them whichever one ends up shown.
   */
  @NonNull
  public final AppCompatImageView lowAndroidImagePremium;

  /**
   * Typed as the Lottie library's LottieAnimationView, so the layout must declare that class under
   * premium_lottie_animation.
   */
  @NonNull
  public final LottieAnimationView premiumLottieAnimation;

  /**
   * An android.widget.Space, which takes room in the layout but draws nothing; bind still treats
   * it as required.
   */
  @NonNull
  public final Space spacer;

  /**
   * Takes rootView then 33 views in the same order as the fields. Many neighbouring parameters
   * share a type, so the argument list in bind must follow this order exactly: a swap of two
   * ConstraintLayouts or two ImageViews would still compile and bind the wrong views.
   */
  private ModalBottomSheetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adInspectorButton, @NonNull AppCompatImageView adInspectorImage,
      @NonNull ConstraintLayout allBookmarks, @NonNull ConstraintLayout analyticsButton,
      @NonNull AppCompatImageView analyticsImage, @NonNull ConstraintLayout buttonAddBookmark,
      @NonNull ConstraintLayout buttonCopy, @NonNull ConstraintLayout buttonDownload,
      @NonNull ConstraintLayout buttonFeedback, @NonNull ConstraintLayout buttonHistory,
      @NonNull ConstraintLayout buttonPinShortcut, @NonNull ConstraintLayout buttonPremium,
      @NonNull ConstraintLayout buttonPrivacy, @NonNull ConstraintLayout buttonSearch,
      @NonNull ConstraintLayout buttonSettings, @NonNull ConstraintLayout buttonShare,
      @NonNull ImageView drugHandle, @NonNull HorizontalScrollView horizontalScroll,
      @NonNull ImageView imageAllBookmarks, @NonNull ImageView imageBookmark,
      @NonNull ImageView imageCopy, @NonNull ImageView imageDownload,
      @NonNull ImageView imageFeedback, @NonNull ImageView imageHistory,
      @NonNull ImageView imagePinShortcut, @NonNull ImageView imagePrivacy,
      @NonNull ImageView imageSearch, @NonNull ImageView imageSettings,
      @NonNull ImageView imageShare, @NonNull ConstraintLayout ll,
      @NonNull AppCompatImageView lowAndroidImagePremium,
      @NonNull LottieAnimationView premiumLottieAnimation, @NonNull Space spacer) {
    this.rootView = rootView;
    this.adInspectorButton = adInspectorButton;
    this.adInspectorImage = adInspectorImage;
    this.allBookmarks = allBookmarks;
    this.analyticsButton = analyticsButton;
    this.analyticsImage = analyticsImage;
    this.buttonAddBookmark = buttonAddBookmark;
    this.buttonCopy = buttonCopy;
    this.buttonDownload = buttonDownload;
    this.buttonFeedback = buttonFeedback;
    this.buttonHistory = buttonHistory;
    this.buttonPinShortcut = buttonPinShortcut;
    this.buttonPremium = buttonPremium;
    this.buttonPrivacy = buttonPrivacy;
    this.buttonSearch = buttonSearch;
    this.buttonSettings = buttonSettings;
    this.buttonShare = buttonShare;
    this.drugHandle = drugHandle;
    this.horizontalScroll = horizontalScroll;
    this.imageAllBookmarks = imageAllBookmarks;
    this.imageBookmark = imageBookmark;
    this.imageCopy = imageCopy;
    this.imageDownload = imageDownload;
    this.imageFeedback = imageFeedback;
    this.imageHistory = imageHistory;
    this.imagePinShortcut = imagePinShortcut;
    this.imagePrivacy = imagePrivacy;
    this.imageSearch = imageSearch;
    this.imageSettings = imageSettings;
    this.imageShare = imageShare;
    this.ll = ll;
    this.lowAndroidImagePremium = lowAndroidImagePremium;
    this.premiumLottieAnimation = premiumLottieAnimation;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root without any lookup, so repeated calls return the same instance.
    return rootView;
  }

  @NonNull
  public static ModalBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout params are not applied and the view is returned
    // detached, for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: inflating with false lets parent supply layout params, and
    // the addView below performs any attaching.
    View root = inflater.inflate(R.layout.modal_bottom_sheet_content, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs the root of this layout. Each lookup searches below rootView. A view whose class differs
   * from the local's declared type throws ClassCastException where it is assigned, not the
   * missing-view error.
   */
  @NonNull
  public static ModalBottomSheetContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      // The 33 lookups run in alphabetical order of their id names, and only the first absent one
      // is reported. A layout lacking several views therefore surfaces them one per failure.
      id = R.id.ad_inspector_button;
      ConstraintLayout adInspectorButton = ViewBindings.findChildViewById(rootView, id);
      // A null result is the only way out of the block before the constructor. It leaves id set to
      // ad_inspector_button, which the error path turns into a name.
      if (adInspectorButton == null) {
        break missingId;
      }

      id = R.id.ad_inspector_image;
      AppCompatImageView adInspectorImage = ViewBindings.findChildViewById(rootView, id);
      if (adInspectorImage == null) {
        break missingId;
      }

      id = R.id.all_bookmarks;
      ConstraintLayout allBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (allBookmarks == null) {
        break missingId;
      }

      id = R.id.analytics_button;
      ConstraintLayout analyticsButton = ViewBindings.findChildViewById(rootView, id);
      if (analyticsButton == null) {
        break missingId;
      }

      id = R.id.analytics_image;
      AppCompatImageView analyticsImage = ViewBindings.findChildViewById(rootView, id);
      if (analyticsImage == null) {
        break missingId;
      }

      id = R.id.button_add_bookmark;
      ConstraintLayout buttonAddBookmark = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddBookmark == null) {
        break missingId;
      }

      id = R.id.button_copy;
      ConstraintLayout buttonCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.button_download;
      ConstraintLayout buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.button_feedback;
      ConstraintLayout buttonFeedback = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeedback == null) {
        break missingId;
      }

      id = R.id.button_history;
      ConstraintLayout buttonHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistory == null) {
        break missingId;
      }

      id = R.id.button_pin_shortcut;
      ConstraintLayout buttonPinShortcut = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinShortcut == null) {
        break missingId;
      }

      // buttonPremium is required alongside the premium image and animation views below, so all
      // three must be in the layout for bind to succeed.
      id = R.id.button_premium;
      ConstraintLayout buttonPremium = ViewBindings.findChildViewById(rootView, id);
      if (buttonPremium == null) {
        break missingId;
      }

      id = R.id.button_privacy;
      ConstraintLayout buttonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacy == null) {
        break missingId;
      }

      id = R.id.button_search;
      ConstraintLayout buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.button_settings;
      ConstraintLayout buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.button_share;
      ConstraintLayout buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.drug_handle;
      ImageView drugHandle = ViewBindings.findChildViewById(rootView, id);
      if (drugHandle == null) {
        break missingId;
      }

      // If horizontal_scroll names a view that is not a HorizontalScrollView, the assignment fails
      // here with ClassCastException, since only null triggers the break.
      id = R.id.horizontal_scroll;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      // The image_ lookups that follow are all ImageView, so any ImageView subclass placed under
      // these ids also passes.
      id = R.id.image_all_bookmarks;
      ImageView imageAllBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (imageAllBookmarks == null) {
        break missingId;
      }

      id = R.id.image_bookmark;
      ImageView imageBookmark = ViewBindings.findChildViewById(rootView, id);
      if (imageBookmark == null) {
        break missingId;
      }

      id = R.id.image_copy;
      ImageView imageCopy = ViewBindings.findChildViewById(rootView, id);
      if (imageCopy == null) {
        break missingId;
      }

      id = R.id.image_download;
      ImageView imageDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageDownload == null) {
        break missingId;
      }

      id = R.id.image_feedback;
      ImageView imageFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imageFeedback == null) {
        break missingId;
      }

      id = R.id.image_history;
      ImageView imageHistory = ViewBindings.findChildViewById(rootView, id);
      if (imageHistory == null) {
        break missingId;
      }

      id = R.id.image_pin_shortcut;
      ImageView imagePinShortcut = ViewBindings.findChildViewById(rootView, id);
      if (imagePinShortcut == null) {
        break missingId;
      }

      id = R.id.image_privacy;
      ImageView imagePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imagePrivacy == null) {
        break missingId;
      }

      id = R.id.image_search;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.image_settings;
      ImageView imageSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageSettings == null) {
        break missingId;
      }

      id = R.id.image_share;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.ll;
      ConstraintLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.low_android_image_premium;
      AppCompatImageView lowAndroidImagePremium = ViewBindings.findChildViewById(rootView, id);
      if (lowAndroidImagePremium == null) {
        break missingId;
      }

      id = R.id.premium_lottie_animation;
      LottieAnimationView premiumLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (premiumLottieAnimation == null) {
        break missingId;
      }

      // Last lookup; once spacer is found every required view exists and control falls through to
      // the constructor.
      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A root that is not a ConstraintLayout
      // still reports a missing child first if one is absent, and throws ClassCastException only
      // when all 33 were found.
      return new ModalBottomSheetContentBinding((ConstraintLayout) rootView, adInspectorButton,
          adInspectorImage, allBookmarks, analyticsButton, analyticsImage, buttonAddBookmark,
          buttonCopy, buttonDownload, buttonFeedback, buttonHistory, buttonPinShortcut,
          buttonPremium, buttonPrivacy, buttonSearch, buttonSettings, buttonShare, drugHandle,
          horizontalScroll, imageAllBookmarks, imageBookmark, imageCopy, imageDownload,
          imageFeedback, imageHistory, imagePinShortcut, imagePrivacy, imageSearch, imageSettings,
          imageShare, ll, lowAndroidImagePremium, premiumLottieAnimation, spacer);
    }
    // For example, if the first lookup fails, the message reads "Missing required view with ID:
    // com.sysazo.browser:id/ad_inspector_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a dedicated exception type, and getResourceName runs
    // first to turn id into its full package:type/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
