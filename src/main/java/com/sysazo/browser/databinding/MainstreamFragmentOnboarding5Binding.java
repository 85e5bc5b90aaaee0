/*
 * Binds the views of the mainstream_fragment_onboarding5 layout to typed final fields, so callers
 * reach each child without doing their own lookups. Either inflate overload inflates the layout
 * and hands its root to bind. bind looks up every required child by ID, wraps the included native
 * ad view in its own NativeAdViewSmallBinding, and passes everything to the private constructor.
 * If any child is absent, bind stops at the first missing ID and throws instead of returning a
 * partial binding. An instance holds only references to the inflated views, and getRoot gives back
 * the layout root for a fragment or activity to display.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysazo.browser.R;

/**
 * Every public field is non-null once an instance exists, because the only way to get one is
 * through bind, and bind refuses to build it when any lookup fails.
 */
public final class MainstreamFragmentOnboarding5Binding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, private and reachable only through getRoot; it is typed
   * ConstraintLayout because bind casts the root it is given to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is public and final and assigned once in the constructor; its name mirrors the
   * layout ID in camelCase, e.g. back_button becomes backButton and divider_1 becomes divider1.
   */
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView batteryIcon;

  @NonNull
  public final LottieAnimationView batteryIconLottie;

  @NonNull
  public final AppCompatTextView batteryRemainingPercent;

  @NonNull
  public final AppCompatTextView batteryRemainingPercentP;

  @NonNull
  public final AppCompatTextView batteryTitle;

  @NonNull
  public final TextView chargingStatusTitle;

  @NonNull
  public final TextView chargingStatusValue;

  @NonNull
  public final TextView chargingTypeTitle;

  @NonNull
  public final TextView chargingTypeValue;

  @NonNull
  public final ConstraintLayout clBatteryLoadingProgress;

  @NonNull
  public final ConstraintLayout clBatteryMainContent;

  @NonNull
  public final ConstraintLayout clMainBatteryInfoGroup;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView currentCapacityTitle;

  @NonNull
  public final TextView currentCapacityValue;

  /**
   * Typed as plain View, as is divider2, so only View methods are available on the dividers
   * without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Declared as CardView, as are flRemainingTime and flTemperatureInfo, while flLottieContainer is
   * a ConstraintLayout; rely on the declared type, not the shared prefix, when calling methods on
   * them.
   */
  @NonNull
  public final CardView flBatteryHealth;

  @NonNull
  public final ConstraintLayout flLottieContainer;

  @NonNull
  public final CardView flRemainingTime;

  @NonNull
  public final CardView flTemperatureInfo;

  @NonNull
  public final TextView healthTitle;

  @NonNull
  public final AppCompatTextView healthValue;

  /**
   * Holds the object returned by NativeAdViewSmallBinding.bind for the included ad view, not the
   * view itself, so work on that included layout goes through that class.
   */
  @NonNull
  public final NativeAdViewSmallBinding includedNativeAd;

  @NonNull
  public final AppCompatImageView ivChargeStatus;

  @NonNull
  public final AppCompatImageView ivChargeType;

  @NonNull
  public final AppCompatImageView ivCurrentCapacity;

  @NonNull
  public final AppCompatImageView ivTechnology;

  @NonNull
  public final AppCompatImageView ivTotalCapacity;

  @NonNull
  public final LottieAnimationView lavBatteryProgress;

  @NonNull
  public final TextView remainingTimeTitle;

  @NonNull
  public final AppCompatTextView remainingTimeValue;

  @NonNull
  public final AppCompatTextView scanningInProgress;

  @NonNull
  public final AppCompatTextView scanningPercent;

  @NonNull
  public final AppCompatTextView scanningPercentP;

  @NonNull
  public final TextView technologyTitle;

  @NonNull
  public final TextView technologyValue;

  @NonNull
  public final TextView temperatureTitle;

  @NonNull
  public final AppCompatTextView temperatureValue;

  @NonNull
  public final AppCompatTextView temperatureValueCelsius;

  @NonNull
  public final LinearLayoutCompat toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final TextView totalCapacityTitle;

  @NonNull
  public final TextView totalCapacityValue;

  @NonNull
  public final AppCompatTextView waitingBattery;

  /**
   * Private, so every instance comes from bind after all lookups succeed; the argument order must
   * match the call in bind exactly, because many neighbouring parameters share a type and a
   * swapped pair would compile but wire the wrong view.
   */
  private MainstreamFragmentOnboarding5Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView batteryIcon,
      @NonNull LottieAnimationView batteryIconLottie,
      @NonNull AppCompatTextView batteryRemainingPercent,
      @NonNull AppCompatTextView batteryRemainingPercentP,
      @NonNull AppCompatTextView batteryTitle, @NonNull TextView chargingStatusTitle,
      @NonNull TextView chargingStatusValue, @NonNull TextView chargingTypeTitle,
      @NonNull TextView chargingTypeValue, @NonNull ConstraintLayout clBatteryLoadingProgress,
      @NonNull ConstraintLayout clBatteryMainContent,
      @NonNull ConstraintLayout clMainBatteryInfoGroup, @NonNull Button continueButton,
      @NonNull TextView currentCapacityTitle, @NonNull TextView currentCapacityValue,
      @NonNull View divider1, @NonNull View divider2, @NonNull CardView flBatteryHealth,
      @NonNull ConstraintLayout flLottieContainer, @NonNull CardView flRemainingTime,
      @NonNull CardView flTemperatureInfo, @NonNull TextView healthTitle,
      @NonNull AppCompatTextView healthValue, @NonNull NativeAdViewSmallBinding includedNativeAd,
      @NonNull AppCompatImageView ivChargeStatus, @NonNull AppCompatImageView ivChargeType,
      @NonNull AppCompatImageView ivCurrentCapacity, @NonNull AppCompatImageView ivTechnology,
      @NonNull AppCompatImageView ivTotalCapacity, @NonNull LottieAnimationView lavBatteryProgress,
      @NonNull TextView remainingTimeTitle, @NonNull AppCompatTextView remainingTimeValue,
      @NonNull AppCompatTextView scanningInProgress, @NonNull AppCompatTextView scanningPercent,
      @NonNull AppCompatTextView scanningPercentP, @NonNull TextView technologyTitle,
      @NonNull TextView technologyValue, @NonNull TextView temperatureTitle,
      @NonNull AppCompatTextView temperatureValue,
      @NonNull AppCompatTextView temperatureValueCelsius, @NonNull LinearLayoutCompat toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull TextView totalCapacityTitle,
      @NonNull TextView totalCapacityValue, @NonNull AppCompatTextView waitingBattery) {
    // Plain assignments with no checks; the @NonNull guarantees depend entirely on bind having
    // rejected every null beforehand.
    this.rootView = rootView;
    this.backButton = backButton;
    this.batteryIcon = batteryIcon;
    this.batteryIconLottie = batteryIconLottie;
    this.batteryRemainingPercent = batteryRemainingPercent;
    this.batteryRemainingPercentP = batteryRemainingPercentP;
    this.batteryTitle = batteryTitle;
    this.chargingStatusTitle = chargingStatusTitle;
    this.chargingStatusValue = chargingStatusValue;
    this.chargingTypeTitle = chargingTypeTitle;
    this.chargingTypeValue = chargingTypeValue;
    this.clBatteryLoadingProgress = clBatteryLoadingProgress;
    this.clBatteryMainContent = clBatteryMainContent;
    this.clMainBatteryInfoGroup = clMainBatteryInfoGroup;
    this.continueButton = continueButton;
    this.currentCapacityTitle = currentCapacityTitle;
    this.currentCapacityValue = currentCapacityValue;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.flBatteryHealth = flBatteryHealth;
    this.flLottieContainer = flLottieContainer;
    this.flRemainingTime = flRemainingTime;
    this.flTemperatureInfo = flTemperatureInfo;
    this.healthTitle = healthTitle;
    this.healthValue = healthValue;
    this.includedNativeAd = includedNativeAd;
    this.ivChargeStatus = ivChargeStatus;
    this.ivChargeType = ivChargeType;
    this.ivCurrentCapacity = ivCurrentCapacity;
    this.ivTechnology = ivTechnology;
    this.ivTotalCapacity = ivTotalCapacity;
    this.lavBatteryProgress = lavBatteryProgress;
    this.remainingTimeTitle = remainingTimeTitle;
    this.remainingTimeValue = remainingTimeValue;
    this.scanningInProgress = scanningInProgress;
    this.scanningPercent = scanningPercent;
    this.scanningPercentP = scanningPercentP;
    this.technologyTitle = technologyTitle;
    this.technologyValue = technologyValue;
    this.temperatureTitle = temperatureTitle;
    this.temperatureValue = temperatureValue;
    this.temperatureValueCelsius = temperatureValueCelsius;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.totalCapacityTitle = totalCapacityTitle;
    this.totalCapacityValue = totalCapacityValue;
    this.waitingBattery = waitingBattery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, so for a binding made by inflate this is
    // the newly inflated layout root and never the parent.
    return rootView;
  }

  @NonNull
  public static MainstreamFragmentOnboarding5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container; use the three-argument form when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainstreamFragmentOnboarding5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true, so the call returns
    // the layout root itself rather than the parent; a non-null parent still supplies layout
    // params for that root.
    View root = inflater.inflate(R.layout.mainstream_fragment_onboarding5, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if bind throws for a missing view, the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static MainstreamFragmentOnboarding5Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: each failed lookup breaks out of it with id still holding the ID that failed,
    // and the only normal exit is the return at its end, so reaching the code after the block
    // always means a view was missing.
    missingId: {
      // id is set before each lookup so the failure path can name exactly this view; lookups run
      // in this fixed order, so if back_button and toolbar were both missing, only back_button
      // would be reported.
      id = R.id.back_button;
      // findChildViewById searches the children of rootView and their descendants and returns null
      // when none matches; the result is cast to the local variable's type, so a view of another
      // class under this ID throws ClassCastException rather than yielding null.
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.battery_icon;
      AppCompatImageView batteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryIcon == null) {
        break missingId;
      }

      id = R.id.battery_icon_lottie;
      LottieAnimationView batteryIconLottie = ViewBindings.findChildViewById(rootView, id);
      if (batteryIconLottie == null) {
        break missingId;
      }

      id = R.id.battery_remaining_percent;
      AppCompatTextView batteryRemainingPercent = ViewBindings.findChildViewById(rootView, id);
      if (batteryRemainingPercent == null) {
        break missingId;
      }

      id = R.id.battery_remaining_percent_p;
      AppCompatTextView batteryRemainingPercentP = ViewBindings.findChildViewById(rootView, id);
      if (batteryRemainingPercentP == null) {
        break missingId;
      }

      id = R.id.battery_title;
      AppCompatTextView batteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (batteryTitle == null) {
        break missingId;
      }

      id = R.id.charging_status_title;
      TextView chargingStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (chargingStatusTitle == null) {
        break missingId;
      }

      id = R.id.charging_status_value;
      TextView chargingStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (chargingStatusValue == null) {
        break missingId;
      }

      id = R.id.charging_type_title;
      TextView chargingTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (chargingTypeTitle == null) {
        break missingId;
      }

      id = R.id.charging_type_value;
      TextView chargingTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (chargingTypeValue == null) {
        break missingId;
      }

      id = R.id.cl_battery_loading_progress;
      ConstraintLayout clBatteryLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryLoadingProgress == null) {
        break missingId;
      }

      id = R.id.cl_battery_main_content;
      ConstraintLayout clBatteryMainContent = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryMainContent == null) {
        break missingId;
      }

      id = R.id.cl_main_battery_info_group;
      ConstraintLayout clMainBatteryInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (clMainBatteryInfoGroup == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.current_capacity_title;
      TextView currentCapacityTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentCapacityTitle == null) {
        break missingId;
      }

      id = R.id.current_capacity_value;
      TextView currentCapacityValue = ViewBindings.findChildViewById(rootView, id);
      if (currentCapacityValue == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.fl_battery_health;
      CardView flBatteryHealth = ViewBindings.findChildViewById(rootView, id);
      if (flBatteryHealth == null) {
        break missingId;
      }

      id = R.id.fl_lottie_container;
      ConstraintLayout flLottieContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLottieContainer == null) {
        break missingId;
      }

      id = R.id.fl_remaining_time;
      CardView flRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (flRemainingTime == null) {
        break missingId;
      }

      id = R.id.fl_temperature_info;
      CardView flTemperatureInfo = ViewBindings.findChildViewById(rootView, id);
      if (flTemperatureInfo == null) {
        break missingId;
      }

      id = R.id.health_title;
      TextView healthTitle = ViewBindings.findChildViewById(rootView, id);
      if (healthTitle == null) {
        break missingId;
      }

      id = R.id.health_value;
      AppCompatTextView healthValue = ViewBindings.findChildViewById(rootView, id);
      if (healthValue == null) {
        break missingId;
      }

      id = R.id.included_native_ad;
      // The included ad layout is fetched as a plain View because it is used only as input to the
      // nested binding below.
      View includedNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (includedNativeAd == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null; anything it
      // throws is not caught here and leaves this method unchanged.
      NativeAdViewSmallBinding binding_includedNativeAd = NativeAdViewSmallBinding.bind(includedNativeAd);

      // From here to ivTotalCapacity the layout IDs are already camelCase, so the R.id names match
      // the field names exactly, unlike the snake_case IDs elsewhere.
      id = R.id.ivChargeStatus;
      AppCompatImageView ivChargeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeStatus == null) {
        break missingId;
      }

      id = R.id.ivChargeType;
      AppCompatImageView ivChargeType = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeType == null) {
        break missingId;
      }

      id = R.id.ivCurrentCapacity;
      AppCompatImageView ivCurrentCapacity = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentCapacity == null) {
        break missingId;
      }

      id = R.id.ivTechnology;
      AppCompatImageView ivTechnology = ViewBindings.findChildViewById(rootView, id);
      if (ivTechnology == null) {
        break missingId;
      }

      id = R.id.ivTotalCapacity;
      AppCompatImageView ivTotalCapacity = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalCapacity == null) {
        break missingId;
      }

      // lavBatteryProgress is a LottieAnimationView like batteryIconLottie, so both expose the
      // Lottie animation API rather than plain image methods.
      id = R.id.lav_battery_progress;
      LottieAnimationView lavBatteryProgress = ViewBindings.findChildViewById(rootView, id);
      if (lavBatteryProgress == null) {
        break missingId;
      }

      id = R.id.remaining_time_title;
      TextView remainingTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeTitle == null) {
        break missingId;
      }

      id = R.id.remaining_time_value;
      AppCompatTextView remainingTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeValue == null) {
        break missingId;
      }

      id = R.id.scanning_in_progress;
      AppCompatTextView scanningInProgress = ViewBindings.findChildViewById(rootView, id);
      if (scanningInProgress == null) {
        break missingId;
      }

      id = R.id.scanning_percent;
      AppCompatTextView scanningPercent = ViewBindings.findChildViewById(rootView, id);
      if (scanningPercent == null) {
        break missingId;
      }

      id = R.id.scanning_percent_p;
      AppCompatTextView scanningPercentP = ViewBindings.findChildViewById(rootView, id);
      if (scanningPercentP == null) {
        break missingId;
      }

      id = R.id.technology_title;
      TextView technologyTitle = ViewBindings.findChildViewById(rootView, id);
      if (technologyTitle == null) {
        break missingId;
      }

      id = R.id.technology_value;
      TextView technologyValue = ViewBindings.findChildViewById(rootView, id);
      if (technologyValue == null) {
        break missingId;
      }

      id = R.id.temperature_title;
      TextView temperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTitle == null) {
        break missingId;
      }

      id = R.id.temperature_value;
      AppCompatTextView temperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (temperatureValue == null) {
        break missingId;
      }

      id = R.id.temperature_value_celsius;
      AppCompatTextView temperatureValueCelsius = ViewBindings.findChildViewById(rootView, id);
      if (temperatureValueCelsius == null) {
        break missingId;
      }

      // toolbar is a LinearLayoutCompat holding no title of its own here; its title text is the
      // separate toolbarTitle field looked up next.
      id = R.id.toolbar;
      LinearLayoutCompat toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.total_capacity_title;
      TextView totalCapacityTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalCapacityTitle == null) {
        break missingId;
      }

      id = R.id.total_capacity_value;
      TextView totalCapacityValue = ViewBindings.findChildViewById(rootView, id);
      if (totalCapacityValue == null) {
        break missingId;
      }

      id = R.id.waiting_battery;
      AppCompatTextView waitingBattery = ViewBindings.findChildViewById(rootView, id);
      if (waitingBattery == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded; the cast requires rootView itself to be a
      // ConstraintLayout, and any other root type throws ClassCastException here even though all
      // children were found. The nested binding, not the raw included view, fills the
      // includedNativeAd position.
      return new MainstreamFragmentOnboarding5Binding((ConstraintLayout) rootView, backButton,
          batteryIcon, batteryIconLottie, batteryRemainingPercent, batteryRemainingPercentP,
          batteryTitle, chargingStatusTitle, chargingStatusValue, chargingTypeTitle,
          chargingTypeValue, clBatteryLoadingProgress, clBatteryMainContent,
          clMainBatteryInfoGroup, continueButton, currentCapacityTitle, currentCapacityValue,
          divider1, divider2, flBatteryHealth, flLottieContainer, flRemainingTime,
          flTemperatureInfo, healthTitle, healthValue, binding_includedNativeAd, ivChargeStatus,
          ivChargeType, ivCurrentCapacity, ivTechnology, ivTotalCapacity, lavBatteryProgress,
          remainingTimeTitle, remainingTimeValue, scanningInProgress, scanningPercent,
          scanningPercentP, technologyTitle, technologyValue, temperatureTitle, temperatureValue,
          temperatureValueCelsius, toolbar, toolbarTitle, totalCapacityTitle, totalCapacityValue,
          waitingBattery);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; if the ID
    // is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as NullPointerException; a caller that wants to tolerate a
    // layout without some of these views must catch it, since no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
