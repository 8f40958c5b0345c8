package app.bookmark2

import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel
import com.jalnelia.mangolingo.viewmodels.profile.LibraryMenuViewModel

internal suspend fun BookmarkListFragment.loadBookmarkListContinuation(tmpBookmarks: MutableList<Bookmark>, tmpBookmarkTypes: MutableList<BookmarkType>) {
    updateNoItemsMessage()

    bookmarkAdapter?.let {
        bookmarkAdapter = null
    }

    bookmarkAdapter = BookmarkAdapter(
        itemClickCallback = this,
        bookmarkDeleteListener = this,
        onBindViewHolderListener = this,
        langCode = langCode,
        langTextColors = langTextColors,
        bookmarks = tmpBookmarks.toMutableList(),
        bookmarkTypes = tmpBookmarkTypes
    )

    (rewardedAdViewModelLazy.value as RewardedAdViewModel).bookmarkRewardedAdAvailable.observe(
        viewLifecycleOwner
    ) {
        // Lock status is recomputed whenever rewarded ad availability changes.
        bookmarkAdapter?.checkBookmarksLockStatus()
    }

    binding().recyclerView.adapter = bookmarkAdapter

    // No item animations on the inserts and removals made by the other continuations.
    binding().recyclerView.itemAnimator = null

    (libraryMenuViewModelLazy.value as LibraryMenuViewModel).monthlyVisitCountLive.observe(viewLifecycleOwner) {
        // Null visit counts are skipped; only real values trigger a lock re-check.
        it?.let {
            bookmarkAdapter?.checkBookmarksLockStatus()
        }
    }
}
