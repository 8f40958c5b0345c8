package app.profile.coroutine

import app.tabs.LanreRixTab
import com.jalnelia.mangolingo.viewmodels.profile.LibraryMenuViewModel

suspend fun LibraryMenuViewModel.setCheckedLanreRixMenuContinuation(){
    // Passes LanreRixTab to visitAdapter's h; this function returns nothing.
    visitAdapter.h(LanreRixTab)
}
