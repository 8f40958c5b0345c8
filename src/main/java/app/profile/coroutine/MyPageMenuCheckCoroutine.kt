package app.profile.coroutine

import com.jalnelia.mangolingo.viewmodels.profile.LibraryMenuViewModel
import app.tabs.TabKey

class MyPageMenuCheckCoroutine (private val viewModel: LibraryMenuViewModel) {
    suspend fun run() {
        // Marks the my-page tab as checked through the bookmark repository.
        viewModel.bookmarkRepository.setChecked(TabKey.MyPageTab)
    }
}
