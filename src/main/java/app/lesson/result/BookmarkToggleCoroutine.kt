/*
 * Toggles a word's bookmark from the review list. It checks the view model, then runs the remove
 * or add path. Each path shows a toast and plays a sound. It then refreshes the word's row at
 * once, with payload false for remove and true for add, before the view model call finishes. When
 * the call succeeds, a callback updates the adapter's bookmark data and refreshes the row again.
 */
package app.lesson.result

import androidx.lifecycle.lifecycleScope
import app.ui.common.showToast
import app.ui.effects.PlaySoundCoroutine
import app.util.onSuccess
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.AddedBookmarkItems
import com.jalnelia.mangolingo.data.entity.DeleteBookmarkItem
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkWord
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.Word
import kotlinx.coroutines.launch

suspend fun bookmarkToggleCoroutine(
    fragment: ReviewWordFragment,
    wordInfo: Word
) {
    // Which branch runs depends on the view model's state at this moment. Two quick taps before an
    // update lands could both take the same branch.
    if (fragment.bookmarkViewModel.isBookmarked(wordInfo)) {
        fragment.lifecycleScope.launchWhenStarted {
            bookmarkRemoveCoroutine(fragment, wordInfo)
        }
    } else {
        fragment.lifecycleScope.launchWhenResumed {
            bookmarkAddCoroutine(fragment, wordInfo)
        }
    }
}

private suspend fun bookmarkRemoveCoroutine(
    fragment: ReviewWordFragment,
    wordInfo: Word
) {
    fragment.showToast(R.string.toast_card_unsaved)
    // 当取消收藏的时候，播放提示音
    fragment.activity?.let { activity ->
        activity.lifecycleScope.launch {
            PlaySoundCoroutine(activity, R.raw.music_vibe_turn_off)
        }
    }

    val adapter = fragment.binding.wordList.adapter as? ReviewWordFragment.WordAdapter
    adapter?.let {
        // The row is looked up by word text, not by the clicked position. A word that is no longer
        // in the list (-1) is skipped.
        findWordIndex(it.words, wordInfo.word)
            .apply {
                if (this >= 0) {
                    it.notifyItemChanged(this, false)
                }
            }
    }

    fragment.bookmarkViewModel.deleteWordBookmark(wordInfo).onSuccess { result ->
        callback(fragment, result.first)
    }
}


/**
 * Runs only after a successful delete. It drops the matching bookmark from the adapter's bookmark
 * list and redraws its row. It does nothing if the result has no bookmark id or the adapter holds
 * no such bookmark.
 */
private fun callback(
    fragment: ReviewWordFragment,
    deleteItem: DeleteBookmarkItem
) {
    val adapter = fragment.binding.wordList.adapter as? ReviewWordFragment.WordAdapter
    adapter?.let {
        if (deleteItem.bookmarkId == null) {
            return
        }
        val bookmarkId = deleteItem.bookmarkId
        val bookmark = it.bookmarks.find { it.bookmarkId == bookmarkId } ?: return
        // Bookmarks store the word as JSON in data, so each check parses it into BookmarkWord to
        // compare word text. The index is taken before the removal below.
        val wordIndex = it.words.indexOfFirst { word ->
            word.word == gson.fromJson(bookmark.data, BookmarkWord::class.java).word
        }
        it.bookmarks.remove(bookmark)
        if (wordIndex >= 0) {
            it.notifyItemChanged(wordIndex, false)
        }
    }
}

/**
 * Returns the index of the first word whose text matches, or -1 if none does.
 */
private fun findWordIndex(
    wordList: ArrayList<Word>,
    word: String
): Int {
    return wordList.indexOfFirst { it.word == word }
}

private suspend fun bookmarkAddCoroutine(
    fragment: ReviewWordFragment,
    wordInfo: Word
) {
    fragment.showToast(R.string.toast_card_saved)
    // 当添加收藏的时候，播放提示音
    fragment.activity?.let { activity ->
        activity.lifecycleScope.launch {
            PlaySoundCoroutine(activity, R.raw.music_vibe_turn_on)
        }
    }
    val adapter = fragment.binding.wordList.adapter as? ReviewWordFragment.WordAdapter
    adapter?.let {
        findWordIndex(it.words, wordInfo.word)
            .apply {
                if (this >= 0) {
                    it.notifyItemChanged(this, true)
                }
            }
    }
    // Unlike removal, the added bookmarks are passed on whole to the adapter's addBookmarks.
    fragment.bookmarkViewModel.addWordBookmark(wordInfo).onSuccess { result ->
        addCallback(fragment, result.first)
    }
}

private fun addCallback(fragment: ReviewWordFragment, addItems: AddedBookmarkItems) {
    val adapter = fragment.binding.wordList.adapter as? ReviewWordFragment.WordAdapter
    adapter?.addBookmarks(addItems.words)
}
