/*
 * Builds a fresh adapter for the loaded bookmarks and attaches it to the list. The empty or list
 * view is chosen first. The adapter is created with the fragment as its click, empty-message and
 * detail handler. Both rewarded-ad availability and the monthly visit count feed into
 * checkBookmarksLockStatus. The class wraps the call as a suspend lambda that ignores its scope.
 */
package app.bookmark2

import app.splash.DispatchObserver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel
import com.jalnelia.mangolingo.viewmodels.profile.LibraryMenuViewModel

suspend fun BookmarkListFragment.loadBookmarkListContinuation(tmpBookmarks: MutableList<Bookmark>, tmpBookmarkTypes: MutableList<BookmarkType>) {
    if (tmpBookmarks.isEmpty()) showNoItems() else showList()

    bookmarkAdapter?.let {
        bookmarkAdapter = null
    }

    bookmarkAdapter = BookmarkAdapter(
        onClickBookmarkListener = this,
        noItemsMessageActions = this,
        loadBookmarkDetailsActions = this,
        displayLanguage = language,
        colorTheme = colorTones,
        bookmarks = tmpBookmarks.toMutableList(),
        typeList = tmpBookmarkTypes
    )

    // Removing old observers first keeps repeated loads from stacking duplicate callbacks on the
    // same lifecycle owner.
    rewardedAdViewModel.bookmarkRewardedAdAvailable.removeObservers(viewLifecycleOwner)
    rewardedAdViewModel.bookmarkRewardedAdAvailable.observe(
        viewLifecycleOwner
    ) {
        bookmarkAdapter?.checkBookmarksLockStatus()
    }
    // A cover and the watch-ad message lock a non-empty list while a rewarded ad is due.
    rewardedAdViewModel.bookmarkRewardedAdAvailable.observe(viewLifecycleOwner, DispatchObserver(this, tmpBookmarks, 7))

    binding.list.adapter = bookmarkAdapter

    // With no item animator, inserts and removals show at once.
    binding.list.itemAnimator = null

    libraryMenuViewModel.monthlyVisitCountLive.removeObservers(viewLifecycleOwner)
    libraryMenuViewModel.monthlyVisitCountLive.observe(viewLifecycleOwner) {
        // A null visit count triggers no lock check.
        it?.let {
            bookmarkAdapter?.checkBookmarksLockStatus()
        }
    }
}

/** The bookmark-list observer's launch block, in the form the dispatcher builds it. */
class LoadBookmarkListContinuation(
    private val fragment: BookmarkListFragment,
    private val bookmarks: MutableList<Bookmark>,
    private val types: MutableList<BookmarkType>,
    unused: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadBookmarkListContinuation(bookmarks, types)
}
