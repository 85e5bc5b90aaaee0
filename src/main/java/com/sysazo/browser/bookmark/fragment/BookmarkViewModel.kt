/*
 * Loads the repository's sorted bookmarks into a state flow of title/URL items when the view model
 * is created. It reloads the whole list after each delete by URL.
 */
package com.sysazo.browser.bookmark.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sysazo.browser.database.bookmark.BookmarkRepository
import com.sysazo.browser.favicon.FaviconModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BookmarkViewModel @Inject constructor(private val bookmarkRepository: BookmarkRepository, private val faviconModel: FaviconModel) : ViewModel() {

    private val _uiState: MutableStateFlow<BookmarkUiState> = MutableStateFlow(BookmarkUiState())
    val uiState: StateFlow<BookmarkUiState> = _uiState.asStateFlow()

    init {
        getBookmarkList()
    }

    /**
     * Runs on viewModelScope, so the load is cancelled along with the view model. The item list is
     * replaced whole rather than merged, and copy keeps the state's other fields.
     */
    private fun getBookmarkList() {
        viewModelScope.launch {
            val bookmarkList = bookmarkRepository.getAllBookmarksSortedList()
            val itemList = bookmarkList.map { BookmarkItem(it.title, it.url) }
            _uiState.update { currentState ->
                currentState.copy(itemList)
            }
        }
    }

    fun deleteWasClicked(url: String) {
        viewModelScope.launch {
            // The delete finishes before the reload starts because both run in order in one
            // coroutine, so the fresh list no longer holds this URL.
            bookmarkRepository.deleteBookmarkByUrl(url)
            getBookmarkList()
        }
    }
}
