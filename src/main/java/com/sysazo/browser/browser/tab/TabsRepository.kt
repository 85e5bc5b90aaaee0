package com.sysazo.browser.browser.tab

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The open tabs in their order, with the selected one; [tabs] emits their state on every change.
 */
class TabsRepository {

    private val tabList = mutableListOf<TabModel>()

    private var nextId = 1

    var selectedTab: TabModel? = null
        private set

    private val tabsSubject = BehaviorSubject.createDefault<List<TabViewState>>(emptyList())
    val tabs: Observable<List<TabViewState>> = tabsSubject

    val size: Int get() = tabList.size

    fun newTabId(): Int = nextId++

    fun add(tab: TabModel): TabModel {
        tabList.add(tab)
        selectedTab = tab
        update()
        return tab
    }

    fun selectTab(id: Int): TabModel? {
        tabList.firstOrNull { it.id == id }?.let { selectedTab = it }
        update()
        return selectedTab
    }

    fun tabAt(index: Int): TabModel? = tabList.getOrNull(index)

    /**
     * Removes the tab; when it was selected the one before it (or else the first) is selected.
     */
    fun remove(tab: TabModel) {
        val index = tabList.indexOf(tab)
        if (index < 0) return
        tabList.removeAt(index)
        if (selectedTab == tab) selectedTab = tabList.getOrNull(maxOf(0, index - 1))
        update()
    }

    fun removeAll(): List<TabModel> = tabList.toList().also {
        tabList.clear()
        selectedTab = null
        update()
    }

    /**
     * Emits the tabs' current titles and pictures.
     */
    fun update() {
        tabsSubject.onNext(tabList.map {
            TabViewState(it.id, it.favicon, it.title, it == selectedTab, it.webView, it.preview, it.tabUUID)
        })
    }
}
