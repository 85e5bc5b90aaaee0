/*
 * Creates MainstreamOnboarding2ViewModel objects, each built from the Application returned by the
 * stored provider.
 */
package com.sysazo.browser.onboarding.mainstreamonboarding;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainstreamOnboarding2ViewModel_Factory implements Factory<MainstreamOnboarding2ViewModel> {
  private final Provider<Application> applicationProvider;

  public MainstreamOnboarding2ViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Builds a new view model on every call, asking the provider for the Application each time.
   */
  @Override
  public MainstreamOnboarding2ViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static MainstreamOnboarding2ViewModel_Factory create(
      Provider<Application> applicationProvider) {
    return new MainstreamOnboarding2ViewModel_Factory(applicationProvider);
  }

  /**
   * Lets a caller that already holds the Application construct the view model without a provider.
   * get uses this same path.
   */
  public static MainstreamOnboarding2ViewModel newInstance(Application application) {
    return new MainstreamOnboarding2ViewModel(application);
  }
}
