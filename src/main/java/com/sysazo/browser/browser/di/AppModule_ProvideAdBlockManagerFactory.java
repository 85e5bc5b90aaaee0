/*
 * Supplies an AdBlockManager by delegating to AppModule.provideAdBlockManager, with the
 * Application taken from a Provider. get reads the provider on every call and hands the module and
 * application to the static provideAdBlockManager. That method wraps the module's result in
 * Preconditions.checkNotNullFromProvides.
 */
package com.sysazo.browser.browser.di;

import android.app.Application;

import com.sysazo.browser.adblock.AdBlockManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAdBlockManagerFactory implements Factory<AdBlockManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideAdBlockManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdBlockManager get() {
    return provideAdBlockManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideAdBlockManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideAdBlockManagerFactory(module, applicationProvider);
  }

  public static AdBlockManager provideAdBlockManager(AppModule instance,
      Application application) {
    // A null return from the module method raises a NullPointerException here, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdBlockManager(application));
  }
}
