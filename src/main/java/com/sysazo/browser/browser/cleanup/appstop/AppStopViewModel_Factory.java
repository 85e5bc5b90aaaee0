/*
 * Creates AppStopViewModel instances from an Application provider. get() fetches the Application
 * on each call and hands it to newInstance, which calls the constructor, so every get() returns a
 * new view model.
 */
package com.sysazo.browser.browser.cleanup.appstop;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStopViewModel_Factory implements Factory<AppStopViewModel> {
  private final Provider<Application> applicationProvider;

  public AppStopViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppStopViewModel get() {
    // The Application is read when get() runs, not when this factory is built.
    return newInstance(applicationProvider.get());
  }

  public static AppStopViewModel_Factory create(Provider<Application> applicationProvider) {
    return new AppStopViewModel_Factory(applicationProvider);
  }

  public static AppStopViewModel newInstance(Application application) {
    return new AppStopViewModel(application);
  }
}
