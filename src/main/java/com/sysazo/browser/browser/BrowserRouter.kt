/*
 * Declares the navigation and UI actions a browser screen offers the rest of the app, from search
 * and URL loading to bookmarks, history, downloads, proxy and the bottom menu, so callers depend
 * on this interface rather than a concrete screen.
 */
package com.sysazo.browser.browser

import androidx.navigation.NavDestination

import com.sysazo.browser.bookmark.fragment.BookmarkItem
import com.sysazo.browser.browser.menu.MenuSelection
import com.sysazo.browser.history.HistoryItem
import com.sysazo.browser.home.news.NewsModel
import com.sysazo.browser.paywall.ViewPagerFragmentType

interface BrowserRouter {
    /**
     * Callers that omit noNeedNextAd pass 0.
     */
    fun browserSearch(query: String, noNeedNextAd: Int = 0)
    fun navigateToUrl(url: String, isPartnerUrl: Boolean = false)
    fun navigateToSearch()
    fun navigateToHome()
    fun navigateBack()
    fun showSnackBarMessage(msg: String)

    /**
     * Both arguments default to null, so a call may pass a custom destination name, a navigation
     * destination, or neither.
     */
    fun saveCurrentDestination(customDestination: String? = null, destination: NavDestination? = null)
    fun addBookmarkNews(url: String, title: String)
    fun removeBookmarkNews(url: String)
    fun openBookmark(bookmarkItem: BookmarkItem)
    fun openHistoryItem(historyItem: HistoryItem)

    /**
     * Without an argument the DEFAULT paywall type is used.
     */
    fun navigateToViewPager(paywallType: ViewPagerFragmentType = ViewPagerFragmentType.DEFAULT)

    fun showDownloads()
    fun showFileUtils()

    fun showHistory()
    fun showBookmarks()
    fun showRecommendedSites()

    fun navigateToVdDialog()
    fun navigateToCleanerFlow()

    fun navigateToProxy()
    fun minimizeBrowser()
    fun resumeWebView()
    fun navigateToHome2()
    fun createPinShortcut()
    fun closeOnboarding()

    fun checkProxy()

    fun bottomSheetMenuClicked(menuSelection: MenuSelection)

    fun bottomSheetFeedbackClicked()
    fun bottomSheetHistoryClicked()
    fun openNewsItem(newsData: NewsModel.NewsData?)
    fun showBottomMenu()

    fun hideBottomMenu()
}
