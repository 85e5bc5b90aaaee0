/*
 * Supplies a ProxyFetcher by calling AppModule.provideProxyFetcher with an Application from a
 * Provider. get resolves the application on each call and routes through the static
 * provideProxyFetcher, where Preconditions.checkNotNullFromProvides turns a null module result
 * into an exception.
 */
package com.sysazo.browser.browser.di;

import android.app.Application;

import com.sysazo.browser.browser.proxy.ProxyFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideProxyFetcherFactory implements Factory<ProxyFetcher> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideProxyFetcherFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProxyFetcher get() {
    // Every get call builds through the module again, so any sharing of one ProxyFetcher depends
    // on scoping outside this class.
    return provideProxyFetcher(module, applicationProvider.get());
  }

  public static AppModule_ProvideProxyFetcherFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideProxyFetcherFactory(module, applicationProvider);
  }

  public static ProxyFetcher provideProxyFetcher(AppModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideProxyFetcher(application));
  }
}
