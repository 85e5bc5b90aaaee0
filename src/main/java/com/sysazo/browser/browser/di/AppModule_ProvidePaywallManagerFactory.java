/*
 * Supplies a PaywallManager straight from AppModule.providePaywallManager, which takes no
 * arguments, so the module instance is the only state held. get delegates to the static
 * providePaywallManager, and that method throws on a null result through
 * Preconditions.checkNotNullFromProvides.
 */
package com.sysazo.browser.browser.di;

import com.sysazo.browser.paywall.PaywallManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePaywallManagerFactory implements Factory<PaywallManager> {
  private final AppModule module;

  public AppModule_ProvidePaywallManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PaywallManager get() {
    return providePaywallManager(module);
  }

  public static AppModule_ProvidePaywallManagerFactory create(AppModule module) {
    return new AppModule_ProvidePaywallManagerFactory(module);
  }

  public static PaywallManager providePaywallManager(AppModule instance) {
    // The module method runs again on every call, because nothing is cached here.
    return Preconditions.checkNotNullFromProvides(instance.providePaywallManager());
  }
}
