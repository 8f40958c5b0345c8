/*
 * Passes TabKey.SavedCardsTab to setChecked on the view model's bookmark repository, from a
 * suspending call.
 */
package app.profile.coroutine

import com.jalnelia.mangolingo.viewmodels.profile.LibraryMenuViewModel
import app.tabs.TabKey

class BookmarkMenuCheckCoroutine (private val viewModel: LibraryMenuViewModel) {
    suspend fun run() {
        viewModel.bookmarkRepository.setChecked(TabKey.SavedCardsTab)
    }
}
