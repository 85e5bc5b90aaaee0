/*
 * Builds a DangerousAppsViewModel from an Application that a Provider supplies. get resolves the
 * provider at call time and passes the result to newInstance, so every get call constructs a new
 * view model instead of reusing one.
 */
package com.sysazo.browser.browser.cleanup.dangerousapps;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DangerousAppsViewModel_Factory implements Factory<DangerousAppsViewModel> {
  private final Provider<Application> applicationProvider;

  public DangerousAppsViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DangerousAppsViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static DangerousAppsViewModel_Factory create(Provider<Application> applicationProvider) {
    return new DangerousAppsViewModel_Factory(applicationProvider);
  }

  /**
   * Lets a caller that already holds an Application skip the provider.
   */
  public static DangerousAppsViewModel newInstance(Application application) {
    return new DangerousAppsViewModel(application);
  }
}
