/*
 * Gives a PaywallFragment2 its PaywallManager through Dagger. The stored provider is read once per
 * injectMembers call, and the static setter writes the value into the fragment's field, so that
 * field must not be private.
 */
package com.sysazo.browser.paywall.fragments;

import com.sysazo.browser.paywall.PaywallManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaywallFragment2_MembersInjector implements MembersInjector<PaywallFragment2> {
  private final Provider<PaywallManager> paywallManagerProvider;

  public PaywallFragment2_MembersInjector(Provider<PaywallManager> paywallManagerProvider) {
    this.paywallManagerProvider = paywallManagerProvider;
  }

  public static MembersInjector<PaywallFragment2> create(
      Provider<PaywallManager> paywallManagerProvider) {
    return new PaywallFragment2_MembersInjector(paywallManagerProvider);
  }

  @Override
  public void injectMembers(PaywallFragment2 instance) {
    injectPaywallManager(instance, paywallManagerProvider.get());
  }

  /**
   * Assigns whatever it is given, null included, and can be called without any provider.
   */
  public static void injectPaywallManager(PaywallFragment2 instance,
      PaywallManager paywallManager) {
    instance.paywallManager = paywallManager;
  }
}
