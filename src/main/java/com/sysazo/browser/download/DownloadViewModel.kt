/*
 * Exposes the stored downloads as a StateFlow for the download screen. On construction it
 * subscribes to the repository, attaches to each entry a File under the user's download directory,
 * and publishes the list. That subscription is disposed when the ViewModel is cleared. Deletes go
 * straight to the repository.
 */
package com.sysazo.browser.download

import androidx.lifecycle.ViewModel

import com.sysazo.browser.database.downloads.DownloadEntry
import com.sysazo.browser.database.downloads.DownloadsRepository
import com.sysazo.browser.preference.UserPreferences

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.rxjava3.disposables.CompositeDisposable

import android.util.Log

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class DownloadViewModel @Inject constructor(
    private val userPreferences: UserPreferences,
    private val repository: DownloadsRepository
) : ViewModel() {

    private val _uiState: MutableStateFlow<DownloadUiState> = MutableStateFlow(DownloadUiState())
    val uiState: StateFlow<DownloadUiState> = _uiState.asStateFlow()

    private val compositeDisposable = CompositeDisposable()

    init {
        getDownloadList()
    }

    /**
     * Each emission replaces downloadList in the state, and errors are only logged.
     */
    private fun getDownloadList() {
        compositeDisposable.add(
            repository.getAllDownloads()
                .map { list ->
                    list.forEach { it.file = createFile(it.title) }
                    return@map list
                }
                .subscribe({ list ->
                    _uiState.update { it.copy(downloadList = list) }
                }, { error ->
                    Log.e(TAG, "Get download list error: $error")
                })
        )
    }

    private fun createFile(fileName: String): File {
        return File(
            "file://${userPreferences.downloadDirectory}/$fileName".replace(
                "file://",
                ""
            )
        )
    }

    /**
     * The disposable isn't stored. The visible list changes only when getAllDownloads emits again.
     */
    fun removeDownload(item: DownloadEntry) {
        repository.deleteDownload(item.url).subscribe()
    }

    fun removeAllDownloads() {
        repository.deleteAllDownloads().subscribe()
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    companion object {
        private const val TAG = "DownloadViewModel"
    }
}
