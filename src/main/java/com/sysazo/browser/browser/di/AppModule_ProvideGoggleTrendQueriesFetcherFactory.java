/*
 * Supplies a GoggleTrendQueriesFetcher by calling AppModule.provideGoggleTrendQueriesFetcher with
 * a Context from a Provider. The dependency is a plain Context, not an Application, so any Context
 * binding satisfies it. get fetches the context on each call, and the static method rejects a null
 * module result through Preconditions.checkNotNullFromProvides.
 */
package com.sysazo.browser.browser.di;

import android.content.Context;

import com.sysazo.browser.home.GoggleTrendQueriesFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGoggleTrendQueriesFetcherFactory implements Factory<GoggleTrendQueriesFetcher> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideGoggleTrendQueriesFetcherFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoggleTrendQueriesFetcher get() {
    // No caching happens here, so each get call runs the module method again.
    return provideGoggleTrendQueriesFetcher(module, contextProvider.get());
  }

  public static AppModule_ProvideGoggleTrendQueriesFetcherFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideGoggleTrendQueriesFetcherFactory(module, contextProvider);
  }

  public static GoggleTrendQueriesFetcher provideGoggleTrendQueriesFetcher(
      AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoggleTrendQueriesFetcher(context));
  }
}
