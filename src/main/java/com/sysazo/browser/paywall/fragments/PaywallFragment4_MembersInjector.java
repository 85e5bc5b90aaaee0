/*
 * Gives a PaywallFragment4 its PaywallManager through Dagger. The stored provider is read once per
 * injectMembers call, and the static setter writes the value into the fragment's field, so that
 * field must not be private.
 */
package com.sysazo.browser.paywall.fragments;

import com.sysazo.browser.paywall.PaywallManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaywallFragment4_MembersInjector implements MembersInjector<PaywallFragment4> {
  private final Provider<PaywallManager> paywallManagerProvider;

  public PaywallFragment4_MembersInjector(Provider<PaywallManager> paywallManagerProvider) {
    this.paywallManagerProvider = paywallManagerProvider;
  }

  public static MembersInjector<PaywallFragment4> create(
      Provider<PaywallManager> paywallManagerProvider) {
    return new PaywallFragment4_MembersInjector(paywallManagerProvider);
  }

  @Override
  public void injectMembers(PaywallFragment4 instance) {
    injectPaywallManager(instance, paywallManagerProvider.get());
  }

  /**
   * Assigns whatever it is given, null included, and can be called without any provider.
   */
  public static void injectPaywallManager(PaywallFragment4 instance,
      PaywallManager paywallManager) {
    instance.paywallManager = paywallManager;
  }
}
