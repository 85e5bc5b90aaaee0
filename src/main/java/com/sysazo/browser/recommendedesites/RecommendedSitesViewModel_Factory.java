/*
 * Builds RecommendedSitesViewModel objects that need no dependencies. create returns one shared
 * factory, and get or newInstance makes a new view model on every call.
 */
package com.sysazo.browser.recommendedesites;

import dagger.internal.Factory;

public final class RecommendedSitesViewModel_Factory implements Factory<RecommendedSitesViewModel> {
  @Override
  public RecommendedSitesViewModel get() {
    return newInstance();
  }

  public static RecommendedSitesViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecommendedSitesViewModel newInstance() {
    return new RecommendedSitesViewModel();
  }

  /**
   * The JVM initializes this holder class once, on create's first read of INSTANCE.
   */
  private static final class InstanceHolder {
    private static final RecommendedSitesViewModel_Factory INSTANCE = new RecommendedSitesViewModel_Factory();
  }
}
