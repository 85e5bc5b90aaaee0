/*
 * Builds a TabsViewModel from a Scheduler that a Provider supplies. get resolves the scheduler and
 * calls newInstance, so every get call yields a new view model.
 */
package com.sysazo.browser.browser.tab;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class TabsViewModel_Factory implements Factory<TabsViewModel> {
  private final Provider<Scheduler> mainSchedulerProvider;

  public TabsViewModel_Factory(Provider<Scheduler> mainSchedulerProvider) {
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public TabsViewModel get() {
    return newInstance(mainSchedulerProvider.get());
  }

  public static TabsViewModel_Factory create(Provider<Scheduler> mainSchedulerProvider) {
    return new TabsViewModel_Factory(mainSchedulerProvider);
  }

  /**
   * The scheduler is passed straight to the constructor, with no checks here.
   */
  public static TabsViewModel newInstance(Scheduler mainScheduler) {
    return new TabsViewModel(mainScheduler);
  }
}
