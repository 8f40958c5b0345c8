package com.jalnelia.mangolingo.viewmodels.bookmark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType

/**
 * One item's bookmark by its id and type, as the screens read it (problem card, bookmarked topic
 * item dialog): whether it is bookmarked, and removing its bookmark.
 */
class BookmarkItemToggle(private val viewModel: BookmarkViewModel) {
    fun isBookmarked(itemId: Int?, type: BookmarkType): LiveData<Boolean> =
        if (itemId == null) MutableLiveData(false) else viewModel.bookmarkRepository.observeBookmarkExists(itemId, type)

    /** Whether the bookmark with this bookmark id is still stored (the saved-cards list drops it when not). */
    fun getBookmark(bookmarkId: Int): LiveData<Boolean> = viewModel.bookmarkRepository.observeBookmarkedById(bookmarkId)

    /** Removes the item's bookmark and emits whether it was removed; an item that has none stays as it is. */
    fun toggleBookmark(itemId: Int?, type: BookmarkType): LiveData<Boolean> =
        liveData(viewModel.viewModelScope.coroutineContext) {
            emit(itemId != null && viewModel.deleteBookmarkById(itemId, type).isSuccess)
        }
}
