/*
 * Handles a newly created tab: when shouldSelect is set, it selects the tab by id and may record
 * that id as opened from an action.
 */
package com.sysazo.browser.browser

import com.sysazo.browser.browser.tab.TabModel
import io.reactivex.rxjava3.functions.Consumer

class NewTabSelectConsumer<T>(
    private val shouldSelect: Boolean,
    private val presenter: BrowserPresenter,
    private val markAsOpenedFromAction: Boolean
) : Consumer<TabModel> {

    override fun accept(tab: TabModel) {
        if (shouldSelect) {
            // The model's selectTab result for this id is passed on to the presenter's selectTab.
            presenter.selectTab(presenter.model.selectTab(tab.id))
            // Only reached when selecting, so markAsOpenedFromAction alone records nothing.
            if (markAsOpenedFromAction) {
                presenter.tabIdOpenedFromAction = tab.id
            }
        }
    }
}
