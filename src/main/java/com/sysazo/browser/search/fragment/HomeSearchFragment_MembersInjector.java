/*
 * Injects four dependencies into a HomeSearchFragment through Dagger's MembersInjector contract:
 * the input method manager, history repository, user preferences and view model factory. Providers
 * are captured in the constructor or create, and injectMembers resolves each one once per call, in
 * that order, and passes the result to the matching static setter. The setters assign the
 * fragment's fields directly from another class, so those fields must stay package-visible, and
 * renaming or hiding one breaks this class.
 */
package com.sysazo.browser.search.fragment;

import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.browser.database.history.HistoryRepository;
import com.sysazo.browser.preference.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeSearchFragment_MembersInjector implements MembersInjector<HomeSearchFragment> {
  private final Provider<InputMethodManager> inputMethodManagerProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public HomeSearchFragment_MembersInjector(
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returns a new injector each time. The providers are kept but not queried until injectMembers
   * runs.
   */
  public static MembersInjector<HomeSearchFragment> create(
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new HomeSearchFragment_MembersInjector(inputMethodManagerProvider, historyRepositoryProvider, userPreferencesProvider, viewModelFactoryProvider);
  }

  /**
   * No value is null-checked. If one provider's get throws, the fields before it are already set
   * and the fields after it stay untouched.
   */
  @Override
  public void injectMembers(HomeSearchFragment instance) {
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
    injectHistoryRepository(instance, historyRepositoryProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Each setter can be called on its own to fill one field from a value already at hand.
   */
  public static void injectInputMethodManager(HomeSearchFragment instance,
      InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectHistoryRepository(HomeSearchFragment instance,
      HistoryRepository historyRepository) {
    instance.historyRepository = historyRepository;
  }

  public static void injectUserPreferences(HomeSearchFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectViewModelFactory(HomeSearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
