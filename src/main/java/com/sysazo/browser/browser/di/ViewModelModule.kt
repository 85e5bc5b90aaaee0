package com.sysazo.browser.browser.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sysazo.browser.browser.tab.TabsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds

/**
 * The view models that screens get from [ViewModelFactory]: one @Binds @IntoMap @ViewModelKey
 * entry each.
 */
@Module
abstract class ViewModelModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(TabsViewModel::class)
    abstract fun bindTabsViewModel(viewModel: TabsViewModel): ViewModel

    @Multibinds
    abstract fun viewModels(): Map<Class<out ViewModel>, ViewModel>
}
