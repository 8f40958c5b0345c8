/*
 * Passes TabKey.AlvoTroTab to setChecked on the view model's bookmark repository, from a
 * suspending call.
 */
package app.profile.coroutine

import com.jalnelia.mangolingo.viewmodels.profile.LibraryMenuViewModel
import app.tabs.TabKey

class AlvoTroMenuCheckCoroutine (private val viewModel: LibraryMenuViewModel) {
    suspend fun run() {
        viewModel.bookmarkRepository.setChecked(TabKey.AlvoTroTab)
    }
}
